/*
 * Decides where a popup sits relative to an anchor view. The content is measured unconstrained and
 * placed below the anchor when it fits in the remaining screen height, above it otherwise. In both
 * cases x is set so the content's right edge meets the screen's right edge. The result is a
 * Placement holding the above flag and an x/y pair.
 */
package app.ads.common;

import android.view.View;

import app.util.DimenUtils;

public class PopupPositioner {

    public static Placement computePopupPlacement(View view, View content) {

        int offsets[] = new int[2];
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int anchorHeight = view.getHeight();
        int screeHeight = DimenUtils.getScreenHeight();
        int screenWidth = DimenUtils.getScreenWidth();
        int measuredWidth = 0;
        int measuredHeight = 0;

        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size.
        content.measure(0, 0);
        measuredHeight = content.getMeasuredHeight();
        measuredWidth = content.getMeasuredWidth();

        // 锚点下方空间不足时显示在上方
        boolean isAbove = (screeHeight - location[1] - anchorHeight) < measuredHeight;

        if (isAbove) {
            offsets[0] = screenWidth - measuredWidth;
            offsets[1] = location[1] - measuredHeight;
        } else {
            offsets[0] = screenWidth - measuredWidth;
            offsets[1] = location[1] + anchorHeight;
        }

        return new Placement(isAbove, offsets);


    }

    public static class Placement {
        public int offsets[];
        public boolean above;

        public Placement(boolean above, int[] offsetXY) {
            this.above = above;
            this.offsets = offsetXY;
        }

        public int[] getOffsets() {
            return offsets;
        }

        public boolean getAbove() {
            return above;
        }
    }
}
