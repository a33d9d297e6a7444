// Stand-in for the card view's rounded background that the copied card internals name
// com.huawei.hianalytics.R$styleabletyleable: a is the corner radius, e the padding (shadow
// size), f and g whether the bounds are inset for padding and for the corners, h the colour list;
// a(colors) sets the colours, a(rect) recomputes the drawn bounds (null: the current bounds).
package com.huawei.hianalytics;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.kotlin.basiclib.user.n$c;

public class R$styleabletyleable extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g = true;
    public Object h;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public R$styleabletyleable(ColorStateList colors, float radius) {
        a = radius;
        a(colors);
        a((Rect) null);
    }

    public void a(ColorStateList colors) {
        h = colors == null ? ColorStateList.valueOf(0) : colors;
        paint.setColor(((ColorStateList) h).getColorForState(getState(), ((ColorStateList) h).getDefaultColor()));
    }

    public void a(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (f) {
            float vertical = n$c.b(e, a, g);
            float horizontal = n$c.a(e, a, g);
            boundsI.inset((int) Math.ceil(horizontal), (int) Math.ceil(vertical));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        a(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        ColorStateList colors = (ColorStateList) h;
        int color = colors.getColorForState(state, colors.getDefaultColor());
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public boolean isStateful() {
        return ((ColorStateList) h).isStateful() || super.isStateful();
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(boundsI, a);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, a, a, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
