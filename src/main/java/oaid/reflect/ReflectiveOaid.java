/*
 * Loads a class by name when this class initializes, creates one instance through its no-argument
 * constructor and looks up four methods that take a Context. Only the second method is kept as
 * getOaidMethod, and the other lookups just have to succeed. Any exception is logged, and the
 * fields keep whatever was reached before it. getOaid calls the stored method reflectively and
 * returns its String result, or null.
 */
package oaid.reflect;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class ReflectiveOaid {
    private static short[] strings = {6277, 6281, 6283, 6344, 6279, 6280, 6274, 6292, 6281, 6287, 6274, 6344, 6287, 6274, 6344, 6287, 6283, 6294, 6282, 6344, 6319, 6274, 6326, 6292, 6281, 6288, 6287, 6274, 6275, 6292, 6319, 6283, 6294, 6282, 965, 967, 982, 1015, 998, 1003, 998, 5179, 5177, 5160, 5139, 5149, 5141, 5144, 6352, 6354, 6339, 6369, 6390, 6398, 6387, 991, 989, 972, 1017, 1017, 1009, 1020, 6711, 6682, 6683, 6672, 6666, 6679, 6680, 6679, 6683, 6668, 6707, 6687, 6672, 6687, 6681, 6683, 6668, 6824, 6847, 6844, 6838, 6847, 6841, 6830, 6906, 6847, 6818, 6841, 6847, 6826, 6830, 6835, 6837, 6836, 6907, 3332, 3369, 3368, 3363, 3385, 3364, 3371, 3364, 3368, 3391, 3328, 3372, 3363, 3372, 3370, 3368, 3391, 4459, 4460, 4468, 4461, 4457, 4455, 4386, 4455, 4474, 4449, 4455, 4466, 4470, 4459, 4461, 4460, 4387};
    private static String decode(int i, int i1, int i2) {
        char[] decoded = new char[(i1) - (i)];
        for(int i3 = 0; i3 < (i1) - (i); i3++) {
           decoded[i3] = (char)((strings[i3 + (i)]) ^ i2);
        }
        return new String(decoded);
    }
    public static Class<?> clazz;
    public static Object instance;

    public static Method getOaidMethod;

    static {
        Class<?> cl = null;
        Object o = null;

        Method oa = null;

        try {
            // If the class is absent, all three fields stay null.
            cl = Class.forName(decode(0, 34, 6374));
            o = cl.newInstance();

            // Every lookup shares one try block. A failure here leaves oa null, while a failure at
            // the later two lookups keeps the oa already assigned.
            cl.getMethod(decode(34, 41, 930), Context.class);

            oa = cl.getMethod(decode(41, 48, 5212), Context.class);

            cl.getMethod(decode(48, 55, 6327), Context.class);
            cl.getMethod(decode(55, 62, 952), Context.class);

        } catch (Exception e) {
            Log.e(decode(62, 79, 6782), decode(79, 97, 6874), e);
        }
        // The assignments follow the try, so instance can be non-null while getOaidMethod is null.
        clazz = cl;
        instance = o;
        getOaidMethod = oa;
    }

    /**
     * A null instance or method returns null without any call. An invocation failure, or a result
     * that is not a String, is caught, logged and also returns null.
     */
    public static String invokeString(Context context, Method mId) {
        String ret = null;
        if (instance != null && mId != null) {
            try {
                Object res = mId.invoke(instance, context);
                if (res != null) {
                    ret = (String) res;
                }
            } catch (Exception e) {
                Log.e(decode(97, 114, 3405), decode(114, 131, 4354), e);
            }
        }

        return ret;
    }



    /**
     * Ignores getOaidMethod, so this can be true while getOaid still returns null.
     */
    public static boolean isAvailable() {
        return (clazz != null) && (instance != null);
    }

    public static String getOaid(Context context) {
        return invokeString(context, getOaidMethod);
    }



}
