// Stand-in for the static type helpers that the copied JSON internals call
// android.support.v4.os.UniqueKeyTreeMap (gson's $Gson$Types under a borrowed name); each hands on
// to the served gson.
package android.support.v4.os;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class UniqueKeyTreeMap {

    private UniqueKeyTreeMap() {
    }

    public static Type a(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static boolean a(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static Type a(Type context, Class<?> contextRawType, Type toResolve) {
        return $Gson$Types.resolve(context, contextRawType, toResolve);
    }

    public static Class<?> c(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static String d(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
