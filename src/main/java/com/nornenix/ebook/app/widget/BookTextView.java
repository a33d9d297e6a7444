/*
 * Lays out and paints one page of a chapter as a vertical stack of pre-split lines, with an
 * optional wrapped title block on page 1. The same routine, drawPage, both measures and paints.
 * loadChapter stores the chapter data and resets the cached spacing. It then calls drawPage
 * without a canvas to get the total height and writes that height into the layout params. After
 * that, onMeasure forces that exact height and onDraw repeats the same arithmetic with a real
 * canvas. setTextLayout should run before loading, because the title wrap width and the x position
 * come from it.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.nornenix.ebook.app.bean.BookChapter;

import app.reader.cache.ReadPaintManager;

import java.util.Vector;

public class BookTextView extends View {

    private static short[] encodedStrings = {7243, 7240, 7238, 7235, 7256, 7238, 7235, 7256, 7236, 7247, 7238, 7255, 7251, 7234, 7253, 7256, 7236, 7240, 7241, 7251, 7234, 7241, 7251, 9170, 9169, 9183, 9178, 9153, 9176, 9183, 9175, 9170, 9179, 9178, 6396};

    /**
     * 加密字符串解密方法
     */
    private static String decodeString(int i, int i2, int i3) {
        // Builds a string of length i2 - i from table entries i through i2 - 1, each XORed with
        // i3, so i2 must not be below i or past the table's 35 entries.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public Vector<String> lines;
    public float maxTextWidth;
    public int textX;
    public int contentHeight;
    public String cacheKey;
    public String firstParagraph;
    public int readPage;
    public float lineHeight;
    public float titleSize;
    public float paragraphSpacing;

    public BookTextView(Context context) {
        this(context, null);
    }

    public BookTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookTextView(Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the y position reached after the last line, truncated to int. With a null canvas
     * nothing is drawn, so the measured height and the drawn layout come from the same steps.
     */
    public final int drawPage(Canvas canvas) {
        // 仅测量时检查内容
        if (canvas == null) {
            // In measure mode an empty or null list yields 0, which loadChapter treats as "leave
            // the height alone".
            if (lines == null || lines.size() == 0) {
                return 0;
            }

            String spannableStringBuilder = lines.get(0);
            // A first line equal to this fixed value short-circuits measuring to a height of 10
            // without laying anything out.
            if (decodeString(0, 23, 7175).equals(spannableStringBuilder)) {
                return 10;
            }
        }

        float startY = 0;

        //行距
        if (lineHeight == 0) {
            //行高
            lineHeight = ReadPaintManager.getInstance().getBodyPaint().getTextSize();
        }
        //段落间距
        if (paragraphSpacing == 0) {
            // A zero field means "not yet read", so after loadChapter resets it, spacing is
            // fetched once per chapter from the value cached under cacheKey.
            paragraphSpacing = ReadPaintManager.getInstance().getCachedWidth(cacheKey);
        }
        // Only the first page of a chapter reserves room for the title.
        if (readPage == 1) {
            //显示第一段文字
            try {
                //绘制标题距离顶部距离的位置
                if (titleSize == 0) {
                    titleSize = ReadPaintManager.getInstance().getTitlePaint().getTextSize();
                }
                startY += (titleSize * 2);
                //绘制标题
                String mStrVal = firstParagraph;
                if (!TextUtils.isEmpty(mStrVal)) {
                    // breakText returns how many characters fit in maxTextWidth. Each piece
                    // advances by titleSize to its baseline, and the manager's line height is
                    // added between pieces. Example: titleSize 20, gap 10, two pieces: 40, then 60
                    // drawn, 70, 90 drawn.
                    while (mStrVal.length() > 0) {
                        startY += titleSize;
                        int nSize = ReadPaintManager.getInstance().getTitlePaint().breakText(mStrVal, true, this.maxTextWidth, null);
                        String subStr = mStrVal.substring(0, nSize);
                        if (canvas != null) {
                            canvas.drawText(subStr, textX, startY, ReadPaintManager.getInstance().getTitlePaint());
                        }
                        mStrVal = mStrVal.substring(nSize);
                        if (mStrVal.length() == 0) {
                            break;
                        } else {
                            startY += ReadPaintManager.getInstance().getLineHeight();
                        }
                    }
                }

                startY += lineHeight;
                startY += (ReadPaintManager.getInstance().getLineHeight() * 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each body line adds lineHeight to reach its baseline, then the manager's line gap and
        // paragraphSpacing. Example: 16 + 8 + 4 gives 28 per line, so three lines reach 84.
        for (int i = 0, lastIndex = lines.size(); i < lastIndex; i++) {
            try {
                String word = lines.get(i);
                // A line equal to this fixed value ends the page, and lines after it are neither
                // drawn nor counted.
                if (decodeString(23, 34, 9118).equals(word)) {
                    break;
                } else {
                    startY += lineHeight;

                    if (canvas != null) {
                        canvas.drawText(word, textX, startY, ReadPaintManager.getInstance().getBodyPaint());
                    }
                    startY += ReadPaintManager.getInstance().getLineHeight();
                    startY += paragraphSpacing;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (int) startY;
    }

    public void loadChapter(BookChapter bookChapter, String title) {
        String decodeString = decodeString(34, 35, 6307);

        try {
            lines = bookChapter.getValues();
            firstParagraph = title;
            readPage = bookChapter.getReadPage();
            // Key made of novel id, chapter id and page, joined by the one-character separator,
            // used to look up this page's cached spacing.
            cacheKey = bookChapter.getNovelid() + decodeString + bookChapter.getChapterId() + decodeString + readPage;//章节缓存key
            // Zeroing these forces drawPage to re-read sizes from the shared paints for the new
            // chapter.
            lineHeight = 0;
            titleSize = 0;
            paragraphSpacing = 0;

            // Measure pass only: height without drawing.
            contentHeight = drawPage(null);
            // Resizes only when the view already has layout params and the measured height is
            // positive.
            if (contentHeight > 0 && getLayoutParams() != null) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = contentHeight;
                setLayoutParams(params);
            }

            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排版(正文显示内容框大小、正文同第一行开始x坐标)
     *
     * @param width     正文显示内容框width
     * @param startWith 正文第一行的x轴起点
     */
    public void setTextLayout(float width, int startWith) {
        maxTextWidth = width;
        textX = startWith;
    }

    //并返回自身高度
    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing when there are no lines, which also keeps drawPage's loop off a null list.
        if (lines != null && lines.size() > 0) {
            drawPage(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        // Once a chapter has been measured, its height is imposed exactly; before that the
        // parent's height spec is used.
        if (contentHeight != 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY), heightSpec);
    }
}
