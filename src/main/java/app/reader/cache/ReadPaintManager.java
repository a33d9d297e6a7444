/*
 * Holds the shared Paint objects for the reader's body, footer and title text, along with line
 * height, spacing, colour and a cache of measured text widths. getInstance creates the instance on
 * first use. The constructor sizes the paints from ReaderDataHelper and DimenUtils. If the font
 * name saved in preferences matches a NewReadFont row, it loads that font file into all three
 * paints. The setters change paints and values in place and never clear widthCache, so widths
 * measured before a change stay until clearWidthCache is called.
 */
package app.reader.cache;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.nornenix.ebook.app.bean.NewReadFont;

import reader.cache.ReaderDataHelper;
import app.util.PrefsHelper;
import app.util.DimenUtils;
import app.util.SoftReferenceMap;

import java.io.File;

import org.litepal.LitePal;

public class ReadPaintManager {
    /**
     * Table read in slices by decode for the preference keys, the default values and the font
     * query.
     */
    private static short[] encodedChars = new short[]{(short) 5918, (short) 5897, (short) 5898, (short) 5918, (short) 5897, (short) 5919, (short) 5892, (short) 5939, (short) 5918, (short) 5897, (short) 5901, (short) 5896, (short) 5939, (short) 5898, (short) 5891, (short) 5890, (short) 5912, (short) 5939, (short) 5913, (short) 5918, (short) 5888, (short) 2147, (short) 2146, (short) 2145, (short) 2150, (short) 2162, (short) 2155, (short) 2163, (short) 2136, (short) 2145, (short) 2152, (short) 2153, (short) 2163, (short) 2136, (short) 2162, (short) 2165, (short) 2155, (short) 8316, (short) 8315, (short) 8293, (short) 8233, (short) 8244, (short) 8233, (short) 8246, (short) 6062, (short) 6063, (short) 6060, (short) 6059, (short) 6079, (short) 6054, (short) 6078, (short) 6037, (short) 6060, (short) 6053, (short) 6052, (short) 6078, (short) 6037, (short) 6079, (short) 6072, (short) 6054, (short) 8116, (short) 8099, (short) 8096, (short) 8116, (short) 8099, (short) 8117, (short) 8110, (short) 8089, (short) 8116, (short) 8099, (short) 8103, (short) 8098, (short) 8089, (short) 8096, (short) 8105, (short) 8104, (short) 8114, (short) 8089, (short) 8115, (short) 8116, (short) 8106};
    public static ReadPaintManager instance;
    public final Paint bodyPaint;
    public final Paint footerPaint;
    /**
     * Read from ReaderDataHelper in the constructor and again in refreshLineHeight.
     */
    public float lineHeight;
    /**
     * Stays 0 until setTextColor runs. Until then, the footer and title paints carry colour value
     * 0, while the body paint keeps Paint's default colour.
     */
    public int textColor;
    /**
     * getCachedWidth returns 0 on a miss, so a caller cannot tell a missing entry from a zero
     * width.
     */
    public final SoftReferenceMap<String, Float> widthCache = new SoftReferenceMap<>();
    /**
     * Both spacing values stay 0 until setSpacing is called.
     */
    public float lineSpacing;
    public final Paint titlePaint;
    public float paragraphSpacing;
    /**
     * Set before the constructor body runs, so bodyPaint picks up this size.
     */
    public int fontSize = ReaderDataHelper.getTextSizePx();

    public ReadPaintManager() {
        lineHeight = ReaderDataHelper.getLineSpacePx();
        bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bodyPaint.setAntiAlias(true);
        bodyPaint.setTextSize(fontSize);
        footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        footerPaint.setAntiAlias(true);
        footerPaint.setTextSize(DimenUtils.dpToPxRounded(12.0f));
        footerPaint.setColor(textColor);
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextSize(DimenUtils.dpToPxRounded(28.5f));
        titlePaint.setColor(textColor);
        // Reads the saved font name, with a decoded default when none is stored.
        String localFont = PrefsHelper.getString(decode(0, 21, 5996), decode(21, 37, 2055));
        NewReadFont font = LitePal.where(decode(37, 44, 8201), localFont).findFirst(NewReadFont.class);
        if (font != null) {
            // A matching row whose file is missing resets every typeface to the default.
            setFontFromPath(font.getLocalPath());
        }
    }

    // XORs the slice [i, j) of encodedChars with s to rebuild a string.
    private static String decode(int i, int j, int s) {
        char[] out = new char[j - i];
        for (int i1 = 0; i1 < j - i; i1++) {
            out[i1] = (char) (encodedChars[i + i1] ^ s);
        }
        return new String(out);
    }

    /**
     * Double-checked creation, so only the first caller builds the paints. Later calls return the
     * same object.
     */
    public static ReadPaintManager getInstance() {
        if (instance == null) {
            synchronized (ReadPaintManager.class) {
                if (instance == null) {
                    instance = new ReadPaintManager();
                }
            }
        }
        return instance;
    }

    public void clearWidthCache() {
        if (widthCache != null) {
            widthCache.clear();
        }
    }

    public Paint getTitlePaint() {
        return titlePaint;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public Paint getBodyPaint() {
        return bodyPaint;
    }

    /**
     * Uses containsKey and then get. If get throws, for example because it finds no value, the
     * error is logged and 0 is returned.
     */
    public float getCachedWidth(String text) {
        try {
            if (widthCache.containsKey(text)) {
                return widthCache.get(text).floatValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    public Paint getFooterPaint() {
        return footerPaint;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public float getParagraphSpacing() {
        return paragraphSpacing;
    }

    /**
     * Only the body paint changes size. The footer and title keep their dp sizes, and cached
     * widths are not cleared.
     */
    public void setFontSize(int size) {
        fontSize = size;
        bodyPaint.setTextSize(size);
    }

    /**
     * A null path throws NullPointerException, because File is built outside the try. Each paint
     * gets its own Typeface.createFromFile. On failure or a missing file, all three go back to
     * Typeface.DEFAULT, and a decoded value is written to a preference. The title also loses the
     * bold typeface set in the constructor.
     */
    public void setFontFromPath(String fontPath) {
        if (new File(fontPath).exists()) {
            try {
                bodyPaint.setTypeface(Typeface.createFromFile(fontPath));
                footerPaint.setTypeface(Typeface.createFromFile(fontPath));
                titlePaint.setTypeface(Typeface.createFromFile(fontPath));
            } catch (Exception e) {
                e.printStackTrace();
                bodyPaint.setTypeface(Typeface.DEFAULT);
                footerPaint.setTypeface(Typeface.DEFAULT);
                titlePaint.setTypeface(Typeface.DEFAULT);
                PrefsHelper.putString(decode(60, 81, 8134), decode(44, 60, 6090));
            }
        } else {
            bodyPaint.setTypeface(Typeface.DEFAULT);
            footerPaint.setTypeface(Typeface.DEFAULT);
            titlePaint.setTypeface(Typeface.DEFAULT);
            PrefsHelper.putString(decode(60, 81, 8134), decode(44, 60, 6090));
        }
    }

    public void refreshLineHeight() {
        lineHeight = ReaderDataHelper.getLineSpacePx();
    }

    public void putCachedWidth(String text, float width) {
        widthCache.put(text, Float.valueOf(width));
    }

    /**
     * The colour goes to all three paints.
     */
    public void setTextColor(int color) {
        textColor = color;
        bodyPaint.setColor(color);
        footerPaint.setColor(textColor);
        titlePaint.setColor(textColor);
    }

    /**
     * Stores both values. The paints are not changed.
     */
    public void setSpacing(float paragraphSpacing, float lineSpacing) {
        this.paragraphSpacing = paragraphSpacing;
        this.lineSpacing = lineSpacing;
    }
}
