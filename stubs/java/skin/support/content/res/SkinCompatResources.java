// Stand-in for Android-skin-support (skin.support.content.res.SkinCompatResources): a resource of
// the current skin; with a built-in skin "<skin>", resource "<name>_<skin>" of the same type when
// the app has one, else the resource itself.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

public class SkinCompatResources {
    private static int skinResId(Context context, int resId) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager == null || TextUtils.isEmpty(manager.getCurSkinName()) || resId == 0) {
            return resId;
        }
        try {
            Resources res = context.getResources();
            int skinned = res.getIdentifier(res.getResourceEntryName(resId) + "_" + manager.getCurSkinName(),
                    res.getResourceTypeName(resId), context.getPackageName());
            return skinned != 0 ? skinned : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, skinResId(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, skinResId(context, resId));
    }
}
