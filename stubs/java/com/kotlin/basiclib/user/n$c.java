// Stand-in for the card view's shadow padding helpers that the copied card internals name
// com.kotlin.basiclib.user.n$c: a(shadow, radius, forCorners) gives the horizontal padding,
// b(...) the vertical one (one and a half shadows), each widened for the rounded corners.
package com.kotlin.basiclib.user;

public final class n$c {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private n$c() {
    }

    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }

    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius) : maxShadowSize * 1.5f;
    }
}
