// Stand-in for top.defaults colorpicker (top.defaults.colorpicker.ColorPickerView): a hue/saturation
// field (brightness full) that the user touches to pick a colour, reported to the observers.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int initialColor = Color.BLACK;
    private int color = Color.BLACK;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.WHITE);
    }

    public void setInitialColor(int color) {
        initialColor = color;
        setColor(color, false);
    }

    public void reset() {
        setColor(initialColor, false);
    }

    public int getColor() {
        return color;
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    public void unsubscribe(ColorObserver observer) {
        observers.remove(observer);
    }

    private void setColor(int newColor, boolean fromUser) {
        color = newColor;
        invalidate();
        for (ColorObserver observer : observers) {
            observer.onColor(color, fromUser, true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[] {i * 60f % 360f, 1f, 1f});
        }
        Shader hue = new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0, 0, 0, h, 0x00FFFFFF, Color.WHITE, Shader.TileMode.CLAMP);
        fieldPaint.setShader(new ComposeShader(hue, saturation, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fieldPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        canvas.drawCircle(hsv[0] / 360f * getWidth(), (1 - hsv[1]) * getHeight(),
                6 * getResources().getDisplayMetrics().density, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float y = Math.max(0, Math.min(getHeight(), event.getY()));
        float hue = Math.min(359.9f, x / getWidth() * 360f);
        float saturation = 1f - y / getHeight();
        setColor(Color.HSVToColor(new float[] {hue, saturation, 1f}), true);
        return true;
    }
}
