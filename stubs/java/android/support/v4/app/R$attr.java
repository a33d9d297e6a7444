// Stand-in for the image loader's request (Glide's SingleRequest), called
// android.support.v4.app.R$attr by the copied engine callbacks: b is its state verifier, c_4 the
// lock its callbacks take, a(failure, logLevel) its load failure (kept in failure and logged at
// the level given).
package android.support.v4.app;

import android.dg;
import android.util.Log;

import com.google.android.a_2;
import com.google.android.e$e;
import com.tencent.a.e$1;

public class R$attr extends e$e {
    public final e$1 b = new dg.b();
    public final Object c_4 = new Object();
    public a_2 failure;

    public void a(a_2 e, int maxLogLevel) {
        b.a();
        synchronized (c_4) {
            failure = e;
            Log.println(maxLogLevel, "Request", "Load failed: " + e.getMessage());
        }
    }
}
