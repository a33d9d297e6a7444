/*
 * Describes a book task that LitePal can store, since it extends LitePalSupport. The constructor
 * sets finish to a one-char value from the first table entry, and isFinishTask compares its
 * argument with a one-char value from the second entry.
 */
package com.nornenix.ebook.app.bean;

import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

public class TaskInfo extends LitePalSupport {

    private static short[] ENCODED_CHARS = {1605, -27765};

    public String bookId;
    public String name;
    public String url;
    public String finish;

    // Decodes the chars in [start, end) of ENCODED_CHARS by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    public TaskInfo(String name, String url) {
        this.name = name;
        this.url = url;
        finish = decode(0, 1, 1653);
    }

    public String getBookId() {
        // A null or empty bookId falls back to the url, so a task built only from name and url
        // still yields an id.
        if(TextUtils.isEmpty(bookId)){
            return url;
        }
        return bookId;
    }

    public String getFinish() {
        return finish;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinishTask(String finish){
        // Checks the argument, not this object's finish field; a null argument gives false.
        return decode(1, 2, -27718).equals(finish);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
