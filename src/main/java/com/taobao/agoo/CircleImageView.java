/*
 * An ImageView that crops its normal output to a circle, with an optional filled disc behind it
 * and a stroked border on top. onDraw first derives a bounding rectangle, either from the padded
 * view area (ROUND_VIEW) or from the drawable's own bounds (ROUND_DRAWABLE), and stores the
 * circle's center and radius in fields. It then draws the fill, renders ImageView's own output
 * into an offscreen bitmap, and keeps only the part inside a circle mask by SRC_IN compositing.
 * applyClip gives the fill, mask and border the same transform ImageView uses for its drawable.
 * The setters update a field and its Paint, then invalidate so the next draw uses the new values.
 */
package com.taobao.agoo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.ui.RoundImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bilibili.api.StringBuilders;

/**
 * 圆角显示
 */
public class CircleImageView extends ImageView {

    // Encoded string data, read by decryptString
    private static short[] $CONSTANTS = {-15953, -17662, -11090, 21333, -15947, -17637, -11093, 21275, -15960, -17661,
            -11088, 21333, -15938, -17588, -11096, 21332, -15938, -17655, -11009, 26188, 7399, 29524, -2895, 26202,
            7365, 29518, -2885, 26203, 7336, 29512, -2900, 26142, 7398, 29524, -2893, 26194, 7334};

    /**
     * Radius in pixels of the circle. Each rounded onDraw recomputes it as half the shorter side
     * of bounds, and the fill, mask and border circles all use it.
     */
    public float radius;
    /**
     * Horizontal midpoint of bounds, in the same space as bounds: padded view space for
     * ROUND_VIEW, or drawable space after applyClip for ROUND_DRAWABLE.
     */
    public float centerX;
    /**
     * Vertical midpoint of bounds; for a bounds top of 10 and a height of 60 it is 10 + 30 = 40.
     */
    public float centerY;

    /**
     * Paint for the circle drawn on the offscreen mask bitmap. Only its alpha matters, because
     * SRC_IN keeps the image's pixels but takes the alpha of what is already drawn. A new Paint
     * defaults to opaque black.
     */
    public Paint maskPaint;
    /**
     * Stroke paint for the border ring; its color and width follow borderColor and borderWidth
     * through the setters.
     */
    public Paint borderPaint;
    /**
     * Fill paint for the disc drawn behind the image, colored by setFillColor.
     */
    public Paint fillPaint;
    /**
     * Drawn onto the mask bitmap, the source image survives only where the mask already has alpha,
     * and it takes on the soft alpha of the circle's anti-aliased edge.
     */
    public Paint bitmapPaint;

    /**
     * Chooses where the circle sits: ROUND_VIEW uses the padded view area and ROUND_DRAWABLE uses
     * the drawable's bounds. onDraw throws for any other value.
     */
    public RoundImageView.a roundMode;
    /**
     * Last color passed to setBorderColor, compared there so that a repeated color skips the
     * invalidate.
     */
    public int borderColor;
    /**
     * Border stroke width in pixels; onDraw draws the border only when this is above zero.
     */
    public int borderWidth;
    /**
     * Last color passed to setFillColor. It starts at 0, which is fully transparent ARGB, so no
     * fill shows until a color is set.
     */
    public int fillColor;

    /**
     * When true, onDraw hands drawing to ImageView unchanged, with no circle, fill or border.
     */
    public boolean roundDisabled;
    /**
     * A single Rect reused on each draw to hold the circle's bounding box. It is filled from the
     * padding or copied from the drawable, and the radius and center are then derived from it.
     */
    public Rect bounds;

    /**
     * Each constructor sets the same defaults: ROUND_DRAWABLE mode, zero colors and width, and a
     * fresh bounds Rect. It then builds the paints, which get their initial colors from initPaints
     * rather than from these fields.
     */
    public CircleImageView(Context context) {
        super(context);
        this.roundMode = RoundImageView.a.ROUND_DRAWABLE;
        this.borderColor = 0;
        this.borderWidth = 0;
        this.fillColor = 0;
        this.bounds = new Rect();
        this.radius = 0;
        this.initPaints();
    }

    /**
     * Same defaults as the one-argument constructor. The attributes go only to ImageView, and none
     * are read here for the rounding settings.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.roundMode = RoundImageView.a.ROUND_DRAWABLE;
        this.borderColor = 0;
        this.borderWidth = 0;
        this.fillColor = 0;
        this.bounds = new Rect();
        this.radius = 0;
        this.initPaints();
    }

    /**
     * Same defaults again, with the style resource passed through to ImageView.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.roundMode = RoundImageView.a.ROUND_DRAWABLE;
        this.borderColor = 0;
        this.borderWidth = 0;
        this.fillColor = 0;
        this.bounds = new Rect();
        this.radius = 0;
        this.initPaints();
    }

    /**
     * Creates all four paints anew with anti-aliasing on each call. A color or width set earlier
     * through the setters is therefore not carried over to the new paints.
     */
    public final void initPaints() {
        // Color 0 is fully transparent ARGB, so the border and fill start out invisible.
        int f0 = 0;
        {
             {
                 this.maskPaint = new Paint();
                 this.maskPaint.setAntiAlias(true);
                 this.borderPaint = new Paint();
                 this.borderPaint.setAntiAlias(true);
                 this.borderPaint.setColor(f0);
                 this.borderPaint.setStrokeWidth(0f);
                 // The stroke style draws only the ring outline. A stroke width of 0 would be a
                 // hairline, but onDraw skips the border entirely while borderWidth is 0.
                 this.borderPaint.setStyle(Paint.Style.STROKE);
                 this.fillPaint = new Paint();
                 this.fillPaint.setAntiAlias(true);
                 this.fillPaint.setColor(f0);
                 this.fillPaint.setStyle(Paint.Style.FILL);
                 this.bitmapPaint = new Paint();
                 this.bitmapPaint.setAntiAlias(true);
                 this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
             }
        }
    }

    /**
     * Sets up a canvas so that drawing in drawable coordinates lands where ImageView draws its
     * drawable: an optional clip to the padded area, a translate by the left and top padding, then
     * the image matrix. In ROUND_VIEW mode it does nothing, because bounds is already in view
     * coordinates there. Callers save the canvas before this and restore it after, since these
     * changes stay on the canvas.
     */
    public final void applyClip(Canvas canvas) {
        do {
            if (CircleImageView.getRoundMode(this) != RoundImageView.a.ROUND_DRAWABLE) {
                break;
            }
            {
                {
                    // With cropToPadding on, the canvas is clipped to the content area shifted by
                    // the scroll. For example, right 300, left 100, paddingRight 10 and scrollX 0
                    // give r = 300 - 100 - 10 = 190.
                    if (isCropToPadding(this)) {
                        int sX = CircleImageView.scrollXOf(this);
                        int sY = CircleImageView.scrollYOf(this);
                        final int l = CircleImageView.paddingLeftOf(this) + sX;
                        final int t = CircleImageView.paddingTopOf2(this) + sY;
                        final int r = CircleImageView.rightOf(this) + sX - CircleImageView.leftOf(this) -
                        		CircleImageView.paddingRightOf2(this);
                        final int b = CircleImageView.bottomOf(this) + sY - CircleImageView.topOf(this) -
                        		CircleImageView.paddingBottomOf2(this);
                        canvas.clipRect(l, t, r, b);
                    }
                }
                // The padding translate comes before the matrix, so the matrix acts on coordinates
                // relative to the content area.
                CircleImageView.translateCanvas(canvas, CircleImageView.paddingLeftOf2(this),
                		CircleImageView.paddingTopOf3(this));
                {
                    // The canvas receives a new Matrix built from the image matrix, not the view's
                    // own matrix object.
                    Matrix matrix = CircleImageView.getImageMatrixOf(this);
                    if (matrix != null) {
                        matrix = new Matrix(CircleImageView.getImageMatrixOf2(this));
                        CircleImageView.concatCanvas(canvas, matrix);
                    }
                }
            }
        } while (false);
    }

    /**
     * Draws ImageView's normal output cropped to a circle, with the fill beneath and an optional
     * border above. Bounds, center and radius are written to fields first, because the mask and
     * border steps after the do-while read them. Each call makes two view-sized ARGB_4444 bitmaps:
     * one holds ImageView's own rendering, the other holds the mask and then the masked result.
     * Both are recycled before the method returns.
     */
    @Override
    public void onDraw(Canvas canvas) {
        do {
            {
                if (this.roundDisabled) {
                    super.onDraw(canvas);
                    return;
                }
            }
            {
                // With no drawable there are no bounds to copy in ROUND_DRAWABLE mode, so plain
                // ImageView drawing is used. ROUND_VIEW still draws the fill, mask and border
                // without a drawable.
                if ((CircleImageView.drawableOf2(this) == null) && (CircleImageView
                    .getRoundMode2(this) == RoundImageView.a.ROUND_DRAWABLE)) {
                    super.onDraw(canvas);
                    return;
                }
            }
            RoundImageView.a mode = CircleImageView.getRoundMode3(this);
            if (mode == RoundImageView.a.ROUND_VIEW) {
                // For ROUND_VIEW, bounds is the area inside the padding, in view coordinates. A
                // 200x100 view with padding 10 on every side gives left 10, top 10, right 190 and
                // bottom 90.
                CircleImageView.getBoundsLeftEdge(this).left = CircleImageView.paddingLeftOf3(this);
                CircleImageView.getBoundsTop(this).top = CircleImageView.paddingTopOf(this);
                CircleImageView.getBoundsRight(this).right = CircleImageView.widthOf(this) - CircleImageView.paddingRightOf(this);
                CircleImageView.getBoundsBottom(this).bottom = CircleImageView.heightOf(this) - CircleImageView.paddingBottomOf(this);
            } else {
                if (mode == RoundImageView.a.ROUND_DRAWABLE) {
                    // For ROUND_DRAWABLE, bounds is the drawable's own bounds, in drawable
                    // coordinates, which applyClip later maps onto the view. copyBounds writes
                    // into the shared Rect instead of allocating a new one.
                    CircleImageView.copyDrawableBounds(CircleImageView.drawableOf(this), CircleImageView.getBoundsForDrawable(this));
                } else {
                    // Any other mode is rejected with a RuntimeException whose message is a
                    // decoded prefix followed by the mode.
                    StringBuilder sb = CircleImageView.newPrefixedBuilder(
                    		CircleImageView.internString2(CircleImageView.decodeString2(CircleImageView.decryptString3(0,
                    		19, -21308))));
                    CircleImageView.appendObject(sb, CircleImageView.getRoundMode5(this));
                    throw new RuntimeException(CircleImageView.builderToString2(sb));
                }
            }
            {
                {
                    // The int minimum is divided by 2.0f, so an odd side keeps its half pixel:
                    // bounds of 180x81 give a radius of 40.5.
                    this.radius = CircleImageView.minOf(
                    		CircleImageView.rectWidth(CircleImageView.getBoundsWidth(this)),
                    		CircleImageView.rectHeight(CircleImageView.getBoundsHeight(this))) / 2.0f;
                    Rect bl = CircleImageView.getBoundsLeft(this);
                    // Continuing the ROUND_VIEW example, centerX = 10 + 180/2 = 100, centerY = 10
                    // + 80/2 = 50, and the radius is 80/2 = 40.
                    this.centerX = (bl.left + ((float) CircleImageView.boundsWidth(bl) / 2.0f));
                    Rect bt = CircleImageView.getBoundsTopEdge(this);
                    this.centerY = (bt.top + ((float) CircleImageView.boundsHeight(bt) / 2.0f));
                    // The save count is taken before save, so restoreToCount undoes both the save
                    // and everything applyClip added. The canvas is left unchanged for the image
                    // drawn next.
                    int sc = CircleImageView.canvasSaveCount(canvas);
                    CircleImageView.canvasSave(canvas);
                    CircleImageView.applyCanvasClip(this, canvas);
                    // The fill goes straight onto the target canvas first, so the masked image
                    // drawn afterwards sits on top of it. The border is drawn last, over the image.
                    canvas.drawCircle(this.centerX, this.centerY, this.radius, CircleImageView.getFillPaintForDraw(this));
                    CircleImageView.restoreCanvas(canvas, sc);
                }
            }
        } while (false);
        // -----------------------------------------------------
        // 原始图片绘制
        final Bitmap imageBmp = CircleImageView.createBitmap(CircleImageView.widthOf2(this), CircleImageView.heightOf2(this),
        		Bitmap.Config.ARGB_4444);
        // ImageView's normal onDraw renders into a view-sized offscreen bitmap, so its pixels line
        // up with the view at offset 0,0.
        super.onDraw(CircleImageView.newCanvas(imageBmp));

        // 蒙爬绘制

        // 1.建立一个bitmap
        final Bitmap targetBmp = CircleImageView.createBitmap2(CircleImageView.widthOf3(this),
        		CircleImageView.heightOf3(this), Bitmap.Config.ARGB_4444);
        // The second bitmap receives the mask and then the masked image. It starts fully
        // transparent, so everything outside the circle stays clear.
        Canvas maskCanvas = CircleImageView.newCanvas2(targetBmp);

        // 2.绘制一个蒙爬
        int sc2 = CircleImageView.canvasSaveCount2(maskCanvas);
        CircleImageView.canvasSave2(maskCanvas);
        CircleImageView.applyCanvasClip2(this, maskCanvas);
        // The mask circle goes through the same applyClip transform as the fill, so it covers
        // exactly the fill's disc.
        maskCanvas.drawCircle(this.centerX, this.centerY, this.radius, CircleImageView.getMaskPaint(this));

        // The mask canvas is restored before the image is merged, so imageBmp is drawn
        // untransformed at 0,0, where ImageView placed its pixels. SRC_IN then keeps those pixels
        // only inside the circle, the result goes onto the real canvas, and imageBmp is recycled
        // once it has been merged.
        CircleImageView.restoreCanvas2(maskCanvas, sc2);
        // 3.在上面合并原始图片
        maskCanvas.drawBitmap(imageBmp, 0, 0, CircleImageView.getBitmapPaint2(this));
        // 回收原始图片
        CircleImageView.recycleBitmap(imageBmp);

        // 4.绘制最后生成的effectbmp
        canvas.drawBitmap(targetBmp, 0, 0, null);
        // The border is drawn on the real canvas after the masked image and under the same
        // transform, so it lies over the image's edge.
        if (this.borderWidth > 0) {
            int sc3 = CircleImageView.canvasSaveCount(canvas);
            CircleImageView.canvasSave(canvas);
            CircleImageView.applyCanvasClip(this, canvas);
            // The radius shrinks by half the stroke, so a stroke centered on the path stays inside
            // the disc. Radius 40 with width 6 draws at 37, covering 34 to 40. The division is in
            // float, so width 5 shrinks the radius by 2.5.
            canvas.drawCircle(this.centerX, this.centerY, this.radius - (float) (this.borderWidth / 2f),
            		CircleImageView.getBorderPaintForDraw(this));
            CircleImageView.restoreCanvas(canvas, sc3);
        }
        // targetBmp is recycled only after drawBitmap has used it.
        CircleImageView.recycleBitmap2(targetBmp);
    }

    /**
     * Updates the border paint and redraws only when the color changes; repeating the same color
     * does nothing.
     */
    public void setBorderColor(int color) {
        if (this.borderColor != color) {
            do {
                {
                     {
                         this.borderColor = color;
                         this.borderPaint.setColor(this.borderColor);
                     }
                }
            } while (false);
            CircleImageView.invalidateOnce3(this);
        }
    }

    /**
     * Updates both the int field and the paint's stroke width. A width of 0 or less hides the
     * border, because onDraw checks borderWidth > 0.
     */
    public void setBorderWidth(int width) {
        if (this.borderWidth != width) {
            do {
                {
                     {
                         this.borderWidth = width;
                         this.borderPaint.setStrokeWidth(this.borderWidth);
                     }
                }
            } while (false);
            CircleImageView.invalidateLoop(this);
        }
    }

    public void setFillColor(int color) {
        // The loop body runs at most once: after the assignment fillColor equals color, so the
        // condition fails on the next check.
        while (this.fillColor != color) {
            do {
                {
                     {
                         this.fillColor = color;
                         this.fillPaint.setColor(this.fillColor);
                     }
                }
            } while (false);
            CircleImageView.invalidateLoop2(this);
        }
    }

    /**
     * Invalidates on a change so the next onDraw takes, or leaves, the plain ImageView path.
     */
    public void setRoundDisable(boolean isable) {
        if (this.roundDisabled != isable) {
            do {
                {
                     {
                         this.roundDisabled = isable;
                     }
                }
            } while (false);
            CircleImageView.invalidateOnce(this);
        }
    }

    public void setRoundMode(RoundImageView.a mode) {
        // The loop body returns on every path, so it never repeats. A mode equal to the current
        // one returns early without invalidating.
        while (mode != null) {
            {
                if (CircleImageView.getRoundMode4(this) == mode) {
                    return;
                }
            }
            do {
                {
                     {
                         this.roundMode = mode;
                     }
                }
            } while (false);
            CircleImageView.invalidateOnce2(this);
            return;
        }
        // Reached only when mode is null; the message is built at throw time from the second range
        // of $CONSTANTS.
        throw new IllegalArgumentException(CircleImageView.internString(CircleImageView.decodeString1(
        		CircleImageView.decryptString2(19, 37, 2848))));
    }

    // XOR-decodes the slice [s, e) of $CONSTANTS with the key m
    private static String decryptString(int s, int e, int m) {
        // The output length is e - s, and the cast to char keeps only the low 16 bits of each XOR.
        // If e is less than s the array size is negative, which throws NegativeArraySizeException.
        // The two callers use [0,19) and [19,37), which together cover all 37 entries without
        // overlap.
        char[] c = new char[e - s];
        for (int i = 0; i < e - s; i++) c[i] = (char) (CircleImageView.$CONSTANTS[s + i] ^ m);
        return new String(c); }

    // Second decoding pass: each char is transformed by a key chosen from its position modulo 4
    private static String decodeString(String s) {
        StringBuilder sb = CircleImageView.newStringBuilder();
        char[] cs = CircleImageView.toCharsOf(s);
        for (int j = 0; j < cs.length; j++) {
            // The key depends on the position modulo 4: positions 0, 4, 8… use the first constant,
            // 1, 5, 9… the second, 2, 6, 10… the third, and 3, 7, 11… a bitwise NOT. Each XOR is
            // done in int and then cast back to char, so only the low 16 bits of each constant
            // matter. The output has the same length as the input.
            switch (j % 4) {
                case 0:
                    CircleImageView.appendXorChar1(sb, (char) (cs[j] ^ 0x46d1e));
                    break;
                case 1:
                    CircleImageView.appendXorChar2(sb, (char) (cs[j] ^ 0x588c17a8));
                    break;
                case 2:
                    CircleImageView.appendXorChar3(sb, (char) (cs[j] ^ 0xea727801));
                    break;
                default:
                    CircleImageView.appendInvertedChar(sb, (char) ~cs[j]);
                    break;
            }
        }
        return CircleImageView.builderToString(sb);
    }

    /**
     * The four append helpers are identical: each appends the char that decodeString has already
     * transformed and returns the same builder.
     */
    public static StringBuilder appendInvertedChar(StringBuilder builder, char c) { return builder.append(c); }

    public static StringBuilder appendXorChar1(StringBuilder builder, char c) { return builder.append(c); }

    public static StringBuilder appendXorChar2(StringBuilder builder, char c) { return builder.append(c); }

    public static StringBuilder appendXorChar3(StringBuilder builder, char c) { return builder.append(c); }

    public static String builderToString(StringBuilder builder) { return builder.toString(); }

    /**
     * The paint factories and setters below write straight to the view's paint fields. onDraw
     * reads whatever paint is stored at draw time, so a replaced paint takes effect on the next
     * redraw.
     */
    public static Paint createMaskPaint() { return new Paint(); }

    public static void setMaskPaint(Paint paint, CircleImageView view) { view.maskPaint = paint; }

    public static void setMaskAntiAlias(Paint paint, boolean z) { paint.setAntiAlias(z); }

    public static Paint createBorderPaint() { return new Paint(); }

    public static void setBorderPaint(Paint paint, CircleImageView view) { view.borderPaint = paint; }

    public static void setBorderAntiAlias(Paint paint, boolean z) { paint.setAntiAlias(z); }

    public static Paint getBorderPaintForColor(CircleImageView view) { return view.borderPaint; }

    public static void setBorderPaintColor(Paint paint, int color) { paint.setColor(color); }

    public static Paint getBorderPaintForWidth(CircleImageView view) { return view.borderPaint; }

    public static void setBorderPaintWidth(Paint paint, float width) { paint.setStrokeWidth(width); }

    public static Paint getBorderPaintForStyle(CircleImageView view) { return view.borderPaint; }

    public static void setBorderPaintStyle(Paint paint, Paint.Style style) { paint.setStyle(style); }

    public static Paint createFillPaint() { return new Paint(); }

    public static void setFillPaint(Paint paint, CircleImageView view) { view.fillPaint = paint; }

    public static void setFillAntiAlias(Paint paint, boolean z) { paint.setAntiAlias(z); }

    public static Paint getFillPaintForColor(CircleImageView view) { return view.fillPaint; }

    public static void setFillPaintColor(Paint paint, int color) { paint.setColor(color); }

    public static Paint getFillPaintForStyle(CircleImageView view) { return view.fillPaint; }

    public static void setFillPaintStyle(Paint paint, Paint.Style style) { paint.setStyle(style); }

    public static Paint createBitmapPaint() { return new Paint(); }

    public static void setBitmapPaint(Paint paint, CircleImageView view) { view.bitmapPaint = paint; }

    public static String newString(char[] cs) { return new String(cs); }

    public static Rect createBounds() { return new Rect(); }

    public static void initPaintsOf(CircleImageView view) { view.initPaints(); }

    public static Rect createBounds2() { return new Rect(); }

    public static void initPaintsOf2(CircleImageView view) { view.initPaints(); }

    public static Rect createBounds3() { return new Rect(); }

    public static void initPaintsOf3(CircleImageView view) { view.initPaints(); }

    public static StringBuilder newStringBuilder() { return new StringBuilder(); }

    public static char[] toCharsOf(String s) { return s.toCharArray(); }

    /**
     * Every bounds accessor returns the same shared Rect, so the edge writes made through them in
     * onDraw change the view's bounds field directly.
     */
    public static Rect getBoundsTop(CircleImageView view) { return view.bounds; }

    public static int paddingTopOf(ImageView view) { return view.getPaddingTop(); }

    public static Rect getBoundsRight(CircleImageView view) { return view.bounds; }

    public static int widthOf(ImageView view) { return view.getWidth(); }

    public static int paddingRightOf(ImageView view) { return view.getPaddingRight(); }

    public static Rect getBoundsBottom(CircleImageView view) { return view.bounds; }

    public static int heightOf(ImageView view) { return view.getHeight(); }

    public static int paddingBottomOf(ImageView view) { return view.getPaddingBottom(); }

    public static Drawable drawableOf(ImageView view) { return view.getDrawable(); }

    public static Rect getBoundsForDrawable(CircleImageView view) { return view.bounds; }

    /**
     * Overwrites all four edges of the given Rect. A null drawable would throw
     * NullPointerException, which onDraw avoids by drawing plainly when ROUND_DRAWABLE has no
     * drawable.
     */
    public static void copyDrawableBounds(Drawable drawable, Rect rect) { drawable.copyBounds(rect); }

    public static Rect getBoundsWidth(CircleImageView view) { return view.bounds; }

    public static int rectWidth(Rect rect) { return rect.width(); }

    public static Rect getBoundsHeight(CircleImageView view) { return view.bounds; }

    public static int rectHeight(Rect rect) { return rect.height(); }

    /**
     * Works on int sides, so the radius comes from whole-pixel sizes before the float division.
     */
    public static int minOf(int a, int b) { return Math.min(a, b); }

    public static Rect getBoundsLeft(CircleImageView view) { return view.bounds; }

    public static int boundsWidth(Rect rect) { return rect.width(); }

    public static Rect getBoundsTopEdge(CircleImageView view) { return view.bounds; }

    public static int boundsHeight(Rect rect) { return rect.height(); }

    /**
     * Returns the save depth before save; passing it to restoreCanvas pops back to that depth.
     */
    public static int canvasSaveCount(Canvas canvas) { return canvas.getSaveCount(); }

    public static int canvasSave(Canvas canvas) { return canvas.save(); }

    /**
     * onDraw uses the applyCanvasClip wrappers to give the real canvas and the mask canvas the
     * same drawable transform.
     */
    public static void applyCanvasClip(CircleImageView view, Canvas canvas) { view.applyClip(canvas); }

    public static Paint getFillPaintForDraw(CircleImageView view) { return view.fillPaint; }

    public static Paint getBorderPaintForDraw(CircleImageView view) { return view.borderPaint; }

    public static void restoreCanvas(Canvas canvas, int count) { canvas.restoreToCount(count); }

    public static void setBitmapAntiAlias(Paint paint, boolean z) { paint.setAntiAlias(z); }

    public static Paint getBitmapPaint(CircleImageView view) { return view.bitmapPaint; }

    public static Xfermode setXfermodeOf(Paint paint, Xfermode xfermode) { return paint.setXfermode(xfermode); }

    public static RoundImageView.a getRoundMode(CircleImageView view) { return view.roundMode; }

    public static boolean isCropToPadding(ImageView view) { return view.getCropToPadding(); }

    public static int scrollXOf(ImageView view) { return view.getScrollX(); }

    public static int scrollYOf(ImageView view) { return view.getScrollY(); }

    public static int paddingLeftOf(ImageView view) { return view.getPaddingLeft(); }

    public static int paddingTopOf2(ImageView view) { return view.getPaddingTop(); }

    public static int rightOf(ImageView view) { return view.getRight(); }

    public static int leftOf(ImageView view) { return view.getLeft(); }

    public static int paddingRightOf2(ImageView view) { return view.getPaddingRight(); }

    public static int bottomOf(ImageView view) { return view.getBottom(); }

    public static int topOf(ImageView view) { return view.getTop(); }

    public static int paddingBottomOf2(ImageView view) { return view.getPaddingBottom(); }

    public static int paddingLeftOf2(ImageView view) { return view.getPaddingLeft(); }

    public static int paddingTopOf3(ImageView view) { return view.getPaddingTop(); }

    public static void translateCanvas(Canvas canvas, float dx, float dy) { canvas.translate(dx, dy); }

    /**
     * applyClip reads the image matrix twice: once for the null check and once to build the copy.
     */
    public static Matrix getImageMatrixOf(ImageView view) { return view.getImageMatrix(); }

    public static Matrix getImageMatrixOf2(ImageView view) { return view.getImageMatrix(); }

    public static void concatCanvas(Canvas canvas, Matrix matrix) { canvas.concat(matrix); }

    public static Drawable drawableOf2(ImageView view) { return view.getDrawable(); }

    public static RoundImageView.a getRoundMode2(CircleImageView view) { return view.roundMode; }

    public static RoundImageView.a getRoundMode3(CircleImageView view) { return view.roundMode; }

    public static Rect getBoundsLeftEdge(CircleImageView view) { return view.bounds; }

    public static int paddingLeftOf3(ImageView view) { return view.getPaddingLeft(); }

    public static Paint getBorderPaintOf2(CircleImageView view) { return view.borderPaint; }

    public static void setStrokeWidthOf(Paint paint, float width) { paint.setStrokeWidth(width); }

    /**
     * The invalidate wrappers only schedule a redraw. The setters call them after updating their
     * fields, so onDraw sees the new values.
     */
    public static void invalidateLoop(ImageView view) { view.invalidate(); }

    public static Paint getFillPaintOf(CircleImageView view) { return view.fillPaint; }

    public static void setFillColorOf(Paint paint, int color) { paint.setColor(color); }

    public static void invalidateLoop2(ImageView view) { view.invalidate(); }

    public static void invalidateOnce(ImageView view) { view.invalidate(); }

    public static RoundImageView.a getRoundMode4(CircleImageView view) { return view.roundMode; }

    /**
     * Sets the mode directly, with neither the null check nor the invalidate that setRoundMode
     * performs.
     */
    public static void setRoundModeOf(RoundImageView.a mode, CircleImageView view) { view.roundMode = mode; }

    public static void invalidateOnce2(ImageView view) { view.invalidate(); }

    public static String decryptString2(int start, int end, int key) { return decryptString(start, end, key); }

    public static String decodeString1(String s) { return decodeString(s); }

    public static String internString(String s) { return s.intern(); }

    public static int widthOf2(ImageView view) { return view.getWidth(); }

    public static int heightOf2(ImageView view) { return view.getHeight(); }

    /**
     * Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0, so the
     * rounded path needs a view that has been laid out with a non-zero size.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) { return Bitmap.createBitmap(width, height, config); }

    public static Canvas newCanvas(Bitmap bitmap) { return new Canvas(bitmap); }

    public static int widthOf3(ImageView view) { return view.getWidth(); }

    public static int heightOf3(ImageView view) { return view.getHeight(); }

    public static Bitmap createBitmap2(int width, int height, Bitmap.Config config) { return Bitmap.createBitmap(width, height, config); }

    public static Canvas newCanvas2(Bitmap bitmap) { return new Canvas(bitmap); }

    public static int canvasSaveCount2(Canvas canvas) { return canvas.getSaveCount(); }

    public static int canvasSave2(Canvas canvas) { return canvas.save(); }

    public static void applyCanvasClip2(CircleImageView view, Canvas canvas) { view.applyClip(canvas); }

    public static Paint getMaskPaint(CircleImageView view) { return view.maskPaint; }

    public static void restoreCanvas2(Canvas canvas, int count) { canvas.restoreToCount(count); }

    public static Paint getBitmapPaint2(CircleImageView view) { return view.bitmapPaint; }

    /**
     * A recycled bitmap can no longer be drawn, so onDraw recycles each bitmap only after its last
     * drawBitmap.
     */
    public static void recycleBitmap(Bitmap bitmap) { bitmap.recycle(); }

    public static void recycleBitmap2(Bitmap bitmap) { bitmap.recycle(); }

    public static String decryptString3(int start, int end, int key) { return decryptString(start, end, key); }

    public static String decodeString2(String s) { return decodeString(s); }

    public static String internString2(String s) { return s.intern(); }

    /**
     * Starts the builder with the decoded prefix; onDraw then appends the unexpected mode to it.
     */
    public static StringBuilder newPrefixedBuilder(String s) { return StringBuilders.newBuilder(s); }

    public static RoundImageView.a getRoundMode5(CircleImageView view) { return view.roundMode; }

    public static StringBuilder appendObject(StringBuilder builder, Object o) { return builder.append(o); }

    public static String builderToString2(StringBuilder builder) { return builder.toString(); }

    public static Paint getBorderPaintOf(CircleImageView view) { return view.borderPaint; }

    public static void setBorderColorOf(Paint paint, int color) { paint.setColor(color); }

    /**
     * The invalidate used by setBorderColor after the paint color changes.
     */
    public static void invalidateOnce3(ImageView view) { view.invalidate(); }
}
