/*
 * Turns comment text into styled text. buildSpannable first rewrites every tag matched by
 * emojiTagPattern into the link text that parseLinkTag pulls out of it, recording that text's
 * range in a LinkSpan. It then scans the rewritten string with EmojiRegistry's face pattern to
 * place EmojiImageSpan images sized by createFaceDrawable, and with its highlight pattern to place
 * HighlightSpan colouring. Finally it attaches the recorded link spans when asked. applyEmojiSpans
 * repeats only the face step on an Editable for one edited range, and the remaining helpers cut
 * strings at a delimiter and compose quoted reply text.
 */
package app.ads.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.tr.pridatec.sdk.R;
import com.tr.pridatec.sdk.bean.TrCommentBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanHelper {
    private static short[] encoded = { 6759, 6714, 6773, 6769, 6756, 6757, 6773, 6769, 6756, 6759, 6772, 6714, 6757, 2266, 2261, 2261, 2234, 8504, 8503, 8503, 8536, -3167, 1265, 1259, 1276, 1279, 3739, 6545, 2175 };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(key ^ encoded[start + i]);
        }
        return new String(chars);
    }

    public static final Pattern emojiTagPattern;

    /**
     * Scales the registry drawable with truncation, e.g. 105x105 intrinsic at 0.6 gives bounds
     * 0,0,63,63; the bounds start at 0, which EmojiImageSpan relies on when it treats
     * bounds.bottom and bounds.right as height and width.
     */
    public static Drawable createFaceDrawable(Context context, String key, float scaleRatio) {
        Drawable drawable = EmojiRegistry.getFaceDrawable(context, key);
        if(drawable != null) {
            drawable.setBounds(0, 0, (int)((float)drawable.getIntrinsicWidth() * scaleRatio), (int)((float)drawable.getIntrinsicHeight() * scaleRatio));
        }

        return drawable;
    }

    public static SpannableString buildDefaultSpannable(Context context, String text) {
        // Alignment 0 is handed to ImageSpan, but EmojiImageSpan.draw centres the image regardless
        // of it.
        return buildSpannable(context, text, 0.6F, 0, true);
    }

    public static SpannableString buildSpannable(Context context, String text, float scaleRatio, int align, boolean setClickListener) {
        ArrayList<LinkSpan> linkArray = new ArrayList<>();
        String input = text;
        if(TextUtils.isEmpty(text)) {
            input = "";
        }

        Matcher linkMatcher = emojiTagPattern.matcher(input);

        // Each pass replaces the leftmost tag with its link text and restarts the matcher on the
        // new string. For example, a tag at 3..20 whose text has 5 chars shortens the string by 12
        // and records the range 3..8. Earlier ranges are never adjusted, so they stay correct only
        // while later tags lie after them.
        while(linkMatcher.find()) {
            int startIndex = linkMatcher.start();
            int endIndex = linkMatcher.end();
            LinkSpan linkSpan = parseLinkTag(input.substring(startIndex, endIndex));
            input = input.substring(0, startIndex) + linkSpan.getText() + input.substring(endIndex, input.length());
            linkSpan.setRange(startIndex, linkSpan.getText().length() + startIndex);
            linkArray.add(linkSpan);
            linkMatcher = emojiTagPattern.matcher(input);
        }

        // Faces and highlights are matched on the rewritten string, so their offsets share one
        // coordinate space with the link ranges.
        SpannableString spannable = new SpannableString(input);
        Matcher emojiMatcher = EmojiRegistry.getFacePattern().matcher(input);

        while(emojiMatcher.find()) {
            int start = emojiMatcher.start();
            int end = emojiMatcher.end();
            Drawable faceDrawable = createFaceDrawable(context, input.substring(start, end), scaleRatio);
            // A matched key the registry does not know yields null, and those characters stay as
            // plain text.
            if(faceDrawable != null) {
                spannable.setSpan(new EmojiSpanHelper.EmojiImageSpan(faceDrawable, align), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        Matcher atMatcher = EmojiRegistry.getHighlightPattern().matcher(input);

        while(atMatcher.find()) {
            int start = atMatcher.start();
            int end = atMatcher.end();
            spannable.setSpan(new EmojiSpanHelper.HighlightSpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without the flag, tags are still replaced by their text; only the recorded link spans
        // are left off.
        if(setClickListener) {
            for (LinkSpan span : linkArray) {
                int spanStart = EmojiSpanHelper.LinkSpan.getStart(span);
                int spanEnd = EmojiSpanHelper.LinkSpan.getEnd(span);
                spannable.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    public static String stripTrailingTag(String text) {
        String delimiter = decode(13, 17, 2298);
        return cutAt(delimiter, text);
    }

    /**
     * Appends the tag, the user name, a separator and the quoted comment's content to text. The
     * content is cut at its own first tag, so quoting a reply keeps only the reply's words instead
     * of nesting older quotes. With a null comment, text is returned unchanged.
     */
    public static String buildQuotedText(String text, TrCommentBean comment) {
        String result = text;
        if(comment != null) {
            String commentContent = comment.getContent();
            String tag = decode(17, 21, 8472);
            String displayContent = cutAt(tag, commentContent);
            StringBuilder sb = new StringBuilder();
            sb.append(text).append(tag).append(comment.getUserName())
                    .append(decode(21, 22, 3259)).append(displayContent);
            result = sb.toString();
        }

        return result;
    }

    /**
     * Keeps the part before the first delimiter, e.g. delimiter "/" and input "a/b/c" give "a";
     * null or empty input, and input without the delimiter, come back unchanged.
     */
    public static String cutAt(String delimiter, String input) {
        return !TextUtils.isEmpty(input) && input.contains(delimiter)?input.substring(0, input.indexOf(delimiter)):input;
    }

    /**
     * Adds face spans only inside [start, start + count), adding start to each match position
     * because the matcher runs on the subsequence. A key that straddles the range edge is not
     * matched, and existing spans are left in place. Nothing happens for a non-positive count or a
     * range past the end.
     */
    public static void applyEmojiSpans(Context context, Editable editable, int start, int count) {
        if(count > 0) {
            int size = editable.length();
            if(size >= start + count) {
                CharSequence source = editable.subSequence(start, start + count);
                Matcher emojiMatcher = EmojiRegistry.getFacePattern().matcher(source);

                while(emojiMatcher.find()) {
                    int spanStart = emojiMatcher.start() + start;
                    int spanEnd = emojiMatcher.end() + start;
                    Drawable faceDrawable = createFaceDrawable(context, editable.subSequence(spanStart, spanEnd).toString(), 0.6F);
                    if(faceDrawable != null) {
                        EmojiImageSpan imageSpan = new EmojiSpanHelper.EmojiImageSpan(faceDrawable, 0);
                        editable.setSpan(imageSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    public static LinkSpan parseLinkTag(String tagText) {
        String urlSegment = null;
        String urlMarker = decode(22, 26, 1177);
        String lowerText = tagText.toLowerCase();
        // The marker check is case-insensitive, but the quote search runs on the original text;
        // the url is what lies between the first two quotes, and with fewer than two quotes it
        // stays null.
        if(lowerText.contains(urlMarker)) {
            String quote = decode(26, 27, 3769);
            int quoteStart = tagText.indexOf(quote);
            int quoteEnd = tagText.indexOf(quote, quoteStart + 1);
            if(quoteEnd > quoteStart) {
                urlSegment = tagText.substring(quoteStart + 1, quoteEnd);
            }
        }

        String linkText = null;
        String openMark = decode(27, 28, 6575);
        // If the open mark is missing, textStart is -1, so the close search starts at 0 and the
        // text runs from index 0 up to the first close mark; with no close mark, the text stays
        // null.
        int textStart = tagText.indexOf(openMark);
        String closeMark = decode(28, 29, 2115);
        int textEnd = tagText.indexOf(closeMark, textStart);
        if(textEnd > textStart) {
            linkText = tagText.substring(textStart + 1, textEnd);
        }

        return new LinkSpan(linkText, urlSegment);
    }

    static {
        String tagPattern = decode(0, 13, 6747);
        emojiTagPattern = Pattern.compile(tagPattern);
    }

    public static class HighlightSpan extends ClickableSpan {
        public HighlightSpan(Context ctx) {
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws highlighted text in the tr_sdk_comment_4f6883 colour without an underline, on
            // top of ClickableSpan's default state.
            ds.setColor(CommonUtils.getColorById(R.color.tr_sdk_comment_4f6883));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Placed by buildSpannable through setRange; start and end are offsets in the rewritten
     * string, with end exclusive.
     */
    public static class LinkSpan extends ClickableSpan {
        public int start;
        public int end;
        public String text;
        public String url;

        private static short[] encoded = { -30791, -30811, -30811, -30815, -30741, -30722, -30722 };

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                chars[i] = (char)(key ^ encoded[start + i]);
            }
            return new String(chars);
        }

        public LinkSpan(String text, String url) {
            this.text = text;
            this.url = url;
        }

        public static int getStart(LinkSpan span) {
            return span.start;
        }

        public static int getEnd(LinkSpan span) {
            return span.end;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(View view) {
            // When url is non-empty but Uri.parse finds no scheme, a default scheme prefix is
            // prepended and stored back into url, so the change persists for later clicks;
            // exceptions are printed.
            try {
                if(!TextUtils.isEmpty(this.url)) {
                    Uri uri = Uri.parse(this.url);
                    String scheme = uri.getScheme();
                    if(TextUtils.isEmpty(scheme)) {
                        String defaultScheme = decode(0, 7, -30767);
                        this.url = defaultScheme + this.url;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link colour set by super and forces an underline.
            ds.setUnderlineText(true);
        }

        public String getText() {
            return this.text;
        }
    }

    public static class EmojiImageSpan extends ImageSpan {
        public EmojiImageSpan(@NonNull Drawable drawable, int alignment) {
            super(drawable, alignment);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // Any exception while drawing is swallowed, leaving the span's space blank.
            try {
                Drawable drawable = this.getDrawable();
                Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
                // centre the drawable on the text line
                int transY = (fmi.descent + y + y + fmi.ascent) / 2 - drawable.getBounds().bottom / 2;
                canvas.save();
                canvas.translate(x, (float)transY);
                drawable.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
            }

        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
            Drawable drawable = this.getDrawable();
            Rect rect = drawable.getBounds();
            // When the layout asks for metrics, this reports a line box exactly as tall as the
            // drawable, raised by a quarter of the font height. For example, font top -50 and
            // bottom 13 (height 63) with a 42-pixel drawable give drawHeight 21 and offset 15, so
            // ascent and top become -36 and descent and bottom become 6.
            if(fontMetrics != null) {
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                int fontHeight = fm.bottom - fm.top;
                int drawHeight = (rect.bottom - rect.top) / 2;
                int offset = fontHeight / 4;
                int calculatedTop = drawHeight - offset;
                fontMetrics.top = fontMetrics.ascent = -(drawHeight + offset);
                fontMetrics.bottom = calculatedTop;
                fontMetrics.descent = calculatedTop;
            }

            int width = rect.right;
            return width;
        }
    }
}
