// Stand-in for the HTTP callback that the copied library internals name androidx.activity.m_2: an
// l_2 bound to the listener a; a(call, response) takes the call's response, on a failure the
// copied async call posts a's task to the main thread, and the posted runnables hand a result code
// to a listener through a(listener, code).
package androidx.activity;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;

import com.xiaomi.push.R$styleabletyleable;

public class m_2 implements l_2 {
    public final R$styleabletyleable a;

    public m_2(R$styleabletyleable a) {
        this.a = a;
    }

    // The listener stand-in (R$styleabletyleable) takes no codes, so there is nothing to hand on.
    public static void a(R$styleabletyleable target, int value) {
    }

    // The call's response: the listener stand-in takes none, so nothing is handed on.
    public void a(com.bilibili.lib.R$color call, EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
    }
}
