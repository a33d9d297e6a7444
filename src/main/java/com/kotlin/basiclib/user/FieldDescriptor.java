/*
 * Extends Descriptor with the reflective Field it describes, two more flags, an R$attr, an
 * R$string label and a TypeToken owner, all set once in the constructor after the base name and
 * flags. It also carries its own copy of the position-based character decoder, with different
 * per-position keys and gate conditions read from its own keyTable.
 */
package com.kotlin.basiclib.user;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.google.android.a.c_2;
import com.kotlin.basiclib.base.TypeToken;

import java.lang.reflect.Field;

/**
 * Descriptor backed by a field.
 */
public class FieldDescriptor extends Descriptor {
  /**
   * Gate values for decode: entry 1 guards position 0, entry 2 position 1, entry 3 position 2, and
   * entry 0 position 3.
   */
  private static int[] keyTable = {89199735, 98431373, 33190169, 42441514};
  public final Field field;
  public final boolean flagA;
  public final R$attr attr;
  public final R$string label;
  public final TypeToken owner;
  public final boolean flagB;

  public FieldDescriptor(c_2 binder, String name, boolean required, boolean readOnly, Field field, boolean flagA,
      R$attr attr, R$string label, TypeToken owner, boolean flagB) {
    // The base constructor runs first, so name, required and readOnly are already set when the
    // subclass fields are assigned.
    super(name, required, readOnly);

    this.field = field;
    this.flagA = flagA;
    this.attr = attr;
    this.label = label;
    this.owner = owner;
    this.flagB = flagB;
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toChars(String str) {
    return str.toCharArray();
  }

  public static StringBuilder appendInverted(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  public static StringBuilder appendXor0(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  public static StringBuilder appendXor1(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  public static StringBuilder appendXor2(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  public static String builderToString(StringBuilder builder) {
    return builder.toString();
  }

  // Position-dependent XOR decoder; every fourth character is bit-inverted.
  private static String decode(String raw) {
    restart:
    while (true) {
      StringBuilder builder = newBuilder();
      char[] chars = toChars(raw);

      for (int xorKeyIndex = 0; xorKeyIndex < chars.length; ++xorKeyIndex) {
        switch (xorKeyIndex % 4) {
          case 0: {
            // Only the low 16 bits of the key reach the char, so 0x56e80 acts as 0x6e80 here.
            appendXor0(builder, (char) (chars[xorKeyIndex] ^ 0x56e80));
            int check = keyTable[1];
            if (check >= 0 && (check & (0x28ae3c ^ check)) == 0) {
              continue restart;
            }
            break;
          }
          case 1: {
            // Likewise, only 0xf9c8 of this key affects the char.
            appendXor1(builder, (char) (chars[xorKeyIndex] ^ 0x5a0af9c8));
            int check = keyTable[2];
            if (check >= 0) {
              while (check % (0x3fd2db9 ^ check) <= 0) {
              }
            }
            break;
          }
          case 2: {
            // 0xa0b74582 is a negative int literal, but after the cast only 0x4582 matters.
            appendXor2(builder, (char) (chars[xorKeyIndex] ^ 0xa0b74582));
            int check = keyTable[3];
            if (check >= 0 && check % (0x2944aaa ^ check) == 879402) {
            }
            break;
          }
          default: {
            // Complement applied twice returns the original char, as does each XOR, so every
            // position's transform undoes itself.
            appendInverted(builder, (char) ~chars[xorKeyIndex]);
            int check = keyTable[0];
            if (check >= 0) {
              int result;
              do {
                result = check % (0x3ad9e84 ^ check);
                check = 89199735;
              } while (result != 89199735);
            }
            break;
          }
        }
      }

      // The result has exactly one output char for each input char.
      return builderToString(builder);
    }
  }
}
