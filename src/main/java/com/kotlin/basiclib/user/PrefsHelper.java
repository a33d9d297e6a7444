/*
 * Creates new objects by calling a stored reflective Constructor with no arguments, through the
 * a() method it implements for h$2. Before each attempt, a() rebuilds two message strings: it XORs
 * a slice of encodedStrings with one key, passes the result through the position-based decoder,
 * then interns it. Those strings frame the error message when construction fails; constructor
 * failures are rethrown as RuntimeException and access failures as AssertionError. The public
 * static methods are one-line wrappers over StringBuilder, String, Constructor and exception
 * calls.
 */
package com.kotlin.basiclib.user;

import com.bilibili.api.R$idayout;
import com.meizu.flyme.openidsdk.R$integer;
import com.tencent.a.h$2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates new instances through a stored constructor.
 */
public class PrefsHelper implements h$2 {

  /**
   * Gate values read by xorDecode, one entry per position class.
   */
  private static int[] keyTableA = new int[]{75053742, 19608267, 76652999, 29276560};
  /**
   * Gate values read in a()'s catch blocks: entries 2 and 3 for InstantiationException, entries 0
   * and 1 for InvocationTargetException.
   */
  private static int[] keyTableB = new int[]{92862383, 51816460, 7864936, 10138837};
  /**
   * Thirty values that a() splits into two slices, [0, 13) and [13, 30), each decoded with its own
   * key.
   */
  private static short[] encodedStrings = {
    27647, 21372, -31536, -2247, 27575, 21291, -31529, -2270,
    27647, 21354, -31541, -2262, 27564, 24959, 22924, -29130,
    -569, 24924, 22921, -29057, -545, 24918, 22989, -29130,
    -571, 24911, 22914, -29132, -562, 24857
  };

  /**
   * The only instance state; it is final and is read through three identical getters.
   */
  public final Constructor constructor;

  // XORs the slice [start, end) of encodedStrings with the given key.
  private static String decodeRange(int start, int end, int xorKey) {
    // end must be at least start and both must lie within the table, or the allocation or the
    // index access throws.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; ++index) {
      // The short is sign-extended before the XOR and cut back to 16 bits by the cast, so its sign
      // does not change the resulting char.
      chars[index] = (char) (encodedStrings[start + index] ^ xorKey);
    }
    return newString(chars);
  }

  public PrefsHelper(R$integer integer, Constructor constructor) {
    this.constructor = constructor;
  }

  public static String decodeRangeA(int start, int end, int xorKey) {
    return decodeRange(start, end, xorKey);
  }

  public static String decodeStrA(String str) {
    return xorDecode(str);
  }

  public static String internStrA(String raw) {
    // intern returns the canonical pooled instance, so equal decoded strings share one object.
    return raw.intern();
  }

  public static String decodeRangeB(int start, int end, int xorKey) {
    return decodeRange(start, end, xorKey);
  }

  public static String decodeStrB(String str) {
    return xorDecode(str);
  }

  public static String internStrB(String raw) {
    return raw.intern();
  }

  public static Constructor getConstructorA(PrefsHelper helper) {
    return (Constructor) helper.constructor;
  }

  public static Object newInstance(Constructor constructor, Object[] args) throws IllegalAccessException,
      InstantiationException, InvocationTargetException {
    // Constructor.newInstance accepts a null args array when the constructor takes no parameters.
    return constructor.newInstance(args);
  }

  public static AssertionError newAssertionError(Object obj) {
    return new AssertionError(obj);
  }

  public static StringBuilder newBuilderFromA(String source) {
    return R$idayout.a(source);
  }

  public static Constructor getConstructorB(PrefsHelper helper) {
    return (Constructor) helper.constructor;
  }

  public static StringBuilder appendObjectA(StringBuilder builder, Object data) {
    return builder.append(data);
  }

  public static StringBuilder appendStringA(StringBuilder builder, String content) {
    return builder.append(content);
  }

  public static String builderToStringA(StringBuilder builder) {
    return builder.toString();
  }

  public static Throwable getTargetException(InvocationTargetException err) {
    // Unwraps the exception that the constructor body itself threw.
    return err.getTargetException();
  }

  public static StringBuilder newBuilderFromB(String source) {
    return R$idayout.a(source);
  }

  public static Constructor getConstructorC(PrefsHelper helper) {
    return (Constructor) helper.constructor;
  }

  public static StringBuilder appendObjectB(StringBuilder builder, Object data) {
    return builder.append(data);
  }

  public static StringBuilder appendStringB(StringBuilder builder, String content) {
    return builder.append(content);
  }

  public static String builderToStringB(StringBuilder builder) {
    return builder.toString();
  }

  public static String newString(char[] chars) {
    return new String(chars);
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toChars(String str) {
    return str.toCharArray();
  }

  public static StringBuilder appendXor3(StringBuilder builder, char xorKey) {
    return builder.append(xorKey);
  }

  public static StringBuilder appendXor0(StringBuilder builder, char xorKey) {
    return builder.append(xorKey);
  }

  public static StringBuilder appendXor1(StringBuilder builder, char xorKey) {
    return builder.append(xorKey);
  }

  public static StringBuilder appendXor2(StringBuilder builder, char xorKey) {
    return builder.append(xorKey);
  }

  public static String builderToStringC(StringBuilder builder) {
    return builder.toString();
  }

  // Position-dependent XOR decoder; every fourth character is bit-inverted.
  private static String xorDecode(String str) {
    // A restart discards the partial builder and decodes str again from its first character.
    restart:
    while (true) {
      StringBuilder builder = newBuilder();
      char[] chars = toChars(str);

      for (int xorKeyIndex = 0; xorKeyIndex < chars.length; ++xorKeyIndex) {
        switch (xorKeyIndex % 4) {
          case 0: {
            // 0x3636d reduces to 0x636d after the cast to char.
            appendXor0(builder, (char) (chars[xorKeyIndex] ^ 0x3636d));
            int check = keyTableA[1];
            if (check >= 0) {
              while (check % (0x359c50d ^ check) <= 0) {
              }
            }
            break;
          }
          case 1: {
            // Only 0x5bb9 of this key reaches the char.
            appendXor1(builder, (char) (chars[xorKeyIndex] ^ 0x582a5bb9));
            int check = keyTableA[2];
            if (check >= 0 && (check & (0x3ddc6f7 ^ check)) == 0) {
              continue restart;
            }
            break;
          }
          case 2: {
            appendXor2(builder, (char) (chars[xorKeyIndex] ^ 0x4f548c0b));
            int check = keyTableA[3];
            if (check >= 0 && check % (0x3306531 ^ check) == 0) {
              continue restart;
            }
            break;
          }
          default: {
            appendXor3(builder, (char) ~chars[xorKeyIndex]);
            int check = keyTableA[0];
            if (check >= 0) {
              int result;
              do {
                result = check % (0x48308f2 ^ check);
                check = 9466174;
              } while (result != 9466174);
            }
            break;
          }
        }
      }

      // The output has exactly one char per input char.
      return builderToStringC(builder);
    }
  }

  /**
   * Each pass decodes both message parts and then tries the constructor; the loop repeats only
   * when a catch block continues, and otherwise the call returns the new instance or throws.
   */
  @Override
  public Object a() {
    while (true) {
      // suffix comes from the first 13 table entries with key 2226, and prefix from the remaining
      // 17 with key 596; both are rebuilt on every pass.
      String suffix = internStrA(decodeStrA(decodeRangeA(0, 13, 2226)));
      String prefix = internStrB(decodeStrB(decodeRangeB(13, 30, 596)));

      try {
        return newInstance(getConstructorA(this), null);
      } catch (InstantiationException e) {
        // The message is prefix, then the constructor's string form, then suffix, with the
        // original InstantiationException kept as the cause.
        StringBuilder builder = newBuilderFromB(prefix);
        appendObjectB(builder, getConstructorC(this));
        int firstCheck = keyTableB[2];
        // continue re-enters the outer loop, which decodes both strings again and retries the
        // constructor.
        if (firstCheck >= 0 && firstCheck % (0x18d6f55 ^ firstCheck) == 0) {
          continue;
        }
        appendStringB(builder, suffix);
        int secondCheck = keyTableB[3];
        if (secondCheck >= 0 && secondCheck % (0x1210c6b ^ secondCheck) == 10138837) {
        }
        String message = builderToStringB(builder);
        throw new RuntimeException(message, e);
      } catch (InvocationTargetException e) {
        // Same message layout, but the cause is the exception thrown inside the constructor rather
        // than the reflective wrapper around it.
        StringBuilder builder = newBuilderFromA(prefix);
        appendObjectA(builder, getConstructorB(this));
        int firstCheck = keyTableB[0];
        if (firstCheck >= 0) {
          while (firstCheck % (0x5963e7e ^ firstCheck) <= 0) {
          }
        }
        appendStringA(builder, suffix);
        int secondCheck = keyTableB[1];
        if (secondCheck >= 0 && secondCheck % (0x50f6e2c ^ secondCheck) == 51816460) {
        }
        String message = builderToStringA(builder);
        Throwable cause = getTargetException(e);
        throw new RuntimeException(message, cause);
      } catch (IllegalAccessException e) {
        // An access failure is reported as AssertionError rather than RuntimeException.
        throw newAssertionError(e);
      }
    }
  }
}
