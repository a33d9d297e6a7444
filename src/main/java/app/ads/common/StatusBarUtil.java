/*
 * Colors the status bar. On API 21 and later the window color is set directly. On API 19–20 the
 * status bar is made translucent and a plain View of status-bar height with a fixed id is placed
 * in the decor view to show the color. Top-level content views are then told to fit system windows
 * so they sit below it. The fake view is found again by its id, so repeated calls recolor it
 * rather than add another, and below API 19 nothing happens.
 */
package app.ads.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.tr.pridatec.sdk.R;

public class StatusBarUtil {

    private static short[] encoded =new short[]{
        6175,6168,6157,6168,6169,6175,6195,6158,6157,6174,6195,6148,6153,6149,6155,6148,6168,9898,9895,9891,9899,9888,7399,7400,7394,7412,7401,7407,7394
    };

    private static String decode(int off, int count, int key) {
        char[] chars = new char[count - off];
        for (int i = 0; i < count - off; ++i) {
            chars[i] = (char)(encoded[off + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Scales each RGB channel toward black by t = 1 - transparency/255 and forces full alpha,
     * dropping the input alpha. For 0xFF336699 with transparency 51, t = 0.8 gives r 41, g 82 and
     * b 122. Transparency 255 yields opaque black, while 0 returns color unchanged, alpha
     * included.
     */
    public static int blendColor(@ColorInt int color, int transparency) {
        if (transparency == 0) {
            return color;
        } else {
            float t = 1f - transparency / 255f;
            int alpha = 0xff;
            int r = (color >> 16) & 0xff;
            int g = (color >> 8) & 0xff;
            int b = color & 0xff;
            r = (int) (r * t + 0.5);
            g = (int) (g * t + 0.5);
            b = (int) (b * t + 0.5);
            return (alpha << 24) | (r << 16) | (g << 8) | b;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up a system dimension resource by name; if it isn't found, getIdentifier returns 0
        // and getDimensionPixelSize throws Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(decode(0, 17, 6252), decode(17, 22, 9934), decode(22, 29, 7302));
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;

    public static View createFakeStatusBar(Activity activity, @ColorInt int statusBackgroundColor, int statusBackgroundTransparency) {
        View view = new View(activity);
        // -1 is MATCH_PARENT, so the view spans the full width at exactly the status bar's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, getStatusBarHeight(activity));
        view.setLayoutParams(params);
        view.setBackgroundColor(blendColor(statusBackgroundColor, statusBackgroundTransparency));
        view.setId(fakeStatusBarViewId);
        return view;
    }

    public static void adjustChildViews(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        int len = contentView.getChildCount();
        for (int i = 0; i < len; ++i) {
            // 针对顶级ViewGroup设置fitsSystemWindows属性
            View child = contentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                // fitsSystemWindows makes each top-level ViewGroup pad itself for the translucent
                // status bar, keeping content below the fake bar.
                child.setFitsSystemWindows(true);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    public static void setStatusBarColor2(Activity activity, @ColorInt int statusBackgroundColor, @IntRange(from=0,to=255) int statusBackgroundTransparency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(statusBackgroundColor, statusBackgroundTransparency));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

            View statusView = decorView.findViewById(fakeStatusBarViewId);
            if (statusView != null) {
                if (statusView.getVisibility() == View.GONE) {
                    statusView.setVisibility(View.VISIBLE);
                }
                statusView.setBackgroundColor(blendColor(statusBackgroundColor, statusBackgroundTransparency));
            } else {
                decorView.addView(createFakeStatusBar(activity, statusBackgroundColor, statusBackgroundTransparency));
            }
            adjustChildViews(activity);
        }
    }
}
