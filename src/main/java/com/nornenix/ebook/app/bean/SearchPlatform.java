/*
 * Holds a search platform's name and id. Its getters turn null fields into empty strings. Two
 * checks compare the id, ignoring case, against fixed strings built from the shared character
 * table.
 */
package com.nornenix.ebook.app.bean;

public class SearchPlatform {

    private static short[] ENCODED_CHARS = {1627, 1622, 1622, 1618, -9767, -9771, -9769, -9773, -9767};

    public String pid;
    public String sename;

    // Decodes the chars in [start, end) of ENCODED_CHARS by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    public SearchPlatform(String sename, String pid) {
        this.sename = sename;
        this.pid = pid;
    }

    public String getPid() {
        return pid==null?"":pid;
    }

    public String getSename() {
        return sename==null?"":sename;
    }

    public boolean isBookPlatform() {
        // A null pid gives false, since equalsIgnoreCase returns false for null; the first four
        // table entries form the compared text.
        return decode(0, 4, 1561).equalsIgnoreCase(pid);
    }

    public boolean isComicPlatform() {
        // Reads the other five entries, so the two checks never share characters.
        return decode(4, 9, -9830).equalsIgnoreCase(pid);
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSename(String sename) {
        this.sename = sename;
    }
}
