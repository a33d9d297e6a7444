package lib.base.app.core.util.view;

import android.content.Context;

import java.util.Collection;

/**
 * View helpers the marquee widget calls: pixels to sp and the empty-list check.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int px2sp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scaledDensity + 0.5f);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
