/*
 * Wraps another Animation.AnimationListener and forwards start and repeat callbacks to it; end
 * callbacks stop here. The wrapped listener is fixed at construction in a final field and read
 * back through getStartListener and getRepeatListener. A null delegate is allowed and simply turns
 * forwarding off. decodeText applies a four-phase per-character transform selected by the index
 * modulo 4.
 */
package com.kotlin.basiclib.widget;

import android.view.animation.Animation;

public class DelegatingAnimationListener implements Animation.AnimationListener {

    /**
     * The listener that receives forwarded callbacks; it may be null.
     */
    public final Animation.AnimationListener delegate;

    public DelegatingAnimationListener(Animation.AnimationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The delegate is re-read and null-checked on every callback, so a wrapper built with null
        // does nothing instead of throwing.
        Animation.AnimationListener listener = getStartListener(this);
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    /**
     * The delegate's onAnimationEnd is not called by this wrapper, so it never sees end events
     * through it.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Animation.AnimationListener listener = getRepeatListener(this);
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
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

  /**
   * getRepeatListener and getStartListener both return the same delegate field.
   */
  public static Animation.AnimationListener getRepeatListener(DelegatingAnimationListener listener) {
    return listener.delegate;
  }

  public static Animation.AnimationListener getStartListener(DelegatingAnimationListener listener) {
    return listener.delegate;
  }

  private static int[] decodeKeys = {
      74876601, 41006456, 41615135, 53383835
  };

  /**
   * Characters at index modulo 4 equal to 0, 1 or 2 are XORed with three constants, truncated to
   * 16 bits by the char cast. Index modulo 4 equal to 3 is bitwise-inverted; for example, 'A'
   * (0x41) at index 3 becomes 0xFFBE.
   */
  private static String decodeText(String s) {
    StringBuilder sb = newStringBuilder();
    char[] chars = toCharArray(s);
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          appendFirstDecodedChar(sb, (char) (chars[i] ^ 0x3da17));
          int k2 = decodeKeys[1];
          break;
        case 1:
          appendSecondDecodedChar(sb, (char) (chars[i] ^ 0x5854b0eb));
          int k3 = decodeKeys[2];
          if (k3 >= 0) {
            int rest;
            do {
              rest = k3 % (0x2e6eaa3 ^ k3);
              k3 = 698415;
            } while (rest != 698415);
          }
          break;
        case 2:
          appendThirdDecodedChar(sb, (char) (chars[i] ^ 0x1d823a56));
          int k4 = decodeKeys[3];
          if (k4 >= 0) {
            while ((k4 & (0x50b60cd ^ k4)) <= 0) {
            }
          }
          break;
        default:
          appendInvertedChar(sb, (char) ~chars[i]);
          int k1 = decodeKeys[0];
          if (k1 >= 0) {
            while ((k1 & (0x47c6481 ^ k1)) <= 0) {
            }
          }
          break;
      }
    }
    return builderToString(sb);
  }

}
