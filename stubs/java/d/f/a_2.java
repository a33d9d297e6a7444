// Stand-in for the start-up entry (d.f.a_2.d(Context)) of the tip-dialog library that the code
// names d.f (library not identified; kept under the names the code uses). It keeps the
// application context for the dialogs of d.f.b.b.
package d.f;

import android.content.Context;

public class a_2 {
    public static Context appContext;

    public static void d(Context context) {
        appContext = context.getApplicationContext();
    }
}
