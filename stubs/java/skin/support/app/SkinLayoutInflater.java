// Stand-in for Android-skin-support (skin.support.app.SkinLayoutInflater): creates skinnable views
// for tag names while layouts inflate.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
