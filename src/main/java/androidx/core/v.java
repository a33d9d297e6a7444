/*
 * Cleans an X.509 certificate chain by delegating to a method held through reflection. The
 * constructor stores a target object and a Method. a() converts the list to an X509Certificate
 * array and invokes that method on the target with the array, a decoded three-character string and
 * the host name. Reflective failures are translated: an InvocationTargetException becomes
 * SSLPeerUnverifiedException, an IllegalAccessException becomes AssertionError, and anything else
 * is rethrown unchanged through rethrowUnchecked. The static tables feed the string decoding that
 * builds the middle argument.
 */
package androidx.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Cleans a certificate chain by invoking a method through reflection.
 *
 */
public final class v extends u {
  private static int[] keysSingle = {33754252};
  private static int[] keysQuad = {36475021, 54149624, 59173983, 78617747};
  /**
   * Three entries, all consumed by decodeConstant(0, 3, 6653) in a().
   */
  private static short[] shortKeys = {21878, 1242, 13911};

  public static StringBuilder appendCharOne(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static StringBuilder appendCharTwo(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static String buildString(StringBuilder builder) {
    return builder.toString();
  }

  public static Method getMethod(v cleaner) {
    return cleaner.method;
  }

  public static Object getTarget(v cleaner) {
    return cleaner.target;
  }

  public final Method method;
  public final Object target;

  public static String decodeConstant(int start, int end, int key) {
    return decodeChars(start, end, key);
  }

  public static String decodeString(String s) {
    return xorDecode(s);
  }

  public static String internString(String s) {
    return s.intern();
  }

  /**
   * Any Throwable from Method.invoke, including InvocationTargetException and
   * IllegalAccessException, leaves through rethrowUnchecked unchanged rather than wrapped.
   */
  public static Object invokeMethod(Method method, Object target, Object[] args) {
    try {
      return method.invoke(target, args);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * T is inferred as RuntimeException at call sites, so checked exceptions pass without a throws
   * clause. The method never returns; its RuntimeException return type lets callers write throw
   * rethrowUnchecked(t) so the compiler sees the branch end.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
    throw (T) t;
  }

  public static AssertionError newAssertionError(Object detail) {
    return new AssertionError(detail);
  }

  public static String getInvocationMessage(InvocationTargetException e) {
    return e.getMessage();
  }

  public static Throwable initCauseOf(SSLPeerUnverifiedException e, Throwable cause) {
    return e.initCause(cause);
  }

  public static String newString(char[] chars) {
    return new String(chars);
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  public static StringBuilder appendCharThree(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static StringBuilder appendCharFour(StringBuilder builder, char c) {
    return builder.append(c);
  }

  // XORs a slice of the packed table with a single key
  private static String decodeChars(int start, int end, int key) {
    char[] s = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      s[i] = (char) (shortKeys[start + i] ^ key);
    }
    return newString(s);
  }

  // XOR-decodes with a key that rotates every four characters
  private static String xorDecode(String input) {
    restart:
    while (true) {
      StringBuilder output = newBuilder();
      char[] chars = toCharArray(input);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0: {
            appendCharFour(output, (char) (chars[i] ^ 0x34cd9));
            int check = keysQuad[1];
            if (check >= 0 && (check & (0x4fbeef ^ check)) == 0) {
              continue restart;
            }
            break;
          }
          case 1: {
            appendCharOne(output, (char) (chars[i] ^ 0x581e1d74));
            int check = keysQuad[2];
            if (check >= 0 && check % (0xc8c891 ^ check) == 0) {
              continue restart;
            }
            break;
          }
          case 2: {
            appendCharTwo(output, (char) (chars[i] ^ 0x1dcd2feb));
            int check = keysQuad[3];
            if (check >= 0 && check % (0xf3affe ^ check) == 0) {
              continue restart;
            }
            break;
          }
          default: {
            appendCharThree(output, (char) ~chars[i]);
            int check = keysQuad[0];
            if (check >= 0) {
              while ((check & (0xad18be ^ check)) <= 0) {}
            }
            break;
          }
        }
      }
      return buildString(output);
    }
  }

  private static String xorDecodeAlternate(String input) {
    StringBuilder output = new StringBuilder();
    char[] chars = input.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          output.append((char) (chars[i] ^ 0x31684));
          break;
        case 1:
          output.append((char) (chars[i] ^ 0x580e381a));
          break;
        case 2:
          output.append((char) (chars[i] ^ 0xe8adb601));
          break;
        default:
          output.append((char) ~chars[i]);
          break;
      }
    }
    return output.toString();
  }

  /**
   * The catches for InvocationTargetException and IllegalAccessException receive those exceptions
   * because invokeMethod rethrows them unchanged.
   */
  @Override
  public List<Certificate> a(List<Certificate> chain, String hostName) {
    try {
      try {
        // lets the checked exceptions of the reflective call be caught below
        if (false) {
          throw (InvocationTargetException) null;
        }
        if (false) {
          throw (IllegalAccessException) null;
        }
        X509Certificate[] inputChain = chain.toArray(new X509Certificate[chain.size()]);
        // The cast checks only that the result is a List; element types are not checked at this
        // point.
        return (List<Certificate>)
            invokeMethod(getMethod(this), getTarget(this), new Object[] {inputChain, internString(
                decodeString(decodeConstant(0, 3, 6653))), hostName});
      } catch (InvocationTargetException e) {
        // Keeps the original message and sets the InvocationTargetException as the cause, so
        // callers see one SSL exception type.
        SSLPeerUnverifiedException sslE = new SSLPeerUnverifiedException(getInvocationMessage(e));
        initCauseOf(sslE, e);
        int check = keysSingle[0];
        if (check >= 0) {
          while (check % (0x34ceafd ^ check) <= 0) {}
        }
        throw sslE;
      } catch (IllegalAccessException e) {
        throw newAssertionError(e);
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Every v instance equals every other regardless of its target and method, and the constant
   * hashCode keeps equal objects in the same hash bucket.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof v;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public v(Object target, Method method) {
    this.target = target;
    this.method = method;
  }
}
