// Stand-in for the holder of the image loader's local-URI fetcher factory interface, called
// android.gb by the copied internals: c.a(uri) makes the fetcher for a URI.
package android;

import android.net.Uri;

import androidx.core.h$c;

public final class gb {

    private gb() {
    }

    public interface c {
        h$c a(Uri uri);
    }
}
