// Stand-in for okhttp's Http2Connection reader side, named android.vl by the copied tasks: f is the
// reader runnable, and c the connection it reads for.
package android;

import android.support.v4.app.R$styleabletyle;

public final class vl {

    private vl() {
    }

    public static class f {
        public R$styleabletyle c;
    }
}
