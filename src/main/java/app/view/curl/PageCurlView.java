/*
 * Renders a page-curl animation over two page layers. From the touch point (curX, curY) and a
 * chosen page corner, computeCurve derives the fold's Bezier control and end points. drawFlipFrame
 * then draws four things: the flat page outside the curl, the revealed page with a shadow along
 * the fold, thin shadows on the flap's edges, and a mirrored image of the page on the flap. All
 * geometry lives in shared mutable fields, so within a frame computeCurve must run first, and
 * drawFrontPage must build frontPath before the other draw steps clip against it. After a drag,
 * startAutoScroll starts the scroller and posts delayed messages, which CurlHandler turns on the
 * main thread into swapPages, hideContentAds or onAnimationEnd.
 */
package app.view.curl;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.nornenix.ebook.app.widget.BookContentTextView;
import com.nornenix.ebook.app.widget.ReadContentAdView;


import muguayuedu.xsapps.co.R;

import java.lang.ref.WeakReference;

public class PageCurlView extends PageTurnView {
    /**
     * The page corner being curled: updateCornerPoint sets cornerX to 0 or viewWidth and cornerY
     * to pageHeight; every fold point is measured from this corner.
     */
    public int cornerX = 1;
    public int cornerY = 1;
    /**
     * Fold geometry recomputed by computeCurve each frame. startPoint and controlPoint lie on the
     * line y = cornerY; controlBottom and cornerPoint lie on the line x = cornerX.
     */
    public final PointF startPoint = new PointF();
    public final PointF controlPoint = new PointF();
    public final PointF endPointTop = new PointF();
    public PointF controlTop = new PointF();
    public final PointF cornerPoint = new PointF();

    public final PointF controlBottom = new PointF();
    public final PointF endPointBottom = new PointF();
    public PointF bottomControlPoint = new PointF();
    /**
     * Straight distance from touch point to corner, set in computeCurve; drawFoldShadow uses a
     * quarter of it as the shadow strip width.
     */
    public float foldLength;
    /**
     * Set by updateCornerPoint: true for the corner (0, viewHeight) or (viewWidth, 0); it picks
     * which shadow drawables and angle signs are used.
     */
    public boolean isRightSide;
    /**
     * Message codes handled by CurlHandler; the two DELAY values are milliseconds passed to
     * sendEmptyMessageDelayed (30 ms before a swap, 20 ms before hiding ads).
     */
    private static final int MSG_SWAP_PAGES = 1101;
    private static final int MSG_HIDE_CONTENT_AD = 1102;
    private static final int MSG_END_ANIMATION = 1103;
    private static final int MSG_MOVE_BACKWARD_DELAY = 30;
    private static final int MSG_MOVE_FORWARD_DELAY = 20;
    public final CurlHandler animationHandler;

    /**
     * Last colour painted by drawFlipFrame, so the background is filled only when the colour
     * changes.
     */
    public int lastBackgroundColor;
    /**
     * Mirrored into stateStore by setFlipping, which forwards only real changes.
     */
    public boolean isPageFlipping;

    public GradientDrawable frontShadowForward;
    public GradientDrawable frontShadowBack;
    public GradientDrawable backShadowForward;
    public GradientDrawable backShadowBack;


    /**
     * 3x3 matrix values for reflectMatrix; drawReflection fills entries 0, 1, 3 and 4, entries 2,
     * 5, 6 and 7 stay 0 and entry 8 stays 1, so the matrix itself has no translation or
     * perspective.
     */
    public final float[] reflectValues = {0, 0, 0, 0, 0, 0, 0, 0, 1};
    public final Path frontPath = new Path();
    public final Path backPath = new Path();
    /**
     * Scratch path holding the page rectangle XOR frontPath, rebuilt before each use on API 28 and
     * later.
     */
    public final Path clipRegionPath = new Path();
    public final Matrix reflectMatrix;
    /**
     * Lazily set to pageHeight / 20 in onDragEnd, the gap kept between the finger and the bottom
     * edge.
     */
    public int foldOffset;
    /**
     * Evaluated during construction after the superclass constructor returns, so it uses the
     * viewWidth and viewHeight set then and never changes; for 1080x1920 it is about 2202.8, long
     * enough for shadow strips to span the page.
     */
    public final float foldDiagonal = (float) Math.hypot(this.viewWidth, this.viewHeight);

    /**
     * Delivers animation callbacks on the main looper through a WeakReference, so a queued message
     * does not keep the view reachable and does nothing once the view is gone.
     */
    public static class CurlHandler extends Handler {
        public final WeakReference<PageCurlView> pageRef;

        public CurlHandler(PageCurlView pageCurlView) {
            super(Looper.getMainLooper());
            this.pageRef = new WeakReference<>(pageCurlView);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(this.pageRef == null) {
                return;
            }
            // Any exception thrown by the invoked callback is caught and dropped so message
            // handling continues.
            try {
                if (msg.what == MSG_SWAP_PAGES) {
                    if (pageRef.get() != null) {
                        pageRef.get().swapPages();
                    }
                } else if ( msg.what == MSG_HIDE_CONTENT_AD) {
                    if (pageRef.get() != null) {
                        pageRef.get().hideContentAds();
                    }
                } else {
                    if (msg.what == MSG_END_ANIMATION) {
                        if (pageRef.get() != null) {
                            pageRef.get().onAnimationEnd();
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }

    public PageCurlView(final int pageWidth, final int pageHeight,
                        final ViewGroup viewGroup, final PageAnimator.PageTurnListener listener) {
        super(pageWidth, pageHeight, viewGroup, listener);
        // Shadow drawables must exist before the first frame, since every draw path dereferences
        // them.
        this.initShadows();
        float[] mColorMatrix = {
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f};
        new ColorMatrix().set(mColorMatrix);
        reflectMatrix = new Matrix();
        // Starting just above zero keeps curX from equalling a cornerX of 0, which would make the
        // divisor cornerX - midX in computeCurve zero.
        this.curX = 0.01F;
        this.curY = 0.01F;
        // Created last; startAutoScroll and drawStaticFrame post to it.
        this.animationHandler = new CurlHandler(this);

    }

    /**
     * Runs on the main thread via MSG_HIDE_CONTENT_AD, acting on whichever layer is frontLayer at
     * that moment.
     */
    public void hideContentAds(){
        removeAdViews(frontLayer);
    }

    /**
     * Looks only at the group's first child: if its tag equals the marker string from decode, the
     * whole group is emptied; otherwise ReadContentAdView children of the content view with id s_
     * are set to GONE. A null or empty group is left alone, and exceptions are printed, not
     * thrown.
     */
    public static void removeAdViews(ViewGroup viewGroup) {
        try {
            if (viewGroup != null && viewGroup.getChildCount() > 0) {
                final View pageView = viewGroup.getChildAt(0);
                if (pageView != null) {
                    // Calling equals on the decoded string keeps a null tag from throwing.
                    if (decode(0, 2, 2572).equals(pageView.getTag())) {
                        viewGroup.removeAllViews();
                    } else {
                        final BookContentTextView contentView = pageView.findViewById(R.id.s_);
                        if (contentView != null) {
                            int size = contentView.getChildCount();
                            // setVisibility does not remove children, so the count read once stays
                            // valid through the loop.
                            for (int i = 0; i < size; i++) {
                                View adView = contentView.getChildAt(i);
                                if (adView instanceof ReadContentAdView) {
                                    adView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void initShadows() {
        // An opaque gray fading to a fully transparent gray of the same shade; the two front
        // drawables run this gradient in opposite directions for the two curl sides.
        int[] shadowColors = {-10066330, 6710886};
        this.frontShadowBack = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, shadowColors);
        this.frontShadowBack.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        this.frontShadowForward = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors);
        this.frontShadowForward.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Back-edge shadows are fainter: a partly transparent dark gray fading to fully
        // transparent.
        int[] shadowColors2 = {0x50111111, 0x00666666};
       backShadowForward =      new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors2);
        this.backShadowForward.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        this.backShadowBack = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, shadowColors2);
        this.backShadowBack.setGradientType(GradientDrawable.LINEAR_GRADIENT);

    }

    public final void setFlipping(boolean isFlipping) {
        // stateStore may be null; it is told only when the flag actually flips, while the field is
        // always updated.
        if (this.isPageFlipping != isFlipping && this.stateStore != null) {
            this.stateStore.setPageFlipping(isFlipping);
        }
        this.isPageFlipping = isFlipping;
    }

    /**
     * Draws secFrontLayer inside frontPath intersected with the pentagon startPoint, endPointTop,
     * endPointBottom, cornerPoint, corner, then lays a gradient strip along the fold line.
     * frontPath must already be built by drawFrontPage in this frame.
     */
    public final void drawFoldShadow(Canvas canvas, View secFrontLayer) {
        this.backPath.reset();
        this.backPath.moveTo(this.startPoint.x, this.startPoint.y);
        this.backPath.lineTo(this.endPointTop.x, this.endPointTop.y);
        this.backPath.lineTo(this.endPointBottom.x, this.endPointBottom.y);
        this.backPath.lineTo(this.cornerPoint.x, this.cornerPoint.y);
        this.backPath.lineTo(this.cornerX, this.cornerY);
        this.backPath.close();
        // Angle of the segment from controlPoint to controlBottom. Example: corner (1080,1920),
        // controlPoint.x 880, controlBottom.y 1720 gives atan2(-200,-200) = -135 degrees.
        float degree = (float) Math.toDegrees(Math.atan2(this.controlPoint.x - this.cornerX, this.controlBottom.y - this.cornerY));
        int shadowLeft;
        int shadowRight;
        GradientDrawable shadowDrawable;
        if (this.isRightSide) {
            shadowLeft = (int) this.startPoint.x;
            // The strip is a quarter of foldLength wide: a fold length of 400 gives a 100 px strip
            // on the right of startPoint, or on its left when isRightSide is false.
            shadowRight = (int) (this.startPoint.x + this.foldLength / 4);
            shadowDrawable = frontShadowForward;
        } else {
            shadowLeft = (int) (this.startPoint.x - this.foldLength / 4);
            shadowRight = (int) this.startPoint.x;
            shadowDrawable = frontShadowBack;
        }
        canvas.save();
        // If clipping throws, the layer is drawn without this clip and the frame still completes.
        try{
            canvas.clipPath(this.frontPath);
            canvas.clipPath(this.backPath, Region.Op.INTERSECT);
        }catch (Exception e){
        }
        // The inner save/restore wraps only the layer draw; the outer one from before the clip is
        // undone at the end, dropping both clip and rotation.
        canvas.save();
        secFrontLayer.draw(canvas);
        try {
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rotating about startPoint makes the strip, whose bounds run down from startPoint by
        // foldDiagonal, follow the fold line.
        canvas.rotate(degree, this.startPoint.x, this.startPoint.y);
        shadowDrawable.setBounds(shadowLeft, (int) this.startPoint.y, shadowRight, (int) (this.startPoint.y + this.foldDiagonal));
        shadowDrawable.draw(canvas);
        try {
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDirectionChanged(final PageAnimator.SwipeDirection swipeDirection) {
        // Both cases only choose the corner; updateCornerPoint ignores the y it is given.
        super.onDirectionChanged(swipeDirection);
        switch (swipeDirection) {
            case PREVIOUS:
                // Either branch passes an x above viewWidth / 2 unless dragX equals viewWidth / 2
                // exactly, so a backward turn normally curls the right-hand corner.
                if (this.dragX > this.viewWidth / 2) {
                    this.updateCornerPoint(this.dragX, this.viewHeight);
                } else {
                    this.updateCornerPoint(this.viewWidth - this.dragX, this.viewHeight);
                }
                break;
            case NEXT:
                // A forward drag starting on the left half is mirrored to the right: dragX 200
                // with width 1080 passes 880, selecting the right corner.
                if (this.viewWidth / 2 > this.dragX) {
                    updateCornerPoint(this.viewWidth - this.dragX, this.dragY);
                }
                break;
        }
    }

    @Override
    public void onDragBegin(final float dragX, final float dragY) {
        super.onDragBegin(dragX, dragY);
        this.updateCornerPoint(dragX, dragY);
    }

    @Override
    public void onDragEnd(final float dragX, final float dragY) {
        // Reads the dragY field as left by the superclass call. A drag ending in the top half
        // sends the touch to the bottom edge; otherwise it stays foldOffset above it, e.g.
        // pageHeight 1920 gives offset 96 and curY 1824.
        super.onDragEnd(dragX, dragY);
        if (this.dragY < this.pageHeight / 2) {
            this.curY = this.pageHeight;
        } else {
            if (this.foldOffset == 0) {
                this.foldOffset = this.pageHeight / 20;
            }
            this.curY = this.pageHeight - foldOffset;
        }
    }

    /**
     * x alone picks the corner side (x equal to half the width counts as left); cornerY is always
     * pageHeight, whatever y is.
     */
    public void updateCornerPoint(final float x, final float y) {
        if (x <= this.viewWidth / 2) {
            this.cornerX = 0;
        } else {
            this.cornerX = this.viewWidth;
        }
        int cornerY = this.cornerY = this.pageHeight;
        // With cornerY equal to pageHeight, this is true for the left corner only when pageHeight
        // equals viewHeight.
        this.isRightSide = ((this.cornerX == 0 && cornerY == this.viewHeight)
                || (this.cornerX == this.viewWidth && this.cornerY == 0));
    }

    /**
     * Standard curl geometry: the perpendicular bisector of touch-to-corner meets y = cornerY at
     * controlPoint and x = cornerX at controlBottom. Example: corner (1080,1920), touch
     * (880,1720), midpoint (980,1820): controlPoint.x = 980 - 100*100/100 = 880, controlBottom.y =
     * 1720, startPoint.x = 780, cornerPoint.y = 1620, foldLength about 282.8.
     */
    public final void computeCurve() {
        float midX = ((float) this.curX + (float) this.cornerX) / 2;
        float midY = ((float) this.curY + (float) this.cornerY) / 2;
        PointF control = this.controlPoint;
        control.x = midX - ((float) (this.cornerY - midY) * ((float) (this.cornerY - midY))) / ((float) this.cornerX - midX);
        control.y = this.cornerY;
        PointF bottom = this.controlBottom;
        bottom.x = this.cornerX;
        // When the touch is level with the corner the divisor would be zero; 0.1 is used instead,
        // placing controlBottom far beyond the edge.
        if (((float) this.cornerY - midY) == 0.0F) {
            float minDelta = 0.1F;
            bottom.y = midY - ((float) (this.cornerX - midX) * ((float) (this.cornerX - midX))) / minDelta;
        } else {
            bottom.y = midY - ((float) (this.cornerX - midX) * ((float) (this.cornerX - midX))) / (this.cornerY - midY);
        }
        // startPoint sits half the controlPoint-to-corner distance beyond controlPoint, so the
        // curve starts 1.5 times that distance from the corner.
        this.startPoint.x = this.controlPoint.x - (this.cornerX - this.controlPoint.x) / 2;
        this.startPoint.y = this.cornerY;
        // Correction runs only while the touch is strictly inside the width; it rewrites curX and
        // curY, so the shared touch point itself moves.
        if (this.curX > 0.0F && this.curX < this.viewWidth) {
            // Fold start left the page: pull the touch point back so the curl stays inside
            if (this.startPoint.x < 0.0F || this.startPoint.x > this.viewWidth) {
                if (this.startPoint.x < 0.0F) {
                    // A negative start is turned into viewWidth plus its overshoot, so both
                    // overshoot cases divide by a value above viewWidth.
                    this.startPoint.x = this.viewWidth - this.startPoint.x;
                }
                float cornerDistanceX = Math.abs(this.cornerX - this.curX);
                // Shrinks the horizontal touch-to-corner distance by viewWidth / startPoint.x;
                // e.g. distance 900 with startPoint.x 1350 and width 1080 becomes 720.
                float scaledX = this.viewWidth * cornerDistanceX / this.startPoint.x;
                this.curX = Math.abs(this.cornerX - scaledX);
                // The vertical distance is scaled by the same ratio, keeping the new touch on the
                // line from the corner through the old one.
                float scaledY = Math.abs(this.cornerX - this.curX) * Math.abs(this.cornerY - this.curY) / cornerDistanceX;
                this.curY = Math.abs(this.cornerY - scaledY);
                midX = (this.curX + (float) this.cornerX) / 2;
                midY = ((float) this.curY + (float) this.cornerY) / 2;
                // Same formulas as above, rerun for the moved touch point.
                PointF newControl = this.controlPoint;
                newControl.x = midX - ((float) (this.cornerY - midY) * ((float) (this.cornerY - midY))) / ((float) this.cornerX - midX);
                newControl.y = this.cornerY;
                PointF newBottom = this.controlBottom;
                newBottom.x = this.cornerX;
                if (((float) this.cornerY - midY) == 0.0F) {
                    newBottom.y = midY - ((float) (this.cornerX - midX) * ((float) (this.cornerX - midX))) / 0.1F;
                } else {
                    newBottom.y = midY - ((float) (this.cornerX - midX) * ((float) (this.cornerX - midX))) / (this.cornerY - midY);
                }
                this.startPoint.x = this.controlPoint.x - (this.cornerX - this.controlPoint.x) / 2;
            }
        }
        this.cornerPoint.x = this.cornerX;
        // Mirror of startPoint on the vertical edge: half the corner-to-controlBottom distance
        // beyond controlBottom.
        this.cornerPoint.y = this.controlBottom.y - (float) (this.cornerY - this.controlBottom.y) / 2;
        PointF touch = new PointF(this.curX, this.curY);
        this.foldLength = (float) Math.hypot((double) (this.curX - (float) this.cornerX), (double) (this.curY - (float) this.cornerY));
        // controlTop and bottomControlPoint are where the flap's edges, touch to controlPoint and
        // touch to controlBottom, meet the line from startPoint to cornerPoint.
        this.controlTop = computeIntersection(touch, this.controlPoint, this.startPoint, this.cornerPoint);
        this.bottomControlPoint = computeIntersection(touch, this.controlBottom, this.startPoint, this.cornerPoint);
        // (P0 + 2*P1 + P2) / 4 is the quadratic Bezier point at t = 0.5, so the end points are the
        // midpoints of the two curves drawFrontPage draws.
        this.endPointTop.x = (this.startPoint.x + this.controlPoint.x * 2.0F + this.controlTop.x) / 4.0F;
        this.endPointTop.y = (this.startPoint.y + this.controlPoint.y * 2.0F + this.controlTop.y) / 4.0F;
        this.endPointBottom.x = (this.cornerPoint.x + this.controlBottom.x * 2.0F + this.bottomControlPoint.x) / 4.0F;
        this.endPointBottom.y = (this.cornerPoint.y + this.controlBottom.y * 2.0F + this.bottomControlPoint.y) / 4.0F;
    }

    // Intersection of the line through lineStart/lineEnd with the line through otherStart/otherEnd
    public static PointF computeIntersection(final PointF lineStart, final PointF lineEnd, PointF otherStart, final PointF otherEnd) {
        // Slope-intercept form; a vertical line (equal x values) yields an infinite or NaN float
        // rather than an exception.
        float slope1 = (lineStart.y - lineEnd.y) / (lineStart.x - lineEnd.x);
        // y-intercept written as (y1*x2 - y2*x1) / (x2 - x1), which equals y1 - slope*x1.
        float intercept1 = (lineStart.y * lineEnd.x - lineEnd.y * lineStart.x) / (lineEnd.x - lineStart.x);
        float slope2 = (otherStart.y - otherEnd.y) / (otherStart.x - otherEnd.x);
        float intercept2 = (otherStart.y * otherEnd.x - otherEnd.y * otherStart.x) / (otherEnd.x - otherStart.x);
        // Reassigning the parameter to a new PointF leaves the caller's point unchanged.
        otherStart = new PointF();
        // x where the two lines meet; parallel lines make the divisor zero and the result infinite
        // or NaN.
        otherStart.x = (intercept2 - intercept1) / (slope1 - slope2);
        otherStart.y = otherStart.x * slope1 + intercept1;
        return otherStart;
    }

    /**
     * Builds frontPath around the curled area (startPoint, curve to controlTop, touch,
     * bottomControlPoint, curve to cornerPoint, corner) and draws view everywhere outside it.
     * drawFoldShadow and drawShadows reuse this path later in the frame.
     */
    public final void drawFrontPage(final Canvas canvas, View view) {
        this.frontPath.reset();
        this.frontPath.moveTo(this.startPoint.x, this.startPoint.y);
        this.frontPath.quadTo(this.controlPoint.x, this.controlPoint.y, this.controlTop.x, this.controlTop.y);
        this.frontPath.lineTo(this.curX, this.curY);
        this.frontPath.lineTo(this.bottomControlPoint.x, this.bottomControlPoint.y);
        this.frontPath.quadTo(this.controlBottom.x, this.controlBottom.y, this.cornerPoint.x, this.cornerPoint.y);
        this.frontPath.lineTo(this.cornerX, this.cornerY);
        this.frontPath.close();
        canvas.save();
        // From API 28 the canvas accepts only INTERSECT and DIFFERENCE clip ops, so the XOR is
        // built with Path.op against a page-sized rectangle instead.
        if (Build.VERSION.SDK_INT >= 28) {
            this.clipRegionPath.reset();
            this.clipRegionPath.moveTo(0, 0);
            this.clipRegionPath.lineTo(pageWidth, 0);
            this.clipRegionPath.lineTo(pageWidth, pageHeight);
            this.clipRegionPath.lineTo(0, pageHeight);
            this.clipRegionPath.close();
            this.clipRegionPath.op(this.frontPath, Path.Op.XOR);
            canvas.clipPath(this.clipRegionPath);
        } else {
            canvas.clipPath(this.frontPath, Region.Op.XOR);
        }
        view.draw(canvas);
        try {
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws two 8 px gradient strips just outside frontPath, along the flap edges
     * touch-to-controlPoint and touch-to-controlBottom, each clipped to a quadrilateral that
     * shares a tip point near the touch.
     */
    public void drawShadows(final Canvas canvas) {
        double angle;
        if (this.isRightSide) {
            angle = Math.atan2(this.controlPoint.y - this.curY, this.curX - this.controlPoint.x);
        } else {
            angle = Math.atan2(this.curY - this.controlPoint.y, this.curX - this.controlPoint.x);
        }
        double quarterPi = Math.PI / 4;
        double angleDiff = quarterPi - angle;
        // The tip is a fixed 35.35 px from the touch point; for an angle of 0 both offsets are
        // about 25.
        double offsetX = Math.cos(angleDiff) * 35.35;
        double offsetY = Math.sin(angleDiff) * 35.35;
        float tipX = (float) (this.curX + offsetX);
        float tipY;
        if (this.isRightSide) {
            tipY = (float) (this.curY + offsetY);
        } else {
            tipY = (float) (this.curY - offsetY);
        }
        backPath.reset();
        backPath.moveTo(tipX, tipY);
        backPath.lineTo(this.curX, this.curY);
        backPath.lineTo(this.controlPoint.x, this.controlPoint.y);
        backPath.lineTo(this.startPoint.x, this.startPoint.y);
        backPath.close();
        GradientDrawable gradientDrawable;
        int shadowLeft;
        int shadowRight;
        canvas.save();
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                clipRegionPath.reset();
                clipRegionPath.moveTo(0, 0);
                clipRegionPath.lineTo(pageWidth, 0);
                clipRegionPath.lineTo(pageWidth, pageHeight);
                clipRegionPath.lineTo(0, pageHeight);
                clipRegionPath.close();
                clipRegionPath.op(frontPath, Path.Op.XOR);
                canvas.clipPath(clipRegionPath);
            } else {
                canvas.clipPath(frontPath, Region.Op.XOR);
            }
            canvas.clipPath(backPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }
        // 8 px strip beginning at controlPoint.x on the right side, or ending 1 px past it on the
        // left side.
        if (this.isRightSide) {
            shadowLeft = (int)  (controlPoint.x);
            shadowRight = (int) (controlPoint.x) + 8;
            gradientDrawable = backShadowForward;
        } else {
            shadowLeft = (int)  (controlPoint.x - 8);
            shadowRight = (int) (controlPoint.x) + 1;
            gradientDrawable = backShadowBack;
        }

        // Rotation about controlPoint aligns the strip, which extends foldDiagonal upward from
        // controlPoint.y, with the edge toward the touch.
        float degree1 = (float) Math.toDegrees(Math.atan2(this.curX - this.controlPoint.x, this.controlPoint.y - this.curY));
        canvas.rotate(degree1, this.controlPoint.x, this.controlPoint.y);
        gradientDrawable.setBounds(shadowLeft, (int) (this.controlPoint.y - this.foldDiagonal), shadowRight, (int) this.controlPoint.y);
        gradientDrawable.draw(canvas);
        canvas.restore();
        backPath.reset();
        backPath.moveTo(tipX, tipY);
        backPath.lineTo(this.curX, this.curY);
        backPath.lineTo(this.controlBottom.x, this.controlBottom.y);
        backPath.lineTo(this.cornerPoint.x, this.cornerPoint.y);
        backPath.close();
        GradientDrawable shadowDrawable;
        int left;
        int right;
        canvas.save();
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                clipRegionPath.reset();
                clipRegionPath.moveTo(0, 0);
                clipRegionPath.lineTo(pageWidth, 0);
                clipRegionPath.lineTo(pageWidth, pageHeight);
                clipRegionPath.lineTo(0, pageHeight);
                clipRegionPath.close();
                clipRegionPath.op(frontPath, Path.Op.XOR);
                canvas.clipPath(clipRegionPath);
            } else {
                canvas.clipPath(frontPath, Region.Op.XOR);
            }
            canvas.clipPath(backPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }
        // After this rotation the strip's thickness comes from controlBottom.y, and its length
        // from controlBottom.x and foldDiagonal.
        if (this.isRightSide) {
            left = (int) this.controlBottom.y;
            right = (int) (this.controlBottom.y + 8);
            shadowDrawable = this.backShadowForward;
        } else {
            left = (int) (this.controlBottom.y - 8);
            right = (int) (this.controlBottom.y + 1);
            shadowDrawable = this.backShadowBack;
        }
        float degree = (float) Math.toDegrees(Math.atan2(this.controlBottom.y - this.curY, this.controlBottom.x - this.curX));
        canvas.rotate(degree, this.controlBottom.x, this.controlBottom.y);
        float temp;
        // When controlBottom lies above the page its y is shifted by viewHeight before measuring
        // its distance hmg from the origin; past foldDiagonal the strip is moved back by hmg.
        if (this.controlBottom.y < 0) {
            temp = this.controlBottom.y - this.viewHeight;
        } else {
            temp = this.controlBottom.y;
        }
        int hmg = (int) Math.hypot(this.controlBottom.x, temp);
        if (hmg > this.foldDiagonal) {
            shadowDrawable.setBounds((int) (this.controlBottom.x - 8) - hmg, left, (int) (this.controlBottom.x + this.foldDiagonal) - hmg, right);
        } else {
            shadowDrawable.setBounds((int) (this.controlBottom.x - this.foldDiagonal), left, (int) this.controlBottom.x, right);
        }
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void drawFlipFrame(final Canvas canvas, final View secView) {

        // The background is filled only when a non-zero colour differs from the last one painted,
        // not on every frame.
        if (this.getBackgroundColor() != 0 && this.getBackgroundColor() != lastBackgroundColor) {
            canvas.drawColor(getBackgroundColor());
            lastBackgroundColor = getBackgroundColor();
        }
        // Forward turns draw only when secView carries the decoded marker tag; the page roles swap
        // for backward turns, where frontLayer becomes the revealed page.
        if (this.direction == PageAnimator.SwipeDirection.NEXT) {
            final Object tag = secView.getTag();

            if (decode(2, 9, 1618).equals(tag)) {
                // Order matters: geometry first, then drawFrontPage builds frontPath, which the
                // two shadow passes clip against.
                this.computeCurve();
                this.drawFrontPage(canvas, this.frontLayer);
                this.drawFoldShadow(canvas, this.backLayer);
                this.drawShadows(canvas);
                this.drawReflection(canvas, this.frontLayer);
            }
        } else {
            this.computeCurve();
            this.drawFrontPage(canvas, this.backLayer);
            this.drawFoldShadow(canvas, this.frontLayer);
            this.drawShadows(canvas);
            this.drawReflection(canvas, this.backLayer);
        }
        // Set every frame, even when the forward branch draws nothing.
        this.setFlipping(true);
    }

    /**
     * Draws view mirrored across the fold line, clipped to the triangle endPointBottom,
     * endPointTop, touch, which is the back of the turned flap.
     */
    public final void drawReflection(final Canvas canvas, final View view) {
        try {
            this.backPath.reset();
            this.backPath.moveTo(this.endPointBottom.x, this.endPointBottom.y);
            this.backPath.lineTo(this.endPointTop.x, this.endPointTop.y);
            this.backPath.lineTo(this.curX, this.curY);
            this.backPath.close();
            canvas.save();
            canvas.clipPath(this.backPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }

        // Unit vector along the fold line from controlPoint to controlBottom; the values form the
        // reflection across it. Example: direction (0.707,-0.707) gives entries 0 and 4 as 0 and
        // entries 1 and 3 as -1.
        final float length = (float) Math.hypot(this.cornerX - this.controlPoint.x, this.controlBottom.y - this.cornerY);
        final float dirX = (this.cornerX - this.controlPoint.x) / length;
        final float dirY = (this.controlBottom.y - this.cornerY) / length;
        this.reflectValues[0] = -(1.0F - 2.0F * dirX * dirX);
        this.reflectValues[4] = 1 - 2.0F * dirX * dirX;
        this.reflectValues[1] = 2.0F * dirX * dirY;
        this.reflectValues[3] = this.reflectValues[1];
        this.reflectMatrix.reset();
        this.reflectMatrix.setValues(this.reflectValues);
        // Pre- and post-translation make the reflection pivot on controlPoint rather than the
        // origin.
        this.reflectMatrix.preTranslate(-this.controlPoint.x, -this.controlPoint.y);
        this.reflectMatrix.postTranslate(this.controlPoint.x, this.controlPoint.y);
        // setMatrix replaces the canvas matrix outright, so earlier transforms do not combine with
        // the reflection.
        canvas.setMatrix(this.reflectMatrix);
        view.draw(canvas);
    }

    /**
     * Exchanges only the layer references; run from MSG_SWAP_PAGES.
     */
    public void swapPages() {
        final ViewGroup frontLayer = this.frontLayer;
        this.frontLayer = this.backLayer;
        this.backLayer = frontLayer;
    }

    @Override
    public void drawStaticFrame(final Canvas canvas, final View view) {
        // Cancelled turns redraw frontLayer and schedule a swap after 30 ms; completed ones redraw
        // backLayer and schedule ad hiding after 20 ms. Both paths need the view to carry its
        // decoded marker tag.
        if (this.isCancel) {
            final Object mTag = view.getTag();
            if (decode(9, 16, 7078).equals(mTag)) {
                this.frontLayer.draw(canvas);
                if (this.animationHandler != null) {
                    // Removing pending messages first keeps at most one queued, however many
                    // static frames are drawn.
                    this.animationHandler.removeMessages(MSG_SWAP_PAGES);
                    this.animationHandler.sendEmptyMessageDelayed(MSG_SWAP_PAGES, MSG_MOVE_BACKWARD_DELAY);
                }
            }
        } else {
            final Object mTag2 = view.getTag();
            if (decode(16, 24, 1543).equals(mTag2)) {
                this.backLayer.draw(canvas);
                if (this.animationHandler != null) {
                    this.animationHandler.removeMessages(MSG_HIDE_CONTENT_AD);
                    this.animationHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTENT_AD, MSG_MOVE_FORWARD_DELAY);
                }
            }
        }
        this.setFlipping(false);
    }

    /**
     * Run 250 ms after startAutoScroll, matching the scroll duration.
     */
    public void onAnimationEnd() {
        this.isRunning = false;
    }

    /**
     * Computes the scroll delta from the current touch point to the target. For a cancel, a
     * forward turn from the right corner returns to x = viewWidth (curX 400, width 1080 gives dx
     * 680), and any backward turn goes to x = -viewWidth.
     */
    @Override
    public void startAutoScroll() {
        final int dy;
        final int dx;
        if (isCancel) {
            int cancelDx;
            if (this.cornerX > 0 && this.direction.equals(PageAnimator.SwipeDirection.NEXT)) {
                cancelDx = (int) (this.viewWidth - this.curX);
            } else {
                cancelDx = -(int) this.curX;
            }
            if (!this.direction.equals(PageAnimator.SwipeDirection.NEXT)) {
                dx = (int) -(this.viewWidth + this.curX);
            } else {
                dx = cancelDx;
            }
            int cancelDy;
            // The y target is the corner's edge: viewHeight when cornerY is positive, else 0.
            if (this.cornerY > 0) {
                cancelDy = (int) (this.viewHeight - this.curY);
            } else {
                cancelDy = -(int) this.curY;
            }
            dy = cancelDy;
            this.isRunning = true;
        } else {
            int finishDx;
            // Completing a forward turn from the right corner ends at x = -viewWidth (curX 400
            // gives dx -1480); other turns end at 2 * viewWidth.
            if (this.cornerX > 0 && this.direction.equals(PageAnimator.SwipeDirection.NEXT)) {
                finishDx = -(int) (this.viewWidth + this.curX);
            } else {
                finishDx = (int) (this.viewWidth - this.curX + this.viewWidth);
            }
            dx = finishDx;
            float targetY;
            if (this.cornerY > 0) {
                targetY = (float) this.viewHeight;
            } else {
                // With a top corner the target y is 1 rather than 0.
                targetY = 1.0F;
            }
            dy = (int) (targetY - this.curY);
        }
        // The 250 ms duration matches the delay of MSG_END_ANIMATION posted below.
        this.scroller.startScroll((int) this.curX, (int) this.curY, dx, dy, 250);
        this.animationHandler.removeMessages(MSG_END_ANIMATION);
        this.animationHandler.sendEmptyMessageDelayed(MSG_END_ANIMATION, 250L);
    }

    /**
     * Character codes read in slices by decode; each call site passes its own start, end and key.
     */
    private static short [] encodedChars={2637,2632,1553,1575,1568,1540,1595,1591,1573,7141,7123,7124,7152,7119,7107,7121,1609,1634,1663,1651,1617,1646,1634,1648};

    // XOR-decodes the characters encodedChars[start, end) with the given key
    private static String decode(int start, int end, int key) {
        // Needs 0 <= start <= end <= encodedChars.length, otherwise array creation or indexing
        // throws.
        char[] temp = new char[end - start];
        for (int m = 0; m<(end-start); m++) {
            // Each code is XORed with the key and narrowed to a 16-bit char.
            temp[m] = (char) (encodedChars[start + m] ^key);
        }
        return new String(temp);

    }

}
