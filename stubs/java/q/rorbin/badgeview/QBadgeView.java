// Stand-in for QBadgeView (q.rorbin.badgeview.QBadgeView): a red dot (number -1) or count drawn
// over the top end corner of the target view, hidden at 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;
    private float offsetX;
    private float offsetY;
    private View target;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        float density = getResources().getDisplayMetrics().density;
        offsetX = offsetY = 1 * density;
    }

    /** Puts the badge over the target: the target is wrapped in a frame that holds both. */
    @Override
    public Badge bindTarget(View view) {
        target = view;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            group.removeView(view);
            FrameLayout frame = new FrameLayout(getContext());
            group.addView(frame, index, params);
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public View getTargetView() {
        return target;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        if (badgeNumber < 0) {
            float radius = 4 * density;
            canvas.drawCircle(getWidth() - offsetX - radius, offsetY + radius, radius, backgroundPaint);
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        float radius = Math.max(8 * density, textPaint.measureText(text) / 2 + 4 * density);
        float cx = getWidth() - offsetX - radius;
        float cy = offsetY + radius;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
