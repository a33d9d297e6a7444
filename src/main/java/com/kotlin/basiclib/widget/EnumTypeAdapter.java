/*
 * Maps enum constants to and from serialized names. The constructor walks classOfT's constants
 * once and fills two maps. constantsByName serves reading and also takes every alternate name from
 * a Gson @SerializedName annotation. namesByConstant serves writing and holds only the primary
 * name. resolveColor looks names up in the first map and applyToTarget looks constants up in the
 * second; the shown code does not change either map after construction.
 */
package com.kotlin.basiclib.widget;

import com.google.gson.annotations.SerializedName;

import com.bilibili.lib.R$attr;
import com.huawei.updatesdk.R$id;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class EnumTypeAdapter extends R$attr {
  /**
   * Constant-to-name map used when writing, with one entry per constant. It is initialised before
   * the constructor body runs.
   */
  public final Map namesByConstant = createNamesMap();
  /**
   * Name-to-constant map used when reading. It holds primary names plus alternates, so it can have
   * more entries than there are constants.
   */
  public final Map constantsByName = createConstantsMap();

  public EnumTypeAdapter(Class classOfT) {
    try {
      // classOfT must be an enum type. For a non-enum class, getEnumConstants returns null and the
      // for-each throws NullPointerException.
      for (Enum constant : (Enum[]) getEnumConstants(classOfT)) {
        String name = enumName(constant);
        // getField finds the public field named after the constant, which is how the annotation on
        // that constant is reached. A failed lookup raises NoSuchFieldException, which is rethrown
        // as AssertionError.
        Field field = findEnumField(classOfT, name);
        SerializedName serializedName = (SerializedName) getFieldAnnotation(field, SerializedName.class);
        // Without the annotation, the name stays constant.name(), so a constant RED is read and
        // written as "RED".
        if (serializedName != null) {
          name = serializedName.value();
          // Alternates are stored before the primary name. Because HashMap.put keeps the last
          // value for a key, a key seen twice maps to the constant stored later.
          for (String alternate : serializedName.alternate()) {
            getConstantsByNameForAlias(this).put(alternate, constant);
          }
        }
        getConstantsByName(this).put(name, constant);
        // Example: @SerializedName(value = "red", alternate = {"r"}) on RED gives constantsByName
        // {"r"→RED, "red"→RED} and namesByConstant {RED→"red"}.
        getNamesByConstant(this).put(constant, name);
      }
    } catch (NoSuchFieldException e) {
      throw newAssertionError(e);
    }
  }

  public static HashMap createConstantsMap() {
    return new HashMap();
  }

  public static HashMap createNamesMap() {
    return new HashMap();
  }

  public static Object[] getEnumConstants(Class classOfT) {
    return classOfT.getEnumConstants();
  }

  public static String enumName(Enum constant) {
    return constant.name();
  }

  public static Field findEnumField(Class classOfT, String name) throws NoSuchFieldException {
    return classOfT.getField(name);
  }

  public static Annotation getFieldAnnotation(Field field, Class annotationClass) {
    return field.getAnnotation(annotationClass);
  }

  public static Map getConstantsByNameForAlias(EnumTypeAdapter adapter) {
    return adapter.constantsByName;
  }

  public static Map getConstantsByName(EnumTypeAdapter adapter) {
    return adapter.constantsByName;
  }

  public static Map getNamesByConstant(EnumTypeAdapter adapter) {
    return adapter.namesByConstant;
  }

  public static AssertionError newAssertionError(Object object) {
    return new AssertionError(object);
  }

  public static StringBuilder newStringBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String input) {
    return input.toCharArray();
  }

  public static StringBuilder appendInvertedChar7(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendFirstDecodedChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendSecondDecodedChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendThirdDecodedChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static String builderToString(StringBuilder builder) {
    return builder.toString();
  }

  public static R$id peekToken(com.taobao.accs.R$color reader) {
    return reader.A();
  }

  public static void consumeNull(com.taobao.accs.R$color reader) {
    reader.x();
    int keyP = enumKeyP[0];
    if (keyP >= 0) {
      int rest;
      do {
        rest = keyP % (0x57df6f7 ^ keyP);
        keyP = 43898845;
      } while (rest != 43898845);
    }
  }

  public static Map getConstantsByNameForRead(EnumTypeAdapter adapter) {
    return adapter.constantsByName;
  }

  public static String readEnumName(com.taobao.accs.R$color reader) {
    return reader.y();
  }

  public static Map getNamesByConstantForWrite(EnumTypeAdapter adapter) {
    return adapter.namesByConstant;
  }

  public static androidx.core.q_2 applyStringValue(androidx.core.q_2 writer, String value) {
    return writer.d(value);
  }

  @Override public Object resolveColor(com.taobao.accs.R$color in) {
    // A null marker is consumed and null is returned without touching either map.
    if (peekToken(in) == R$id.NULL) {
      consumeNull(in);
      int keyV = enumKeyV[0];
      if (keyV >= 0) {
        int rest;
        do {
          rest = keyV & (0x50010d ^ keyV);
          keyV = 25756752;
        } while (rest != 25756752);
      }
      return null;
    }
    String name = readEnumName(in);
    // An unknown name yields null from HashMap.get rather than an error.
    return (Enum) getConstantsByNameForRead(this).get(name);
  }

  @Override public void applyToTarget(androidx.core.q_2 out, Object value) {
    Enum constant = (Enum) value;
    // A null constant writes null. A constant missing from namesByConstant would also write null.
    applyStringValue(out, constant == null ? null : (String) getNamesByConstantForWrite(this).get(constant));
    int keyW = enumKeyW[0];
    if (keyW >= 0) {
      int rest;
      do {
        rest = keyW & (0x5193608 ^ keyW);
        keyW = 2084;
      } while (rest != 2084);
    }
  }

  private static int[] enumKeyP = {
      43898845
  };
  private static int[] enumKeyW = {
      84486188
  };
  private static int[] enumKeyU = {
      68060458, 55132478, 53483445, 90898707
  };
  private static int[] enumKeyV = {
      30999637
  };

  /**
   * Applies the same four-phase transform: indices 0 to 2 modulo 4 are XORed with constants
   * truncated by the char cast, and index 3 modulo 4 is bitwise-inverted.
   */
  private static String decodeEnumText(String s) {
    restart:
    while (true) {
      StringBuilder sb = newStringBuilder();
      char[] chars = toCharArray(s);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendFirstDecodedChar(sb, (char) (chars[i] ^ 0x33425));
            int keyD1 = enumKeyU[1];
            if (keyD1 >= 0) {
              int rest;
              do {
                rest = keyD1 & (0x1cd3446 ^ keyD1);
                keyD1 = 33571128;
              } while (rest != 33571128);
            }
            break;
          case 1:
            appendSecondDecodedChar(sb, (char) (chars[i] ^ 0x58117d00));
            int keyD2 = enumKeyU[2];
            if (keyD2 >= 0 && keyD2 % (0x8dbb71 ^ keyD2) == 0) {
              continue restart;
            }
            break;
          case 2:
            appendThirdDecodedChar(sb, (char) (chars[i] ^ 0xec313580));
            int keyD3 = enumKeyU[3];
            if (keyD3 >= 0) {
              int rest;
              do {
                rest = keyD3 % (0xc43a48 ^ keyD3);
                keyD3 = 90898707;
              } while (rest != 90898707);
            }
            break;
          default:
            appendInvertedChar7(sb, (char) ~chars[i]);
            int keyD4 = enumKeyU[0];
            if (keyD4 >= 0 && keyD4 % (0x22145bd ^ keyD4) == 68060458) {
            }
            break;
        }
      }
      return builderToString(sb);
    }
  }
}
