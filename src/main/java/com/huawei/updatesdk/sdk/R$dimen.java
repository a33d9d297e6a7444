/*
 * Wraps one reflective call: a required return supertype, a method name and parameter types are
 * fixed at construction. Each invocation looks the method up again on the receiver's runtime class
 * through findMethod. invokeVirtual builds an AssertionError when no suitable method exists,
 * invokeOrNull returns null instead, and invokeUnchecked runs invokeVirtual while turning a
 * checked cause from the called method into AssertionError. Reflection exceptions leave
 * Method.invoke through sneakyRethrow unchanged and undeclared. Error messages come from slices of
 * encodedData, decoded first by decodeRange with a per-slice key and then by decodeWithKeys.
 */
package com.huawei.updatesdk.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Looks up a public method by name and parameter types on an object's class and invokes it.
 */
public class R$dimen<T> {
    /**
     * Read one by one by the checks in invokeVirtual, from index 0 to 5; index 4 decides whether
     * its lookup loop runs again.
     */
    private static int[] keysA = {48858974, 92004950, 14656776, 16583474, 91735893, 32871316};
    /**
     * Single check value used by invokeOrNull after wrapping a checked cause; keysC plays the same
     * role in invokeUnchecked.
     */
    private static int[] keysB = {85244286};
    private static int[] keysC = {73087952};
    private static int[] keysDecoder = {92550813, 32079181, 16235060, 94563845};
    /**
     * The slices 0..29, 29..36, 36..62, 62..82 and 82..102 are decoded with the keys 5023, 9739,
     * 9684, 3416 and 6414 respectively, each slice by its own key.
     */
    private static short[] encodedData = {(short) 5528, (short) 23445, (short) 17127, (short) -5096, (short) 5565, (short) 23454, (short) 17121, (short) -5100, (short) 5544, (short) 23455, (short) 17134, (short) -5095, (short) 5613, (short) 23448, (short) 17133, (short) -5099, (short) 5537, (short) 23455, (short) 17058, (short) -5106, (short) 5538, (short) 23439, (short) 17058, (short) -5117, (short) 5548, (short) 23447, (short) 17134, (short) -5030, (short) 5613, (short) 8212, (short) 28170, (short) 30562, (short) -9828, (short) 8246, (short) 28171, (short) 30518, (short) 9126, (short) 28126, (short) 29862, (short) -9633, (short) 9126, (short) 28099, (short) 29884, (short) -9637, (short) 9206, (short) 28127, (short) 29883, (short) -9633, (short) 9187, (short) 28116, (short) 29929, (short) -9651, (short) 9193, (short) 28098, (short) 29929, (short) -9660, (short) 9188, (short) 28122, (short) 29868, (short) -9656, (short) 9202, (short) 28048, (short) 2911, (short) 17746, (short) 23584, (short) -3361, (short) 2938, (short) 17753, (short) 23590, (short) -3373, (short) 2927, (short) 17752, (short) 23653, (short) -3390, (short) 2930, (short) 17759, (short) 23584, (short) -3369, (short) 2942, (short) 17749, (short) 23594, (short) -3383, (short) 7945, (short) 20740, (short) 18550, (short) -6519, (short) 7980, (short) 20751, (short) 18544, (short) -6523, (short) 7993, (short) 20750, (short) 18483, (short) -6508, (short) 7972, (short) 20745, (short) 18550, (short) -6527, (short) 7976, (short) 20739, (short) 18556, (short) -6497};
    /**
     * Required supertype of the found method's return type; null switches that check off in
     * findMethod.
     */
    public final Class<?> targetClass;
    public final String methodName;
    /**
     * Exact parameter types passed to Class.getMethod; an empty array matches a no-argument
     * method.
     */
    public final Class[] parameterTypes;

    public static String newString(char[] chars) {
        return new String(chars);
    }

    // XORs the entries start..end of encodedData with the given key.
    private static String decodeRange(int start, int end, int key) {
        // The result has exactly end - start chars, so start must not exceed end and end must stay
        // within encodedData. Each short is sign-extended to int before the XOR, and the char cast
        // keeps the low 16 bits: a short -1 (0xffff) XOR 0x00ff gives char 0xff00.
        char[] chars = new char[(end - start)];
        for (int offset = 0; offset < end - start; offset++) {
            chars[offset] = (char) (encodedData[start + offset] ^ key);
        }
        return newString(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendFourth(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static String buildString(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    // XORs each character with a key that repeats every four characters; the key checks only add control-flow noise.
    private static String decodeWithKeys(String str) {
        // Second decoding layer, applied to the output of decodeRange. After the char cast the
        // position keys are 0x0652, 0x4864 and 0x511d, and position 3 is inverted.
        StringBuilder newStringBuilder = newStringBuilder();
        char[] toCharArray = toCharArray(str);
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendFirst(newStringBuilder, (char) (toCharArray[i] ^ 0x40652));
                    int check = keysDecoder[1];
                    if (check >= 0 && check % (0x35fecf6 ^ check) == 32079181) {
                    }
                    break;
                }
                case 1: {
                    appendSecond(newStringBuilder, (char) (toCharArray[i] ^ 0x58634864));
                    int check = keysDecoder[2];
                    if (check >= 0 && check % (0x34fd2c1 ^ check) == 16235060) {
                    }
                    break;
                }
                case 2: {
                    appendThird(newStringBuilder, (char) (toCharArray[i] ^ 0x522e511d));
                    int check = keysDecoder[3];
                    if (check >= 0 && check % (0x491ca4 ^ check) == 94563845) {
                    }
                    break;
                }
                default: {
                    appendFourth(newStringBuilder, (char) (toCharArray[i] ^ -1));
                    int check = keysDecoder[0];
                    if (check >= 0) {
                        int result;
                        do {
                            result = check & (0x22daaf8 ^ check);
                            check = 92279813;
                        } while (result != 92279813);
                    }
                    break;
                }
            }
        }
        return buildString(newStringBuilder);
    }

    /**
     * Stores the three lookup inputs; no lookup happens until one of the invoke methods runs.
     */
    public R$dimen(Class<?> targetClass, String methodName, Class... parameterTypes) {
        this.targetClass = targetClass;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    /**
     * Calls getClass, so a null receiver throws NullPointerException before any lookup.
     */
    public static Class classOf(Object obj) {
        return obj.getClass();
    }

    public static Method lookupMethod(R$dimen r$dimen, Class cls) {
        return r$dimen.findMethod(cls);
    }

    /**
     * Any throwable from Method.invoke, including the checked IllegalAccessException and
     * InvocationTargetException, leaves through sneakyRethrow without being wrapped. That is why
     * callers can catch those checked types here.
     */
    public static Object invokeMethod(Method method, Object obj, Object[] objArr) {
        try {
            return method.invoke(obj, objArr);
        } catch (Throwable th) {
            throw R$dimen.sneakyRethrow(th);
        }
    }

    public static Throwable attachCauseA(AssertionError assertionError, Throwable th) {
        return assertionError.initCause(th);
    }

    public static String internStringA(String str) {
        return str.intern();
    }

    public static String decodeKeyedText(String str) {
        return decodeWithKeys(str);
    }

    // Returns the public method named methodName, or null if it is missing or its return type does not fit targetClass.
    public final Method findMethod(Class<?> cls) {
        // A null name returns null at once. Class.getMethod searches public members, including
        // inherited ones, and a NoSuchMethodException becomes null. The return type must then be
        // assignable to targetClass: with targetClass Number, a method returning Integer is kept
        // and one returning String gives null. With targetClass Object a method returning int is
        // still rejected, since Object.class.isAssignableFrom(int.class) is false.
        String name = methodNameOf(this);
        if (name == null) {
            return null;
        }
        Method method;
        try {
            method = getMethodNamed(cls, name, parameterTypesOf(this));
            // 1 is the PUBLIC modifier bit
            if ((modifiersOf(method) & 1) == 0) {
                method = null;
            }
        } catch (NoSuchMethodException e) {
            method = null;
        }
        if (method != null) {
            Class returnType = targetClassOf(this);
            if (returnType != null && !isAssignable(returnType, returnTypeOf(method))) {
                return null;
            }
        }
        return method;
    }

    public static StringBuilder appendStringA(StringBuilder stringBuilder, String str) {
        return stringBuilder.append(str);
    }

    public static StringBuilder newErrorBuilder() {
        return new StringBuilder();
    }

    public static String decodeSegmentA(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static StringBuilder appendObjectA(StringBuilder stringBuilder, Object obj) {
        return stringBuilder.append(obj);
    }

    public static String buildStringA(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    /**
     * Looks the method up afresh on the receiver's runtime class for each call, so one instance
     * works across unrelated receiver types; a null receiver fails in classOf.
     */
    public Object invokeVirtual(T t, Object... objArr) {
        StringBuilder newBuilderFor;
        int loopCheck;
        do {
            Method lookupMethod = lookupMethod(this, classOf(t));
            if (lookupMethod != null) {
                try {
                    // lets the catch below compile; invokeMethod rethrows such exceptions unchecked
                    if (false) {
                        throw (IllegalAccessException) null;
                    }
                    return invokeMethod(lookupMethod, t, objArr);
                } catch (IllegalAccessException e) {
                    // The message is the decoded slice 0..29 followed by the method's toString,
                    // and the original IllegalAccessException is kept as the cause.
                    StringBuilder newErrorBuilder = newErrorBuilder();
                    appendStringA(newErrorBuilder, internStringA(decodeKeyedText(decodeSegmentA(0, 29, 5023))));
                    int check = keysA[0];
                    if (check >= 0) {
                        int result;
                        do {
                            result = check % (0x258f8f8 ^ check);
                            check = 2328774;
                        } while (result != 2328774);
                    }
                    appendObjectA(newErrorBuilder, lookupMethod);
                    int nextCheck = keysA[1];
                    if (nextCheck >= 0 && nextCheck % (0x556edd5 ^ nextCheck) == 459129) {
                    }
                    String message = buildStringA(newErrorBuilder);
                    AssertionError assertionError = new AssertionError(message);
                    attachCauseA(assertionError, e);
                    int unusedCheck = keysA[2];
                    throw assertionError;
                }
            }
            // No suitable method was found: the message joins the decoded slice 29..36, the method
            // name, the decoded slice 36..62 and, after the loop, the receiver's toString.
            newBuilderFor = newBuilderFor(internStringD(decodeKeyedTextD(decodeSegmentD(29, 36, 9739))));
            appendStringF(newBuilderFor, nameOf(this));
            int check = keysA[3];
            if (check >= 0) {
                int result;
                do {
                    result = check & (0xa00abc ^ check);
                    check = 6095106;
                } while (result != 6095106);
            }
            appendStringB(newBuilderFor, internStringE(decodeKeyedTextE(decodeSegmentE(36, 62, 9684))));
            loopCheck = keysA[4];
        } while (loopCheck >= 0 && (loopCheck & (0x55730e3 ^ loopCheck)) == 0);
        appendObjectB(newBuilderFor, t);
        int check = keysA[5];
        if (check >= 0) {
            int result;
            do {
                result = check & (0x1085cb1 ^ check);
                check = 16089860;
            } while (result != 16089860);
        }
        String message = buildStringB(newBuilderFor);
        // Thrown without a cause, unlike the IllegalAccessException branch.
        throw new AssertionError(message);
    }

    public static Class targetClassOf(R$dimen r$dimen) {
        return r$dimen.targetClass;
    }

    public static Class returnTypeOf(Method method) {
        return method.getReturnType();
    }

    public static boolean isAssignable(Class cls, Class cls2) {
        return cls.isAssignableFrom(cls2);
    }

    public static Class classOfObject(Object obj) {
        return obj.getClass();
    }

    public static Method lookupMethodB(R$dimen r$dimen, Class cls) {
        return r$dimen.findMethod(cls);
    }

    public static Object invokeMethodB(Method method, Object obj, Object[] objArr) {
        try {
            return method.invoke(obj, objArr);
        } catch (Throwable th) {
            throw R$dimen.sneakyRethrow(th);
        }
    }

    public static StringBuilder appendStringB(StringBuilder stringBuilder, String str) {
        return stringBuilder.append(str);
    }

    public static String decodeSegmentB(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    /**
     * getTargetException returns the exception thrown by the invoked method itself, not the
     * reflective wrapper.
     */
    public static Throwable unwrapTargetA(InvocationTargetException invocationTargetException) {
        return invocationTargetException.getTargetException();
    }

    public static String internStringB(String str) {
        return str.intern();
    }

    public static String decodeKeyedTextA(String str) {
        return decodeWithKeys(str);
    }

    public static Throwable attachCauseB(AssertionError assertionError, Throwable th) {
        return assertionError.initCause(th);
    }

    /**
     * Routes through invokeVirtual, so a missing method throws AssertionError here rather than
     * returning null.
     */
    public static Object invokeDirect(R$dimen r$dimen, Object obj, Object[] objArr) {
        return r$dimen.invokeVirtual(obj, objArr);
    }

    public static Throwable unwrapTargetB(InvocationTargetException invocationTargetException) {
        return invocationTargetException.getTargetException();
    }

    public static String decodeSegmentC(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String internStringC(String str) {
        return str.intern();
    }

    public static String decodeKeyedTextC(String str) {
        return decodeWithKeys(str);
    }

    public static Throwable attachCauseC(AssertionError assertionError, Throwable th) {
        return assertionError.initCause(th);
    }

    // XORs each character with a key that repeats every four characters.
    private static String decodeXorOnlyB(String str) {
        // Restart-free variant with effective keys 0x7853, 0xaffd and 0xc788 for positions 0 to 2;
        // position 3 is inverted.
        StringBuilder stringBuilder = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x37853));
                    break;
                case 1:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x582caffd));
                    break;
                case 2:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x5278c788));
                    break;
                default:
                    stringBuilder.append((char) (toCharArray[i] ^ -1));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The returned builder comes from an external helper passed the decoded text; invokeVirtual
     * then appends the method name and more decoded text to it.
     */
    public static StringBuilder newBuilderFor(String str) {
        return com.bilibili.api.R$idayout.a(str);
    }

    public static String nameOf(R$dimen r$dimen) {
        return r$dimen.methodName;
    }

    public static StringBuilder appendStringF(StringBuilder stringBuilder, String str) {
        return stringBuilder.append(str);
    }

    public static String decodeKeyedTextD(String str) {
        return decodeWithKeys(str);
    }

    public static String decodeSegmentD(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String internStringD(String str) {
        return str.intern();
    }

    public static StringBuilder appendObjectB(StringBuilder stringBuilder, Object obj) {
        return stringBuilder.append(obj);
    }

    public static String buildStringB(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    public static String internStringE(String str) {
        return str.intern();
    }

    public static String decodeKeyedTextE(String str) {
        return decodeWithKeys(str);
    }

    public static String decodeSegmentE(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String methodNameOf(R$dimen r$dimen) {
        return r$dimen.methodName;
    }

    public static Class[] parameterTypesOf(R$dimen r$dimen) {
        return r$dimen.parameterTypes;
    }

    public static Method getMethodNamed(Class cls, String str, Class[] clsArr) throws NoSuchMethodException {
        return cls.getMethod(str, clsArr);
    }

    public static int modifiersOf(Method method) {
        return method.getModifiers();
    }

    /**
     * Returns null when findMethod finds nothing or the call raises IllegalAccessException. An
     * InvocationTargetException from the called method is unwrapped. The resulting AssertionError
     * is thrown when the keysB check passes; otherwise the while loop repeats the whole lookup and
     * call.
     */
    public Object invokeOrNull(T t, Object... objArr) {
        while (true) {
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                Method lookupMethod = lookupMethodB(this, classOfObject(t));
                Object result = null;
                if (lookupMethod != null) {
                    try {
                        if (false) {
                            throw (IllegalAccessException) null;
                        }
                        // An IllegalArgumentException for mismatched arguments is unchecked, so it
                        // is not caught here and propagates out of the method.
                        result = invokeMethodB(lookupMethod, t, objArr);
                    } catch (IllegalAccessException e) {
                        // an inaccessible method yields null
                    }
                }
                return result;
            } catch (InvocationTargetException e) {
                Throwable cause = unwrapTargetA(e);
                // Errors such as OutOfMemoryError are not RuntimeExceptions, so they too end up as
                // the cause of the AssertionError built from the decoded slice 62..82.
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                AssertionError assertionError = new AssertionError(internStringB(decodeKeyedTextA(decodeSegmentB(62, 82, 3416))));
                attachCauseB(assertionError, cause);
                int check = keysB[0];
                if (check < 0 || (check & (0x15fe005 ^ check)) != 0) {
                    throw assertionError;
                }
            }
        }
    }

    /**
     * Unlike invokeOrNull, a missing method or an IllegalAccessException ends in an AssertionError
     * from invokeVirtual. A RuntimeException thrown by the called method is rethrown unchanged,
     * and any other cause is wrapped in an AssertionError whose message is the decoded slice
     * 82..102.
     */
    public Object invokeUnchecked(T t, Object... objArr) {
        try {
            if (false) {
                throw (InvocationTargetException) null;
            }
            return invokeDirect(this, t, objArr);
        } catch (InvocationTargetException e) {
            Throwable cause = unwrapTargetB(e);
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            AssertionError assertionError = new AssertionError(internStringC(decodeKeyedTextC(decodeSegmentC(82, 102, 6414))));
            attachCauseC(assertionError, cause);
            int check = keysC[0];
            if (check >= 0) {
                int result;
                do {
                    result = check % (0xecdda ^ check);
                    check = 345542;
                } while (result != 345542);
            }
            throw assertionError;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check happens at run time and the
        // original throwable is thrown. Callers infer T as RuntimeException, which spares them a
        // throws clause. The RuntimeException return type lets them write throw sneakyRethrow(th),
        // so the compiler sees that path end.
        throw (T) thrown;
    }
}
