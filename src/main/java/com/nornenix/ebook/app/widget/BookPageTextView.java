/*
 * Draws the reader's footer line. On the right it shows page text such as index over total. On the
 * left it draws a small outlined bar filled by a percentage, with today's date beside it.
 * setPageInfo stores the numbers and redraws the view. onMeasure sets the drawing width and a
 * fixed 50dp drawing height. onDraw does nothing until setPageInfo has supplied both numbers. The
 * bar rectangle is one Rect reused for every shape, and its sizes come from initRects.
 */
package com.nornenix.ebook.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.account.SettingHelper;
import app.reader.cache.ReadPaintManager;
import app.reader.cache.ChapterCache;
import app.util.date.DateUtil;
import app.util.AppUtils2;
import app.util.DimenUtils;

import muguayuedu.xsapps.co.R;

/**
 * 阅读底部信息显示框
 */

public class BookPageTextView extends View {

    /**
     * Character codes used only through decode to build the settings key read in onDraw.
     */
    private static short[] ENCODED_STRINGS = {-17152, -17149, -17130, -17130, -17145, -17136, -17125, -17091, -17152, -17136, -17139,
            -17149, -17146, -17151, -17149, -17135, -17130, -17091, -17132, -17149, -17138, -17129, -17145, -17091,
            -17149, -17151, -17130, -17141, -17139, -17140};

    /**
     * A single Rect reused for each shape drawn, to avoid allocating during onDraw.
     */
    public Rect borderRect;

    /**
     * Height of the bar outline in pixels (9dp), measured upward from baselineY.
     */
    public int barOffset;

    /**
     * Width of the bar outline in pixels (20dp).
     */
    public int barWidth;

    /**
     * 视图的基线
     */
    public int baselineY;

    /**
     * 进度条百分比
     */
    public int progressPercent;

    /**
     * 页面信息
     */
    public String pageInfoText;

    /**
     * 页码位置
     */
    public int pageIndex = -1;

    /**
     * 目录页数总数
     */
    public int pageTotal = -1;

    /**
     * 视图宽高
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * 外边距
     */
    public int margin;

    /**
     * 解码加密字符串
     */
    private static String decode(int start, int end, int key) {
        // Produces end - start chars, each being the table entry XORed with key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 代码创建使用
     */
    public BookPageTextView(Context context) {
        super(context);
        initDefaults();//初始化默认值
    }

    /**
     * 布局使用
     */
    public BookPageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();//初始化默认值
    }

    /**
     * 布局使用（含样式）
     */
    public BookPageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();//初始化默认值
    }

    /**
     * 初始化默认值
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void initDefaults() {
        // margin is only used as margin/5 in onDraw: 15dp at density 3 is 45px, which leaves a 9px
        // gap on the right of the page text.
        margin = DimenUtils.dpToPxRounded(15.0F);

        initRects();
    }

    /**
     * 绘制边框
     */
    public final void drawBorders(Canvas canvas) {
        // The outline is made of 2px strips. The top edge is at baselineY - barOffset, the left
        // and right sides run from there down to baselineY, and the bottom edge is at baselineY.
        // All of them start at paddingLeft.
        borderRect.left = 0 + getPaddingLeft();
        borderRect.right = (getPaddingLeft() + barWidth) - 2;
        borderRect.top = baselineY - barOffset;
        borderRect.bottom = (baselineY + 2) - barOffset;
        canvas.drawRect(borderRect, ReadPaintManager.getInstance().getFooterPaint());

        borderRect.left = 0 + getPaddingLeft();
        borderRect.right = getPaddingLeft() + 2;
        borderRect.top = baselineY - barOffset;
        borderRect.bottom = baselineY;
        canvas.drawRect(borderRect, ReadPaintManager.getInstance().getFooterPaint());

        borderRect.left = getPaddingLeft() + (barWidth - 2);
        borderRect.right = getPaddingLeft() + barWidth;
        borderRect.top = baselineY - barOffset;
        borderRect.bottom = baselineY;
        canvas.drawRect(borderRect, ReadPaintManager.getInstance().getFooterPaint());

        borderRect.left = 0 + getPaddingLeft();
        borderRect.right = getPaddingLeft() + (barWidth - 2);
        borderRect.top = baselineY;
        borderRect.bottom = baselineY + 2;
        //画下边
        canvas.drawRect(borderRect, ReadPaintManager.getInstance().getFooterPaint());

        // A 3px-wide tab just right of the outline, inset 3px from its top and bottom.
        borderRect.left = getPaddingLeft() + barWidth;
        borderRect.right = getPaddingLeft() + (barWidth + 3);
        borderRect.top = (baselineY + 3) - barOffset;
        borderRect.bottom = baselineY - 3;
        canvas.drawRect(borderRect, ReadPaintManager.getInstance().getFooterPaint());
    }

    /**
     * 绘制进度和标签
     */
    public final void drawProgress(Canvas canvas) {
        drawBorders(canvas);

        borderRect.left = 3 + getPaddingLeft();
        // The fill scales with the percentage using integer maths. For example, with barWidth 60
        // and progressPercent 50, the fill ends 50*56/100 = 28px after paddingLeft, while it
        // starts 3px in. Values above 100 would draw past the outline.
        borderRect.right = getPaddingLeft() + (this.progressPercent * (barWidth - 4) / 100);
        // This local copy shadows the field. The fill's top is baselineY + 3 - (barOffset - 1), so
        // it sits 4px below the outline's top edge, and its bottom sits 2px above baselineY.
        int barOffset = this.barOffset - 1;
        borderRect.top = (baselineY + 3) - barOffset;

        barOffset = 2;
        borderRect.bottom = baselineY - barOffset;

        canvas.drawRect(borderRect, ReadPaintManager.getInstance().getFooterPaint());

        // The date is drawn 10px to the right of the outline, on the same baseline.
        canvas.drawText(DateUtil.getTodayDate(), barWidth + (getPaddingLeft() + 10), baselineY, ReadPaintManager.getInstance().getFooterPaint());
    }

    /**
     * 初始化Rect
     */
    public final void initRects() {
        borderRect = new Rect();
        barWidth = DimenUtils.dpToPxRounded(20.0F);
        barOffset = DimenUtils.dpToPxRounded(9.0F);
    }

    /**
     * 设置分页信息
     *
     * @param pageIndex        页码位置
     * @param pageTotal        目录页数总数
     */
    public void setPageInfo(int pageIndex, int pageTotal) {
        // Any values other than -1 enable drawing; -1 is the unset state that onDraw skips.
        this.pageIndex = pageIndex;
        this.pageTotal = pageTotal;

        //合成页码信息
        String info = AppUtils2.getFormattedString(R.string.br, pageIndex+"", pageTotal+"");
        this.pageInfoText = info;
        ChapterCache.identity(info);
        this.pageInfoText = info;

        // invalidate schedules onDraw, which picks up the new text.
        invalidate();
    }

    /**
     * 绘制信息
     */
    @Override
    public void onDraw(Canvas canvas) {
        final String progressSp = decode(0, 30, -17054);

        // Nothing is drawn until setPageInfo has provided both numbers.
        if (pageIndex == -1 || this.pageTotal == -1) {
            return;
        }

        try {
            //绘制页码信息
            baselineY = (int) ((viewHeight - ReadPaintManager.getInstance().getFooterPaint().getTextSize()) / 2);
            int infoWidth = (int) ReadPaintManager.getInstance().getFooterPaint().measureText(pageInfoText);
            // Right-aligns the text so it ends margin/5 before the right edge of the content area.
            canvas.drawText(pageInfoText, (getPaddingLeft() + (viewWidth - infoWidth - (margin/5))), baselineY, ReadPaintManager.getInstance().getFooterPaint());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Drawing is split into two try blocks, so an error in the page text does not stop the bar
        // from drawing.
        try {
            // If the key is absent, the last stored progressPercent (0 at first) is used.
            if (SettingHelper.containsKey(progressSp)) {
                progressPercent = (int)SettingHelper.getValue(progressSp);
            }

            drawProgress(canvas);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 测量视图宽高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The measured size is exactly the spec sizes. The two fields below are then redefined for
        // drawing.
        setMeasuredDimension(viewWidth, viewHeight);

        //获取绘制区域宽高
        this.viewWidth = (viewWidth - getPaddingLeft()) - getPaddingRight();
        // The drawing height is fixed at 50dp, separate from the view's measured height.
        this.viewHeight = DimenUtils.dpToPxRounded(50.0F);
    }
}
