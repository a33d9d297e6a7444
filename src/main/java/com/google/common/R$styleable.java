/*
 * Wraps a ByteBuffer for the x interface: a() rewinds the buffer to position 0 and returns that
 * same buffer, and b() does nothing. The buffer is shared rather than copied, so callers of a()
 * and anyone else holding the buffer see each other's position changes.
 */
package com.google.common;

import com.google.android.x;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class R$styleable implements x {

    private static int[] keyArrayA = {86432445, 78199139, 89194573, 61564890};
    private static int[] keyArrayB = {31898344};

    /**
     * Set once by the constructor. If it is null, a() throws NullPointerException at the rewind.
     */
    public final ByteBuffer buffer;

    public R$styleable(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static ByteBuffer getBuffer(R$styleable holder) {
        return (ByteBuffer) holder.buffer;
    }

    /**
     * The cast to Buffer makes the call link against Buffer.position(int) itself rather than
     * ByteBuffer's override. Position 0 can never exceed the limit, so this cannot throw
     * IllegalArgumentException; a mark set above 0 is discarded.
     */
    public static Buffer setPosition(ByteBuffer byteBuffer, int position) {
        return ((Buffer) byteBuffer).position(position);
    }

    public static ByteBuffer getBufferRef(R$styleable holder) {
        return (ByteBuffer) holder.buffer;
    }

    // Undoes a four-way rotating XOR/complement scrambling of the input.
    private static String decodeString(String input) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(sb, (char) (chars[i] ^ 0x5c381));
                        int check2 = keyArrayA[1];
                        if (check2 >= 0) {
                            while (check2 % (0x3aa65fc ^ check2) <= 0) {}
                        }
                        break;
                    case 1:
                        appendChar3(sb, (char) (chars[i] ^ 0x5a28098b));
                        int check3 = keyArrayA[2];
                        break;
                    case 2:
                        appendChar4(sb, (char) (chars[i] ^ 0x8daa5c8));
                        int check4 = keyArrayA[3];
                        if (check4 >= 0 && check4 % (0x280cceb ^ check4) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendChar1(sb, (char) ~chars[i]);
                        int temp4 = keyArrayA[0];
                        if (temp4 >= 0 && (temp4 & (0x3f28ddb ^ temp4)) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Rewinding before returning lets each caller read from the start. The limit is left
     * unchanged, so the readable range still ends where it did before.
     */
    @Override
    public Object a() {
        ByteBuffer byteBuffer = getBuffer(this);
        setPosition(byteBuffer, 0);

        int temp2 = keyArrayB[0];

        return getBufferRef(this);
    }

    /**
     * Releases nothing; the buffer stays referenced by this holder.
     */
    @Override
    public void b() {
    }
}
