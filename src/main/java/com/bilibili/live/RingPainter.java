package com.bilibili.live;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class RingPainter {

    // Unmasks text by XOR-ing each char with a key picked by its position.
    private static String decodeValue(String encodedText) {
        StringBuilder decodedTextBuilder = new StringBuilder();
        char[] chars = encodedText.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Keys repeat every four positions from index 0, so chars 0, 4 and 8 share a key. The
            // cast to char keeps only the low 16 bits of each XOR result, and every fourth char is
            // bit-inverted instead of XOR-ed. Empty input gives an empty string; null input throws
            // from toCharArray.
            switch (i % 4) {
                case 0:
                    decodedTextBuilder.append((char) (chars[i] ^ 0x45c15));
                    break;
                case 1:
                    decodedTextBuilder.append((char) (chars[i] ^ 0x58805f8e));
                    break;
                case 2:
                    decodedTextBuilder.append((char) (chars[i] ^ 0xba4907f0));
                    break;
                default:
                    decodedTextBuilder.append((char) (~chars[i]));
                    break;
            }
        }
        return decodedTextBuilder.toString();
    }

    /**
     * Same position-cycled unmasking as decodeValue but with its own keys, routed through the
     * one-line helpers below. The same input therefore decodes differently here than in
     * decodeValue.
     */
    private static String decodeName(String encodedText) {
        StringBuilder decodedTextBuilder = toTextBuffer();
        char[] chars = toCharArray(encodedText);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendFirstChar(decodedTextBuilder, (char) (chars[i] ^ 0x38835));
                    break;
                case 1:
                    appendSecondChar(decodedTextBuilder, (char) (chars[i] ^ 0x58380e04));
                    break;
                case 2:
                    appendThirdChar(decodedTextBuilder, (char) (chars[i] ^ 0xd95df8c0));
                    break;
                default:
                    appendFourthChar(decodedTextBuilder, (char) (~chars[i]));
                    break;
            }
        }
        return buildString(decodedTextBuilder);
    }

    public static StringBuilder toTextBuffer() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String encodedText) {
        return encodedText.toCharArray();
    }

    public static StringBuilder appendFirstChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendSecondChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendThirdChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendFourthChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static String buildString(StringBuilder buffer) {
        return buffer.toString();
    }

    public int currentValue;
    public int minValue;
    public int maxValue;
    public int segmentIndex;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint colorPaint;
    public int[] segments;
    public boolean active;
    public float radius;
    public final RectF bounds;
    public float offsetX = 0;
    public float offsetY = 0;
    public float rotation = 0;
    public float strokeWidth = 5;
    public float scale = 1;
    public float progress;
    public int alpha = 255;
    public float startAngle;
    public float sweep;
    public Path path;

    /**
     * segmentIndex is written before the lookup. An index outside segments throws
     * ArrayIndexOutOfBoundsException but leaves segmentIndex changed and currentValue stale.
     */
    public void selectSegment(int index) {
        segmentIndex = index;
        this.currentValue = this.segments[index];
    }

    public RingPainter() {
        this.bounds = new RectF();
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.colorPaint = new Paint();
        this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        // Color 0 is fully transparent ARGB, so this paint draws nothing until a color is set.
        this.colorPaint.setColor(0);
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
        }
    }
}
