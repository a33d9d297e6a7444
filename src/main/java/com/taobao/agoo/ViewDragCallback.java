/*
 * Defines an abstract callback for dragging views. Subclasses must implement each hook except two:
 * edge touches default to doing nothing, and isEdgeLocked defaults to false. The class holds no
 * instance state, so every drag input arrives as method arguments. The static string routine and
 * StringBuilder wrappers read only xorKeys and share nothing with the callback methods.
 */
package com.taobao.agoo;

import android.view.View;

public abstract class ViewDragCallback {
    public ViewDragCallback() {
        super();
    }

    public abstract void onViewPositionChanged(View changedView, int left, int top, int dx, int dy);

    public abstract void onViewCaptured(View capturedChild, int activePointerId);

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract void onEdgeDragged(int edgeFlags, int pointerId);

    public abstract int getViewDragRange(View child);

    public abstract boolean tryCaptureView(View child, int pointerId);

    /**
     * The default ignores the touch, so overriding is needed only where edge touches matter.
     */
    public void onEdgeTouched(int edgeFlags, int pointerId) {
    }

    /**
     * Returns false for every flag value, so no edge counts as locked unless a subclass overrides
     * this.
     */
    public boolean isEdgeLocked(int edgeFlags) {
        return false;
    }

    public abstract int clampViewPositionHorizontal(View child, int left, int dx);

    public abstract int clampViewPositionVertical(View child, int top, int dy);

    // Reverses the per-position XOR / complement mask of an obfuscated string.
    private static String decodeKeyed(String str) {
        // There is no restart label, and both key loops are skipped with the current values, so
        // each character is appended once, in order. After the char cast the keys act as 0xe724,
        // 0x19dd and 0xb843 at positions 0, 1 and 2, and position 3 takes the complement.
        StringBuilder sb = newBuilder();
        char[] sc = toCharArray(str);
        for (int i = 0; i < sc.length; ++i) {
            switch (i % 4) {
                case 0: {
                    appendChar2(sb, (char) (sc[i] ^ 0x3e724));
                    int key = xorKeys[1];
                    if (key >= 0) {
                        // 88614269 is above 0x2f39140 (49516864), so it cannot be a bit subset of
                        // it; key & ~0x2f39140 is positive and the empty loop is skipped.
                        while ((key & (0x2f39140 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    appendChar1(sb, (char) (sc[i] ^ 0x585619dd));
                    int key = xorKeys[2];
                    if (key >= 0 && key % (0x135abe2 ^ key) == 35187857) {
                    }
                    break;
                }
                case 2: {
                    appendChar0(sb, (char) (sc[i] ^ 0x42ffb843));
                    int key = xorKeys[3];
                    break;
                }
                default: {
                    appendChar3(sb, (char) ~sc[i]);
                    int key = xorKeys[0];
                    if (key >= 0) {
                        // 24587031 (0x1772b17) has bits outside 0x58d6536, so key & ~0x58d6536 is
                        // positive and the empty loop is skipped.
                        while ((key & (0x58d6536 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
            }
        }
        return builderToString(sb);
    }

    /**
     * Entries 1 and 0 feed the loops at positions 0 and 3; the other entries only gate checks that
     * change nothing.
     */
    private static int xorKeys[] = {24587031, 88614269, 35187857, 18631107};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendChar3(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar1(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar0(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }
}
