// Stand-in for hjq Toast (com.hjq.toast.ToastUtils): shows the text as a framework Toast on the
// main thread, with the application given to init(), else the running application.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    private static Context context() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ToastUtils has not been initialized");
            }
        }
        return application;
    }

    public static void show(int id) {
        show(context().getResources().getText(id));
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        final Context context = context();
        HANDLER.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
