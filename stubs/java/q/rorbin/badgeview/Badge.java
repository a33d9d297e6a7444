// Stand-in for QBadgeView (q.rorbin.badgeview.Badge).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge bindTarget(View view);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);
}
