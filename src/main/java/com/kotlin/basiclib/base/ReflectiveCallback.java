/*
 * Wraps a reflected Method as a NavCallback so the inherited entry point a(type) can call it. a
 * first passes the requested class to NavCallback.checkInstantiable, then calls the stored method
 * with a null receiver and the arguments (type, Object.class), and casts the result to T. Because
 * the receiver is null, the wrapped method must be static, and it must take two parameters that
 * accept Class values. Any exception thrown inside it reaches the caller wrapped in
 * InvocationTargetException.
 */
package com.kotlin.basiclib.base;

import com.tencent.connect.NavCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 基于反射的回调封装
 */
public class ReflectiveCallback extends NavCallback {
    /**
     * Set once in the constructor and read back through getMethod; a call to a fails with
     * NullPointerException if it was null.
     */
    public final Method method;

    public ReflectiveCallback(Method method) {
        this.method = method;
    }

    @Override
    public <T> T a(Class<T> type) throws IllegalAccessException, InvocationTargetException {
        // The check runs before the reflective call, so a failure there stops the method from
        // being invoked at all.
        verifyClass(type);
        // The unchecked cast to T is not checked here; a mismatched return value only fails later,
        // where the caller uses it as T.
        return (T)invokeMethod(getMethod(this), null, new Object[]{type, Object.class});
    }

    private static int[] keysA = {46703261,70979804,99535155,94776648};

    private static int[] keysB = {55209890};

    private static int[] keysC = {56160502};

    private static String unscrambleKeyed(String encoded) {
StringBuilder sb = new StringBuilder();
char[] flat = encoded.toCharArray();
for (int i = 0; i < flat.length; ++i) {
    switch (i % 4) {
        case 0:
            sb.append((char)(flat[i] ^ 0x1DAB3));
            break;
        case 1:
            sb.append((char)(flat[i] ^ 0x56752106));
            break;
        case 2:
            sb.append((char)(flat[i] ^ 0xA9FB5319));
            break;
        default:
            sb.append((char)(~flat[i]));
            break;
    }
}
return sb.toString();}

    private static String unscramble(String encoded) {
StringBuilder sb = new StringBuilder();
char[] flat = encoded.toCharArray();
for (int i = 0; i < flat.length; ++i) {
    switch (i % 4) {
        case 0:
            sb.append((char)(flat[i] ^ 0x1AF41));
            break;
        case 1:
            sb.append((char)(flat[i] ^ 0x56669125));
            break;
        case 2:
            sb.append((char)(flat[i] ^ 0x1E76D3D0));
            break;
        default:
            sb.append((char)(~flat[i]));
            break;
    }
}
return sb.toString();}

    public static Method getMethod(ReflectiveCallback r) { return r.method; }
    /**
     * Passing null for o is valid only for static methods; for an instance method Method.invoke
     * throws NullPointerException.
     */
    public static Object invokeMethod(Method m, Object o, Object[] p) throws IllegalAccessException, InvocationTargetException { return m.invoke(o, p); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendChar(StringBuilder sb, char a) { return sb.append(a); }
    public static StringBuilder appendChar2(StringBuilder sb, char b) { return sb.append(b); }
    public static StringBuilder appendChar3(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendChar4(StringBuilder sb, char d) { return sb.append(d); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    public static StringBuilder createBuilder() { return new StringBuilder(); }
    public static void verifyClass(Class type) { NavCallback.checkInstantiable(type); }
}
