// Stand-in for the holder of the asset fetcher factory interface, called android.ka by the copied
// internals: a.a(assets, path) makes the fetcher for one asset path.
package android;

import android.content.res.AssetManager;

import androidx.core.h$c;

public final class ka {

    private ka() {
    }

    public interface a {
        h$c a(AssetManager assetManager, String assetPath);
    }
}
