/*
 * Holds the state for drawing a ring. Three Paint objects are set up once in the constructor,
 * alongside a RectF for bounds, numeric fields for value, geometry and animation, and an int[] of
 * segment values from which selectSegment picks currentValue. All fields are public and mutable,
 * so callers set them directly and read them back when drawing. Private decoders mask text by char
 * position modulo 4. One of them rereads the static keys array on every char and can restart its
 * pass from the first char.
 */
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
    /**
     * Null until a caller assigns it, and selectSegment needs it to be set.
     */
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
     * segmentIndex is written before the array read. With a null segments or an index outside
     * 0..length-1, the call throws, yet segmentIndex already holds the new index while
     * currentValue keeps its old value.
     */
    public void selectSegment(int index) {
        segmentIndex = index;
        this.currentValue = this.segments[index];
    }

    public RingPainter() {
        // The paints and bounds are created here once and, being final, are reused for the life of
        // the object.
        this.bounds = new RectF();
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.colorPaint = new Paint();
        // strokePaint draws outlines with square line ends and anti-aliasing, and fillPaint fills
        // shapes with anti-aliasing. colorPaint starts at color 0, which as ARGB is fully
        // transparent.
        this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.colorPaint.setColor(0);
    }

    public void setActive(boolean active) {
        // Writes only when the value changes. Either way no other field is updated, so callers
        // must react to the new state themselves.
        if (this.active != active) {
            this.active = active;
        }
    }

   /**
    * The keys reference is fixed, but any code can change its elements, and decodeMasked reads
    * them on every character.
    */
   static int[] keys = new int[]{91537610, 71710100, 19258253, 95055605};

   /**
    * Each of these helpers makes one StringBuilder call, and the position-specific names match the
    * switch cases in decodeMasked.
    */
   static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   static StringBuilder appendInverted(StringBuilder sb, char c) {
      return sb.append(c);
   }

   static StringBuilder appendFirstMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }

   static StringBuilder appendSecondMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }

   static StringBuilder appendThirdMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }


   // Unmasks each character with a key chosen by its position modulo 4.
   private static String decodeMasked(String p) {
      // continue restart throws away the partial builder and starts the pass again from char 0.
      // The method leaves the outer loop only through the return after a full pass.
      restart:
      while (true) {
         StringBuilder builder = newBuilder();
         char[] chars = toCharArray(p);
         for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
               case 0: {
                  builder = appendFirstMasked(builder, (char) (chars[i] ^ 0x3B986));
                  // keys is reread on every char, so a change to its elements made by other code
                  // affects the next char processed.
                  int inner = keys[1];
                  if (inner >= 0 && (inner & (0x153A9E8 ^ inner)) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 1: {
                  builder = appendSecondMasked(builder, (char) (chars[i] ^ 0x58477681));
                  int inner = keys[2];
                  if (inner >= 0 && (inner & (0x36D395B ^ inner)) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 2: {
                  builder = appendThirdMasked(builder, (char) (chars[i] ^ 0xE5243E0));
                  int inner = keys[3];
                  break;
               }
               default: {
                  builder = appendInverted(builder, (char) ~chars[i]);
                  int inner = keys[0];
                  if (inner >= 0) {
                     while (inner % (0x31364F9 ^ inner) <= 0) {
                     }
                  }
                  break;
               }
            }
         }
         // buildString here, like toCharArray above, is one of this class's own static helpers.
         return buildString(builder);
      }
   }

   /**
    * A plain version of the same per-position mask, without the keys checks. Empty input gives an
    * empty string, and null throws NullPointerException at toCharArray.
    */
   private static String decodeSimple(String p) {
      StringBuilder builder = new StringBuilder();
      char[] chars = p.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0: builder.append((char) (chars[i] ^ 0x51B3D)); break;
            case 1: builder.append((char) (chars[i] ^ 0x59EE4B00)); break;
            case 2: builder.append((char) (chars[i] ^ 0xE1D90267)); break;
            default: builder.append((char) ~chars[i]); break;
         }
      }
      return builder.toString();
   }
}
