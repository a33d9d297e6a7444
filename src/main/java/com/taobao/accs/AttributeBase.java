/*
 * Turns an instance into text by writing it with WidgetAttr.ADAPTER through a lenient q_2 writer
 * backed by an in-memory StringWriter, and converts an instance to JsonPrimitive through
 * resolveScope. If the instance is not a JsonPrimitive, resolveScope throws IllegalStateException.
 * Its message is decoded from encodedChars and followed by the instance's own text. Most static
 * helpers wrap a single library call (appending, interning, creating writers), and the main
 * methods route each step through them. Message text is produced in two stages: extract XORs a
 * slice of encodedChars with a key, then decode transforms each char according to its position
 * modulo 4.
 */
package com.taobao.accs;

import androidx.core.q_2;
import com.bilibili.lib.R$attr;
import com.kotlin.basiclib.base.JsonPrimitive;
import com.kotlin.basiclib.widget.WidgetAttrs.WidgetAttr;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public abstract class AttributeBase {
    // 控制流校验用的常量
    private static int[] toStringGuard = {90269222};
    private static int[] decodeGuards = {22090050, 48690910, 6738632, 33259726};
    private static int[] primitiveGuards = {67965412, 67630010};
    private static int[] writeGuard = {31481459};
    /**
     * Holds 22 encoded entries, and resolveScope reads all of them. extract works on a half-open
     * range of this table, so start and end must stay within 0..22; an end past 22 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static short[] encodedChars = {-12353, 16550, 16, -5545, -12400, 16617, 46, -5596, -12354, 16519, 68,
            -5593, -12413, 16544, 9, -5602, -12411, 16544, 18, -5614, -12341, 16617};

    // 取出编码表中 [start, end) 的字符并用 key 还原
    private static String extract(int start, int end, int key) {
        // Each short is sign-extended, XORed with the int key and narrowed to char, so only the
        // low 16 bits of the result are kept. A start greater than end gives a negative length and
        // NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return newString(chars);
    }

    /**
     * Serialization of value is left entirely to attr.applyToTarget on the given writer. Any
     * IOException it throws propagates, and toString turns it into an AssertionError.
     */
    public static void writeWith(R$attr attr, q_2 writer, Object value) throws IOException {
        attr.applyToTarget(writer, value);
        int guard = writeGuard[0];
        if (guard >= 0) {
            while (guard % (0x30dacab ^ guard) <= 0) {}
        }
    }

    public static String stringWriterText(StringWriter writer) {
        return writer.toString();
    }

    /**
     * toString uses this to rethrow a checked IOException as an unchecked error, keeping the
     * IOException as the detail.
     */
    public static AssertionError newAssertionError(Object detail) {
        return new AssertionError(detail);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    /**
     * The four append helpers are identical. Each decode branch calls its own helper after
     * computing that position's transformed char.
     */
    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderText(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newMessageBuilder() {
        return new StringBuilder();
    }

    public static String messageSlice(int start, int end, int key) {
        return extract(start, end, key);
    }

    public static String messageDecode(String s) {
        return decode(s);
    }

    /**
     * Returns the pooled instance, so equal decoded messages share one String object.
     */
    public static String Intern(String str) {
        return str.intern();
    }

    public static StringBuilder appendMessage(StringBuilder builder, String str) {
        return builder.append(str);
    }

    public static StringBuilder appendValue(StringBuilder builder, Object obj) {
        return builder.append(obj);
    }

    public static String messageText(StringBuilder builder) {
        return builder.toString();
    }

    public static StringWriter newStringWriter() {
        return new StringWriter();
    }

    public static q_2 newWriter(Writer writer) {
        return new q_2(writer);
    }

    // 解码混淆过的字符串
    private static String decode(String s) {
        // Rebuilds the string char by char. Position 0 mod 4 is XORed with 0x2da79, position 1
        // with 0x56cc5541, position 2 with 0xe25c15ec, and position 3 is complemented; the char
        // cast keeps only the low 16 bits of each key. For example, index 5 gives 5 % 4 = 1, so
        // the effective key is 0x5541. A continue decoding restarts with an empty builder,
        // discarding chars already appended.
        decoding: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        {
                            appendFirst(builder, (char) (chars[index] ^ 0x2da79));
                            int guard = decodeGuards[1];
                            if (guard >= 0 && guard % (0x2bb88e3 ^ guard) == 5800755) {}
                            break;
                        }
                    case 1:
                        {
                            appendSecond(builder, (char) (chars[index] ^ 0x56cc5541));
                            int guard = decodeGuards[2];
                            if (guard >= 0) {
                                int rest;
                                do {
                                    rest = guard % (0xfa5f8b ^ guard);
                                    guard = 6738632;
                                } while (rest != 6738632);
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThird(builder, (char) (chars[index] ^ 0xe25c15ec));
                            int guard = decodeGuards[3];
                            if (guard >= 0 && (guard & (0x3dfd6b4 ^ guard)) == 0) {
                                continue decoding;
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~chars[index]);
                            int guard = decodeGuards[0];
                            if (guard >= 0) {
                                int rest;
                                do {
                                    rest = guard % (0x21130d2 ^ guard);
                                    guard = 22090050;
                                } while (rest != 22090050);
                            }
                            break;
                        }
                }
            }
            return builderText(builder);
        }
    }

    /**
     * Applies the same four-way position scheme as decode but with different keys (0x4259a,
     * 0x58707744, 0x840136b8, then complement), so its output depends on each char's index modulo
     * 4.
     */
    private static String encode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    {
                        builder.append((char) (chars[index] ^ 0x4259a));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[index] ^ 0x58707744));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[index] ^ 0x840136b8));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[index]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    /**
     * Returns this cast to JsonPrimitive when it is one. Otherwise it builds a message from the
     * whole 22-entry table, decoded and interned, and throws IllegalStateException. The loop runs
     * again only when a continue is taken.
     */
    public JsonPrimitive resolveScope() {
        while (!(this instanceof JsonPrimitive)) {
            StringBuilder builder = newMessageBuilder();
            appendMessage(builder, Intern(messageDecode(messageSlice(0, 22, 5512))));
            int guard = primitiveGuards[0];
            if (guard >= 0 && guard % (0x1a6a202 ^ guard) == 0) {
                continue;
            }
            // Appending this calls toString below, so the message carries the adapter-serialized
            // form. If serialization fails, an AssertionError is thrown instead of the
            // IllegalStateException.
            appendValue(builder, this);
            int throwGuard = primitiveGuards[1];
            if (throwGuard < 0 || throwGuard % (0x5506691 ^ throwGuard) != 0) {
                String message = messageText(builder);
                throw new IllegalStateException(message);
            }
        }
        return (JsonPrimitive) this;
    }

    @Override
    public String toString() {
        try {
            StringWriter stringWriter = newStringWriter();
            q_2 writer = newWriter(stringWriter);
            // Lenient mode is switched on before anything is written, so it applies to the whole
            // output.
            writer.setLenient(true);
            writeWith(WidgetAttr.ADAPTER, writer, this);
            int guard = toStringGuard[0];
            return stringWriterText(stringWriter);
        } catch (IOException e) {
            // toString cannot declare a checked exception, so a write failure is rethrown as
            // AssertionError with the IOException as its detail.
            throw newAssertionError(e);
        }
    }
}
