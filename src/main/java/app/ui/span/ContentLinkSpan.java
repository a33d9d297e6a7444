/*
 * A clickable text span that opens a detail screen for one piece of content. onClick opens the
 * book screen when isBook is true and the comic screen otherwise, passing the stored id and name.
 * It does nothing when the id is empty. updateDrawState keeps the superclass link styling, then
 * replaces the color with one parsed from a decoded string and removes the underline.
 */
package app.ui.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.milalor.ui.activity.ComicDetailActivity;

public class ContentLinkSpan extends ClickableSpan {
    private static short[] encodedChars = {3876, 3892, 3891, 3902, 3903, 3907, 3909};

    /**
     * Builds characters start through end-1 of encodedChars, each XORed with key. end must be at
     * least start and no more than the array length.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public final String contentId;

    public final String contentName;

    public final Context context;

    public final boolean isBook;

    public ContentLinkSpan(Context context, boolean isBook, String contentId, String contentName) {
        this.context = context;
        this.isBook = isBook;
        this.contentId = contentId;
        this.contentName = contentName;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        if (!this.isBook) {
            if (!TextUtils.isEmpty(this.contentId)) {
                ComicDetailActivity.startDetailAndAddToShelf(this.context, this.contentId, this.contentName);
            }
        } else if (!TextUtils.isEmpty(this.contentId)) {
            BookDetailActivity.openBookById(this.context, this.contentId, this.contentName);
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color
        // format it accepts.
        textPaint.setColor(Color.parseColor(decodeString(0, 7, 3847)));
        textPaint.setUnderlineText(false);
    }
}
