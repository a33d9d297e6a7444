package com.taobao.accs;

import android.support.v4.app.DoubleArraySerializerDoubleSrilizer;
import android.support.v4.app.SerialWriterStringEncoder;

import com.xiaomi.mipush.sdk.ParameterizedTypelmplServiceLoader;

public class JsonStore extends ParameterizedTypelmplServiceLoader {

    public static final DoubleArraySerializerDoubleSrilizer sharedInstance;
    private static int[] decodeKeys3;

    static {
        // Static initializers run in textual order, so this array is set before anything below can
        // reach decryptStringLooped, which reads it on every character.
        decodeKeys3 = new int[]{37412435, 33333850, 23419776, 20638141};
        sharedInstance = newDecoderHelper();
    }

    public SerialWriterStringEncoder buffer;

    public JsonStore() {
        this.buffer = new SerialWriterStringEncoder<Object>(10);
    }

    public static TextCipherUtil newDecoderHelper() {
        return new TextCipherUtil();
    }

    public static SerialWriterStringEncoder bufferForSize(JsonStore store) {
        return (SerialWriterStringEncoder) store.buffer;
    }

    public static int bufferSize(SerialWriterStringEncoder encoder) {
        return encoder.size();
    }

    public static SerialWriterStringEncoder bufferForItem(JsonStore store) {
        return (SerialWriterStringEncoder) store.buffer;
    }

    public static Object bufferItem(SerialWriterStringEncoder encoder, int index) {
        return encoder.valueAt(index);
    }

    public static SerialWriterStringEncoder bufferForClear(JsonStore store) {
        return (SerialWriterStringEncoder) store.buffer;
    }

    public static Object[] bufferArray(SerialWriterStringEncoder encoder) {
        return ((Object[]) encoder.values);
    }

    public static StringBuilder newBuilder66() {
        return new StringBuilder();
    }

    public static char[] toChars(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    @Override
    public void a() {
        if (JsonStore.bufferSize(JsonStore.bufferForSize(this)) > 0) {
            RecordStore record = (RecordStore) JsonStore.bufferItem(JsonStore.bufferForItem(this), 0);
            throw null;
        }

        // Sets the first size slots of the values array to null so it holds no references to removed
        // items. It then zeros size and clears needsCompaction, and keeps the same array for reuse.
        SerialWriterStringEncoder encoder = JsonStore.bufferForClear(this);
        int count = encoder.size;
        Object[] items = JsonStore.bufferArray(encoder);
        int i;
        for (i = 0; i < count; ++i) {
            items[i] = null;
        }

        encoder.size = 0;
        encoder.needsCompaction = false;
    }

    // Checks on decodeKeys3 may spin or restart the decoding from the beginning.
    private static String decryptStringLooped(String encoded) {
        restart:
        while (true) {
            // A fresh builder on each pass means a restart drops everything appended during the
            // abandoned pass. The result never mixes output from two passes.
            StringBuilder builder = JsonStore.newBuilder66();
            char[] chars = JsonStore.toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                // This uses the same position cycle as decryptString, but positions 0 to 2 use
                // different keys. The two methods give different output for the same input.
                switch (i % 4) {
                    case 0: {
                        JsonStore.appendFirstXor(builder, ((char) (chars[i] ^ 0x35288)));
                        int key = decodeKeys3[1];
                        if (key >= 0) {
                            int remainder;
                            do {
                                remainder = key % (0x1C9EB39 ^ key);
                                key = 1904095;
                            } while (remainder != 1904095);
                        }
                        break;
                    }
                    case 1: {
                        JsonStore.appendSecondXor(builder, ((char) (chars[i] ^ 0x581EA402)));
                        int key = decodeKeys3[2];
                        if (key >= 0) {
                            while ((key & (0x3735955 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        JsonStore.appendThirdXor(builder, ((char) (chars[i] ^ 0x1F2B1FBA)));
                        int key = decodeKeys3[3];
                        if (key >= 0 && (key & (0x3E9DD1D ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        JsonStore.appendInverted(builder, ((char) (~chars[i])));
                        int key = decodeKeys3[0];
                        if (key >= 0 && (key & (0x2CD4E91 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return JsonStore.buildString(builder);
        }
    }

    /**
     * Each character is transformed by its position modulo 4. For example, index 6 gives 6 % 4 = 2
     * and uses the third key. A null argument throws NullPointerException at toCharArray.
     */
    private static String decryptString(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        int i;
        for (i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    // The char cast keeps only the low 16 bits of the XOR, so only the low 16 bits
                    // of each key matter. For example, 166284 is 0x2898C and acts as 0x898C.
                    builder.append(((char) (chars[i] ^ 166284)));
                    break;
                case 1:
                    builder.append(((char) (chars[i] ^ 0x56AFBA5D)));
                    break;
                case 2:
                    builder.append(((char) (chars[i] ^ 0x7A63477A)));
                    break;
                default:
                    // The complement is 0xFFFF minus the char, so 'A' (0x0041) becomes 0xFFBE. XOR
                    // and complement each undo themselves, so running this on its own output
                    // restores the input.
                    builder.append(((char) (~chars[i])));
                    break;
            }
        }

        return builder.toString();
    }
}
