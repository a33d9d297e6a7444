/*
 * Reads and writes an object field by field through reflection. resolveColor gets a new instance
 * from handler. For each key the reader offers, it looks the key up in fieldMap, lets that field's
 * own ValueAdapter read the value, and stores it with Field.set. Keys with no entry, or whose
 * descriptor has readOnly false, are skipped. applyToTarget walks every descriptor in fieldMap and
 * writes the name and value of each required field whose value is not the target itself.
 * Reflection failures surface as AssertionError, and an IllegalStateException while reading is
 * rethrown wrapped in com.taobao.accs.R$attr.
 */
package com.google.android.adapter;

import androidx.core.q_2;

import com.bilibili.lib.ValueAdapter;
import com.bilibili.live.TypeBoundAdapter;
import com.huawei.updatesdk.R$id;
import com.kotlin.basiclib.base.TypeToken;
import com.kotlin.basiclib.user.Descriptor;
import com.kotlin.basiclib.user.FieldDescriptor;
import com.taobao.accs.R$color;
import com.tencent.collection.ValueSupplier;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

public final class ReflectiveAdapter extends ValueAdapter {
    private static int[] codesD = {40826886};
    private static int[] codesB = {73568846};
    private static int[] codesQ = {42032163, 93783510, 895538, 87142094, 6214189};
    private static int[] codesP = {85028504, 60495621, 45956402, 50100595, 93926872};
    private static int[] codesO = {89939250, 25018597, 30538249, 72839084};
    private static int[] codesM = {54737227};
    private static int[] codesL = {25377560};
    private static int[] codesLl = {31115861};
    private static int[] codesK = {84081761};

    /**
     * Creates the empty object that resolveColor fills. It is called once per read that does not
     * hit R$id.NULL.
     */
    public final ValueSupplier handler;
    /**
     * Maps each key seen while reading to its Descriptor. applyToTarget writes fields in this
     * map's values() order and casts every entry to FieldDescriptor.
     */
    public final Map<String, Descriptor> fieldMap;

    /**
     * Calls the reader's x once, then again each time the check on codesB[0] holds.
     */
    public static void releaseColor(R$color color) {
        int guard;
        do {
            color.x();
            guard = codesB[0];
        } while (guard >= 0 && guard % (guard ^ 0x82aac4) == 0);
    }

    public static ValueSupplier getHandler(ReflectiveAdapter adapter) {
        return adapter.handler;
    }

    public static void prepareColor(R$color color) {
        color.k();
        int guard = codesD[0];
        if (guard >= 0) {
            while (guard % (guard ^ 0x3cb6b2d) <= 0) {
            }
        }
    }

    public static boolean isReady(R$color color) {
        return color.q();
    }

    public static String readKey(R$color color) {
        return color.w();
    }

    public static Map getFieldMap(ReflectiveAdapter adapter) {
        return adapter.fieldMap;
    }

    public static ValueAdapter getAttr(FieldDescriptor descriptor) {
        return (ValueAdapter) descriptor.attr;
    }

    /**
     * When the field's adapter is itself a ReflectiveAdapter, this recurses into resolveColor for
     * the nested object.
     */
    public static Object readValue(ValueAdapter attr, R$color color) {
        return attr.resolveColor(color);
    }

    public static Field getField(FieldDescriptor descriptor) {
        return (Field) descriptor.field;
    }

    /**
     * Field.set throws IllegalAccessException for an inaccessible field, which resolveColor turns
     * into AssertionError. It throws IllegalArgumentException when the value does not fit the
     * field's type.
     */
    public static void setFieldValue(Field field, Object instance, Object value) throws IllegalAccessException {
        field.set(instance, value);
        int guard = codesK[0];
    }

    public static void skipColor(R$color color) {
        color.D();
        int guard = codesLl[0];
    }

    public static void finishColor(R$color color) {
        color.o();
        int guard = codesM[0];
        if (guard >= 0) {
            int masked;
            do {
                masked = guard & (guard ^ 0x4780d43);
                guard = 50540552;
            } while (masked != 50540552);
        }
    }

    public static AssertionError newAssertionError(Object message) {
        return new AssertionError(message);
    }

    /**
     * Keeps the IllegalStateException raised while reading as the cause of the new exception.
     */
    public static com.taobao.accs.R$attr wrapIllegalState(Throwable cause) {
        return new com.taobao.accs.R$attr(cause);
    }

    public static q_2 finishWriter(q_2 writer) {
        return writer.o();
    }

    public static q_2 flushWriter(q_2 writer) {
        return writer.l();
    }

    public static Map getFieldMapAlt(ReflectiveAdapter adapter) {
        return adapter.fieldMap;
    }

    public static Field getFieldAlt(FieldDescriptor descriptor) {
        return (Field) descriptor.field;
    }

    public static Object readField(Field field, Object instance) throws IllegalAccessException {
        return field.get(instance);
    }

    public static String getName(Descriptor descriptor) {
        return (String) descriptor.name;
    }

    public static q_2 writeName(q_2 writer, String name) {
        return writer.b(name);
    }

    public static Field getFieldRef(FieldDescriptor descriptor) {
        return (Field) descriptor.field;
    }

    public static Object readFieldValue(Field field, Object instance) throws IllegalAccessException {
        return field.get(instance);
    }

    public static ValueAdapter getAttrRef(FieldDescriptor descriptor) {
        return (ValueAdapter) descriptor.attr;
    }

    public static com.bilibili.lib.R$string getStringRef(FieldDescriptor descriptor) {
        return (com.bilibili.lib.R$string) descriptor.label;
    }

    public static ValueAdapter getAttrAlt(FieldDescriptor descriptor) {
        return (ValueAdapter) descriptor.attr;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharThree(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharFour(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String finishString(StringBuilder builder) {
        return builder.toString();
    }

    public static R$id getNullId(R$color color) {
        return color.A();
    }

    /**
     * Index-mod-4 transform: XOR with a key at positions 0, 1 and 2, complement at position 3. The
     * output has the same length as the input.
     */
    private static String decodeXorD(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x36ad1));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x582af1c4));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x50aa723f));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    public static TypeToken getTypeToken(FieldDescriptor descriptor) {
        return (TypeToken) descriptor.owner;
    }

    public static Type getType(TypeToken token) {
        return (Type) token.type;
    }

    public static void writeValue(com.bilibili.lib.R$attr attr, q_2 writer, Object value) {
        attr.applyToTarget(writer, value);
        int guard = codesL[0];
        if (guard >= 0) {
            int masked;
            do {
                masked = guard & (guard ^ 0x31b0fb9);
                guard = 8400896;
            } while (masked != 8400896);
        }
    }

    public static q_2 endWriter(q_2 writer) {
        return writer.n();
    }

    public static AssertionError newAssertionErrorAlt(Object message) {
        return new AssertionError(message);
    }

    /**
     * Same scheme with other keys. In cases 0 and 2, the if and the else both break, so those
     * checks cannot change which character comes next.
     */
    private static String decodeXorE(String value) {
        StringBuilder builder = newStringBuilder();
        char[] chars = toCharArray(value);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendCharTwo(builder, (char) (chars[i] ^ 0x39d17));
                    int guard = codesO[1];
                    if (guard >= 0 && guard % (guard ^ 0xa7b8f4) == 25018597) {
                        break;
                    } else {
                        break;
                    }
                case 1:
                    appendCharThree(builder, (char) (chars[i] ^ 0x583a6244));
                    int guard2 = codesO[2];
                    if (guard2 >= 0) {
                        int masked;
                        do {
                            masked = guard2 % (guard2 ^ 0x5a2c547);
                            guard2 = 30538249;
                        } while (masked != 30538249);
                    }
                    break;
                case 2:
                    appendCharFour(builder, (char) (chars[i] ^ 0xdc8c0ed9));
                    int guard3 = codesO[3];
                    if (guard3 < 0 || guard3 % (guard3 ^ 0x5a6c24a) != 7607264) {
                        break;
                    } else {
                        break;
                    }
                default:
                    appendCharOne(builder, (char) (~chars[i]));
                    int guard4 = codesO[0];
                    break;
            }
        }
        return finishString(builder);
    }

    @Override
    public Object resolveColor(R$color color) {
        // When getNullId returns R$id.NULL, the method calls releaseColor and returns null. Any
        // other result leads to a new instance built from the keys that follow.
        if (getNullId(color) != R$id.NULL) {
            // Obtained before prepareColor, so a failure in the supplier happens before the reader
            // is touched.
            Object instance = getHandler(this).getValue();
            try {
                prepareColor(color);
                int guard = codesP[1];
                if (guard >= 0 && guard % (guard ^ 0x48c7c0e) == 60495621) {
                }
                // Each pass reads one key, then either reads its value through the field's adapter
                // or calls skipColor. The loop runs until isReady returns false.
                while (isReady(color)) {
                    String key = readKey(color);
                    // A key with no entry gets null from get and falls into the skip branch. A key
                    // that appears twice sets the same field twice, and the later value wins.
                    Descriptor descriptor = (Descriptor) getFieldMap(this).get(key);
                    if (descriptor == null || !descriptor.readOnly) {
                        // Unknown or non-deserialized entries are skipped.
                        skipColor(color);
                        int guard2 = codesP[3];
                        if (guard2 >= 0) {
                            while (guard2 % (guard2 ^ 0x56d3bd) <= 0) {
                            }
                        }
                    } else {
                        FieldDescriptor fieldDescriptor = (FieldDescriptor) descriptor;
                        // For example, a key mapped to a FieldDescriptor with readOnly true has
                        // its value read by that descriptor's attr adapter. The value is then
                        // stored on instance by the setFieldValue call below.
                        Object value = readValue(getAttr(fieldDescriptor), color);
                        // With flagB (a primitive field), a null leaves the field as the supplied instance set it.
                        // continue goes straight to the next isReady check.
                        if (value == null && fieldDescriptor.flagB) {
                            continue;
                        }
                        // An IllegalAccessException here leaves the loop and is rethrown as
                        // AssertionError, so no partly filled instance is returned.
                        setFieldValue(getField(fieldDescriptor), instance, value);
                        int guard3 = codesP[2];
                    }
                }
            } catch (IllegalAccessException e) {
                throw newAssertionError(e);
            } catch (IllegalStateException e) {
                throw wrapIllegalState(e);
            }
            // Runs only after isReady returns false. Both catches above rethrow, so a failed read
            // skips it.
            finishColor(color);
            int guard4 = codesP[4];
            if (guard4 >= 0) {
                int masked;
                do {
                    masked = guard4 % (guard4 ^ 0x2d145bf);
                    guard4 = 93926872;
                } while (masked != 93926872);
                return instance;
            }
            return instance;
        } else {
            // Reached only for the R$id.NULL case, and always followed by a null return.
            releaseColor(color);
            int guard5 = codesP[0];
            if (guard5 >= 0) {
                int masked2;
                do {
                    masked2 = guard5 & (guard5 ^ 0x5c262d9);
                    guard5 = 1117184;
                } while (masked2 != 1117184);
                return null;
            }
            return null;
        }
    }

    public ReflectiveAdapter(ValueSupplier handler, Map fieldMap) {
        this.handler = handler;
        this.fieldMap = fieldMap;
    }

    @Override
    public void applyToTarget(q_2 writer, Object target) {
        restart:
        while (target != null) {
            // Called before any field is written. If the check on codesQ[1] holds, control goes
            // back to the target != null test and flushWriter runs again.
            flushWriter(writer);
            int guard2 = codesQ[1];
            if (guard2 >= 0 && (guard2 & (guard2 ^ 0x5c1641e)) == 0) {
                continue;
            }
            try {
                // Fields are written in the map's values() order. A descriptor that is not a
                // FieldDescriptor throws ClassCastException.
                for (Descriptor descriptor : (Collection<Descriptor>) getFieldMapAlt(this).values()) {
                    FieldDescriptor fieldDescriptor = (FieldDescriptor) descriptor;
                    // A field holding the target itself is not written.
                    boolean isChanged = fieldDescriptor.required && readField(getFieldAlt(fieldDescriptor), target) != target;
                    // Fields with required false are never written. For example, a required field
                    // holding null is written, because null differs from a non-null target.
                    if (isChanged) {
                        // The name is written before the value is read, so the value follows its
                        // name in the output.
                        writeName(writer, getName(descriptor));
                        int guard3 = codesQ[2];
                        if (guard3 >= 0 && guard3 % (guard3 ^ 0x509ec65) == 0) {
                            continue restart;
                        }
                        FieldDescriptor fieldDescriptor2 = (FieldDescriptor) descriptor;
                        // The field is read again here to get the value that will be written.
                        Object value = readFieldValue(getFieldRef(fieldDescriptor2), target);
                        // With flagA (an adapter named on the field) the field's own adapter is used as is. Otherwise it
                        // is wrapped in a TypeBoundAdapter with the declared type from the field's
                        // type token.
                        writeValue(fieldDescriptor2.flagA ? getAttrRef(fieldDescriptor2) : new TypeBoundAdapter(getStringRef(fieldDescriptor2), getAttrAlt(fieldDescriptor2), getType(getTypeToken(fieldDescriptor2))), writer, value);
                        int guard4 = codesQ[3];
                        if (guard4 >= 0 && guard4 % (guard4 ^ 0x4000462) == 0) {
                            continue restart;
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // An IllegalAccessException from either field read becomes an AssertionError.
                throw newAssertionErrorAlt(e);
            }
            // Closes the object once every descriptor has been visited, then returns, so a
            // non-null target never reaches finishWriter below.
            endWriter(writer);
            int guard5 = codesQ[4];
            if (guard5 >= 0) {
                int masked;
                do {
                    masked = guard5 & (guard5 ^ 0xee388f);
                    guard5 = 1098272;
                } while (masked != 1098272);
                return;
            }
            return;
        }
        // A null target leads only to finishWriter, with no names or field values written.
        finishWriter(writer);
        int guard = codesQ[0];
    }
}
