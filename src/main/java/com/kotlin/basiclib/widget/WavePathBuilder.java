/*
 * Builds a closed android.graphics.Path shaped as a band between the top edge y = 0 and a sine
 * wave spanning two periods across waveWidth pixels. All the work happens in the constructor,
 * which stores its scalar arguments in public fields, traces the outline point by point and
 * publishes it in path. Static helpers wrap each Path call in the required order: moveTo, a series
 * of lineTo calls, then close.
 */
package com.kotlin.basiclib.widget;

import android.graphics.Path;

import com.bilibili.live.l_2;

public class WavePathBuilder {

    /**
     * Multiplier applied to amplitude; the product, truncated to int, is the wave's peak height.
     */
    public  int waveScale;

    public float amplitude;

    public float offsetX;

    public float offsetY;

    /**
     * offsetX, offsetY and offsetBottom hold the constructor's width, height and surface arguments
     * converted to float.
     */
    public float offsetBottom;

    // The path of wave
    public Path path;

    // Width of the wave path, in pixels
    public  int waveWidth;

    public WavePathBuilder(int width, int height, int surface,float period,float waveAmplitude
    ,int dpi,int surfaceHeight,int waveScaleValue){

        // For example, period 1.5 and dpi 100 give 300 pixels; any fraction is truncated by the
        // int cast.
        waveWidth = (int) (period*2*dpi);
        waveScale = waveScaleValue;
        amplitude = waveAmplitude;
        offsetX = width;
        offsetY = height;
        offsetBottom = surface;


        int columnWidth = toPixelCount(1);
        // The clamp keeps the loop step positive; with a step of 0, i would never advance.
        if (columnWidth < 1)
            columnWidth = 1;
        // The product is truncated: amplitude 2.5 times waveScale 3 is 7.5, which becomes 7.
        final int currentAmplitude = (int) (amplitude * waveScale);
        Path wavePath = newPath();
        moveToPoint(wavePath,0, 0);
        // The baseline sits currentAmplitude above surfaceHeight. Where sin = -1 the wave reaches
        // surfaceHeight, and where sin = 1 it reaches surfaceHeight - 2·currentAmplitude.
        final float midY = surfaceHeight - currentAmplitude;
        lineToPoint(wavePath,0, midY);
        // Samples start at columnWidth and stop before waveWidth. If waveWidth ≤ columnWidth, no
        // samples are taken and the division by waveWidth never runs, so waveWidth 0 does not
        // divide by zero. Example: with waveWidth 300 and i = 30, sin(0.4π) ≈ 0.951, so y ≈ midY -
        // 0.951·currentAmplitude.
        for (int i = columnWidth; i < waveWidth; i += columnWidth) {
            // y = Asin(wx+b)+h ; sine w value is (4 * Math.PI / waveWidth), two periods across the width
            final float wave =  midY - currentAmplitude * (float)Math.sin(4 * Math.PI * i / waveWidth);
            lineToWavePoint(wavePath,i, wave);
        }
        // The outline drops to the baseline at the right edge, then rises to the top-right corner.
        // close() then joins back to (0, 0), enclosing the area above the wave.
        lineToBottomEdge(wavePath,waveWidth,midY);
        lineToTopEdge(wavePath,waveWidth,0);
        closePath(wavePath);
        path=wavePath;


    }

    public static int toPixelCount(float dpValue) {
        return l_2.a(dpValue);
    }

  public static Path newPath() {
    return new Path();
  }

  public static void moveToPoint(Path path, float x, float y) {
    path.moveTo(x, y);
    int keyE = waveKeyE[0];
    if (keyE >= 0) {
      while (keyE % (0x2a2dc25 ^ keyE) <= 0) {
      }
    }
  }

  public static void lineToPoint(Path path, float x, float y) {
    int keyF;
    do {
      path.lineTo(x, y);
      keyF = waveKeyF[0];
    } while (keyF >= 0 && (keyF & (0x529e168 ^ keyF)) == 0);
  }

  public static void lineToWavePoint(Path path, float x, float y) {
    path.lineTo(x, y);
    int keyG = waveKeyG[0];
    if (keyG >= 0) {
      while (keyG % (0x29d05a7 ^ keyG) <= 0) {
      }
    }
  }

  public static void lineToBottomEdge(Path path, float x, float y) {
    path.lineTo(x, y);
    int keyH = waveKeyH[0];
  }

  public static void lineToTopEdge(Path path, float x, float y) {
    path.lineTo(x, y);
    int keyI = waveKeyI[0];
    if (keyI >= 0 && keyI % (0x38a04da ^ keyI) == 3979717) {
    }
  }

  public static void closePath(Path path) {
    int keyJ;
    do {
      path.close();
      keyJ = waveKeyJ[0];
    } while (keyJ >= 0 && keyJ % (0x852a70 ^ keyJ) == 0);
  }

  /**
   * Index modulo 4 chooses the step: XOR with one of three constants (only their low 16 bits
   * survive the char cast) for 0 to 2, or bitwise inversion for 3.
   */
  private static String decodeWaveText(String s) {
    StringBuilder sb = newStringBuilder();
    char[] chars = toCharArray(s);
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          appendFirstDecodedChar(sb, (char) (chars[i] ^ 0x3879a));
          int keyR2 = waveKeyR[1];
          if (keyR2 >= 0) {
            while (keyR2 % (0x59b8908 ^ keyR2) <= 0) {
            }
          }
          break;
        case 1:
          appendSecondDecodedChar(sb, (char) (chars[i] ^ 0x583809a3));
          int keyR3 = waveKeyR[2];
          if (keyR3 >= 0) {
            while (keyR3 % (0x2380750 ^ keyR3) <= 0) {
            }
          }
          break;
        case 2:
          appendThirdDecodedChar(sb, (char) (chars[i] ^ 0xd95d7dd6));
          int keyR4 = waveKeyR[3];
          if (keyR4 >= 0) {
            int rest;
            do {
              rest = keyR4 % (0x47d06e5 ^ keyR4);
              keyR4 = 23588935;
            } while (rest != 23588935);
          }
          break;
        default:
          appendInvertedChar(sb, (char) ~chars[i]);
          int keyR1 = waveKeyR[0];
          break;
      }
    }
    return builderToString(sb);
  }

  public static StringBuilder newStringBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String input) {
    return input.toCharArray();
  }

  public static StringBuilder appendInvertedChar(StringBuilder builder, char ch) {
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

  private static int[] waveKeyH = {
      8660898
  };
  private static int[] waveKeyI = {
      62980393
  };
  private static int[] waveKeyF = {
      7453512
  };
  private static int[] waveKeyG = {
      48607359
  };
  private static int[] waveKeyE = {
      28079425
  };
  private static int[] waveKeyR = {
      58221275, 99413512, 97095775, 23588935
  };
  private static int[] waveKeyJ = {
      6340602
  };
}
