// Stand-in for Android-skin-support (skin.support.app.SkinAppCompatViewInflater). The stand-in
// keeps the framework's and AppCompat's own views (it replaces none of them).
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
