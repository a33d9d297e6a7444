/*
 * Looks up the trusted root certificate for a given certificate by calling a reflected method on
 * an X509TrustManager, and bases equality and hashing on that trust manager and method pair. The
 * constructor sets the two final fields once, and they are the only state that findCertificate,
 * equals and hashCode read, each through a static accessor. findCertificate invokes the method
 * with the certificate as its single argument and unwraps the TrustAnchor it gets back. Two
 * private helpers rebuild a string character by character, choosing a mapping by index modulo 4.
 */
package com.taobao.accs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class AssetLoader extends com.taobao.agoo.R$styleable {
    /**
     * Check values that decodeLooped reads after each character. Entries 1 and 3 feed the do-while
     * loops at positions 0 and 2, and entries 2 and 0 decide whether positions 1 and 3 send
     * decoding back to the start.
     */
    private static int[] KEYS = new int[]{3054475, 77352432, 48299944, 95342722};
    /**
     * Invoked with trustManager as the receiver and one X509Certificate as the argument. It must
     * return a TrustAnchor or null, or the cast in findCertificate fails.
     */
    public final Method method;
    public final X509TrustManager trustManager;

    /**
     * Stores both references as given. equals and hashCode later call methods on both, so they
     * need non-null values.
     */
    public AssetLoader(X509TrustManager trustManager, Method method) {
        this.method = method;
        this.trustManager = trustManager;
    }

    /**
     * Returns the certificate inside the TrustAnchor that the reflected method finds for cert. It
     * returns null when there is no anchor or when the invoked method throws. An
     * IllegalAccessException becomes a message-less AssertionError, so an inaccessible method
     * fails loudly instead of looking like "not trusted".
     */
    @Override
    public X509Certificate findCertificate(X509Certificate cert) {
        try {
            // Method.invoke spreads the one-element array into a single certificate parameter. A
            // result of another type makes the cast throw ClassCastException, which this method
            // does not catch.
            TrustAnchor trustAnchor = (TrustAnchor)invokeMethod(getMethodForInvoke(this), getTrustManagerForInvoke(this), new Object[]{cert});
            // A null anchor is passed on as null rather than dereferenced.
            return trustAnchor != null ? getTrustedCert(trustAnchor) : null;
        } catch (IllegalAccessException e) {
            throw newAssertionError();
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever the invoked method threw, so every such
            // failure is reported as "no anchor found".
            return null;
        }
    }

    /**
     * Two loaders are equal when their trust managers are equal by the trust manager's own equals
     * and their methods are equal by Method.equals. Method.equals compares declaring class, name,
     * parameter types and return type.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof AssetLoader) {
            AssetLoader other = (AssetLoader)obj;
            // The receiver's fields are the ones whose equals is called, so this loader needs
            // non-null fields, while a null field in other simply yields false.
            return equalsObjects(getTrustManagerA(this), getTrustManagerB(other)) && methodEquals(getMethodA(this), getMethodB(other));
        } else {
            return false;
        }
    }

    /**
     * Combines the same two fields that equals compares, so equal loaders hash alike. For example,
     * a method hash of 2 and a trust-manager hash of 5 give 2 * 31 + 5 = 67. Larger values wrap
     * around as int arithmetic.
     */
    @Override
    public int hashCode() {
        int trustManagerHash = hashOf(getTrustManagerHash(this));
        int methodHash = hashMethod(getMethodHash(this));
        return methodHash * 31 + trustManagerHash;
    }

    public static AssertionError newAssertionError() {
        return new AssertionError();
    }

    public static X509TrustManager getTrustManagerA(AssetLoader holder) {
        return holder.trustManager;
    }

    public static X509TrustManager getTrustManagerB(AssetLoader holder) {
        return holder.trustManager;
    }

    /**
     * Calls equals on a, so a must be non-null. b may be null and then normally compares unequal.
     */
    public static boolean equalsObjects(Object a, Object b) {
        return a.equals(b);
    }

    public static Method getMethodA(AssetLoader holder) {
        return holder.method;
    }

    public static Method getMethodB(AssetLoader holder) {
        return holder.method;
    }

    public static boolean methodEquals(Method left, Object right) {
        return left.equals(right);
    }

    public static X509TrustManager getTrustManagerHash(AssetLoader holder) {
        return holder.trustManager;
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static Method getMethodHash(AssetLoader holder) {
        return holder.method;
    }

    public static int hashMethod(Method method) {
        return method.hashCode();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThird(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static Method getMethodForInvoke(AssetLoader loader) {
        return loader.method;
    }

    public static X509TrustManager getTrustManagerForInvoke(AssetLoader loader) {
        return loader.trustManager;
    }

    /**
     * Exceptions thrown inside the target method reach the caller wrapped in
     * InvocationTargetException. An inaccessible method raises IllegalAccessException instead.
     */
    public static Object invokeMethod(Method method, Object target, Object[] arguments) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, arguments);
    }

    public static X509Certificate getTrustedCert(TrustAnchor trustAnchor) {
        return trustAnchor.getTrustedCert();
    }

    /**
     * Maps each character by its index modulo 4. Indices 0 to 2 are XORed with a fixed int, and
     * the char cast keeps only the low 16 bits of the result. Index 3 is bitwise complemented. An
     * empty input gives an empty string.
     */
    private static String decodeXorSimple(String source) {
        StringBuilder builder = new StringBuilder();
        char[] chars = source.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3e2f9));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5855a4a8));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x42d571bb));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }

        return builder.toString();
    }

    /**
     * Uses the same four-way position mapping as decodeXorSimple but with its own XOR constants,
     * and reads one KEYS entry after appending each character.
     */
    private static String decodeLooped(String source) {
        // Decoding starts over from the beginning whenever a check value matches.
        restart:
        while (true) {
            // A new builder and character copy are made on every pass, so a restart drops all
            // characters appended before it.
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(source);

            for (int i = 0; i < chars.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendFirst(builder, (char) (chars[i] ^ 0x40e39));
                        int check = KEYS[1];
                        if (check >= 0) {
                            int remainder;
                            do {
                                remainder = check % (0x50e0a2b ^ check);
                                check = 24624698;
                            } while (remainder != 24624698);
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(builder, (char) (chars[i] ^ 0x58643163));
                        int check = KEYS[2];
                        if (check >= 0 && check % (0x26b67d7 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThird(builder, (char) (chars[i] ^ 0x5282cfb7));
                        int check = KEYS[3];
                        if (check >= 0) {
                            int remainder;
                            do {
                                remainder = check % (0x5df3f23 ^ check);
                                check = 5739766;
                            } while (remainder != 5739766);
                        }
                        break;
                    }
                    default: {
                        // Complementing flips all 16 bits, so the character 0x0041 becomes 0xFFBE.
                        appendInverted(builder, (char) (~chars[i]));
                        int check = KEYS[0];
                        if (check >= 0 && check % (0x2f12d14 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }

            return toText(builder);
        }
    }
}
