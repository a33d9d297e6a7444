// Stand-in for Android-skin-support (skin.support.design.app.SkinMaterialViewInflater). The
// stand-in keeps the Material views as they are (it replaces none of them).
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
