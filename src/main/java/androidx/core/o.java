/*
 * Factory, implementing c_2, that builds adapters for array types. Method a reads the token's type
 * and, for a generic array or an array Class, finds the component type. It then asks the given
 * R$string for that component's adapter and wraps the adapter in a p, along with the component's
 * raw class. For every other type it returns null. The private decode and decodeSimple routines
 * mask each char by its position mod 4.
 */
package androidx.core;

import android.support.v4.os.UniqueKeyTreeMap;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.google.utils.c_2;
import com.kotlin.basiclib.base.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class o implements c_2 {

    /**
     * Private key table that only decode reads.
     */
    private static int[] keys = {10360225, 17120204, 97105309, 93944880};

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXor0(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXor1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXor2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The token's type field is cast to Type, so a field holding any other kind of object fails
     * with ClassCastException.
     */
    public static Type getType(TypeToken typeToken) {
        return (Type) typeToken.type;
    }

    public static boolean isArrayClass(Class cls) {
        return cls.isArray();
    }

    public static Class componentTypeOf(Class cls) {
        return cls.getComponentType();
    }

    public static TypeToken newTypeToken(Type type) {
        return new TypeToken<>(type);
    }

    /**
     * Used by method a to get the component's adapter, through a new TypeToken built for the
     * component type.
     */
    public static R$attr getAdapter(R$string parser, TypeToken typeToken) {
        return parser.a(typeToken);
    }

    /**
     * Turns a possibly generic Type into the Class that p receives as its third argument.
     */
    public static Class getRawType(Type type) {
        return UniqueKeyTreeMap.c(type);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    // Undoes a per-position XOR mask; the key checks only steer control flow.
    private static String decode(String en) {
        // Only position 3 can restart the pass. Positions 0 and 1 can only hold in their inner
        // loops, and position 2's test has no effect.
        restart:
        while (true) {
            StringBuilder de = newBuilder();
            char[] cs = toCharArray(en);
            for (int i = 0; i < cs.length; i++) {
                // Index mod 4 chooses between three 16-bit XOR masks and a complement.
                switch (i % 4) {
                    case 0:
                        {
                            appendXor0(de, (char) (cs[i] ^ 0x36449));
                            int k = keys[1];
                            if (k >= 0) {
                                while ((k & (0x35eee0b ^ k)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXor1(de, (char) (cs[i] ^ 0x582a6379));
                            int k = keys[2];
                            if (k >= 0) {
                                while ((k & (0x1adf1e1 ^ k)) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXor2(de, (char) (cs[i] ^ 0x4f55232f));
                            int k = keys[3];
                            if (k >= 0 && k % (0x24cd602 ^ k) == 93944880) {}
                            break;
                        }
                    default:
                        {
                            appendInverted(de, (char) ~cs[i]);
                            int k = keys[0];
                            if (k >= 0 && (k & (0x385c7f7 ^ k)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return buildString(de);
        }
    }

    private static String decodeSimple(String en) {
        StringBuilder de = new StringBuilder();
        char[] cs = en.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    de.append((char) (cs[i] ^ 0x441e2));
                    break;
                case 1:
                    de.append((char) (cs[i] ^ 0x5873ff3b));
                    break;
                case 2:
                    de.append((char) (cs[i] ^ 0x8795b200));
                    break;
                default:
                    de.append((char) ~cs[i]);
                    break;
            }
        }
        return de.toString();
    }

    @Override
    public R$attr a(R$string factory, TypeToken typeToken) {
        Type type = getType(typeToken);
        // Both kinds of array match, for example List<String>[] as a GenericArrayType and String[]
        // or int[] as a Class. A ParameterizedType such as List<String>, or a non-array class,
        // falls through to the null return.
        if (type instanceof GenericArrayType ||
                (type instanceof Class && isArrayClass((Class) type))) {
            // String[].class gives String.class, while List<String>[] gives the parameterized
            // List<String>. For int[][] the component is int[].class, which is itself an array
            // type.
            Type componentType =
                    type instanceof GenericArrayType
                            ? ((GenericArrayType) type).getGenericComponentType()
                            : (Type) componentTypeOf((Class) type);
            // The component adapter comes from the factory argument rather than from this class,
            // so the element types it can handle depend on that factory.
            R$attr componentTypeAdapter = getAdapter(factory, newTypeToken(componentType));
            return new p(
                    factory, componentTypeAdapter, getRawType(componentType));
        }
        // A null result means this factory produced no adapter for a non-array type.
        return null;
    }
}
