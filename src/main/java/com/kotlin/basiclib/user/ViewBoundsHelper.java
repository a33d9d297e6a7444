/*
 * Maps a descendant view's own bounds into the coordinate space of an ancestor's children.
 * getDescendantRect seeds a Rect with the descendant's size and has accumulateMatrix build one
 * Matrix by recursing up the parent chain to the ancestor. It then maps a RectF through that
 * Matrix and rounds the result back to ints. The Matrix and RectF are reused per thread through
 * the two ThreadLocal fields, so each thread allocates them only on its first call.
 */
package com.kotlin.basiclib.user;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View 边界计算工具类
 * 提供获取视图层级关系中视图矩形区域的工具方法
 */
public class ViewBoundsHelper {

    // 线程安全的变换矩阵缓存
    public static final ThreadLocal<Matrix> matrixCache = newMatrixLocal();
    /**
     * Scratch rectangle for each thread; getDescendantRect overwrites all of it from out before
     * mapping, so it needs no reset.
     */
    public static final ThreadLocal<RectF> rectCache = newRectLocal();

    /**
     * 获取 descendant 相对于 ancestor 的矩形区域
     *
     * @param ancestor   祖先容器
     * @param descendant 后代视图
     * @param out        输出矩形对象
     */
    public static void getDescendantRect(ViewGroup ancestor, View descendant, Rect out) {
        // 设置初始矩形 (descendant 自身的边界)
        out.set(0, 0, getViewWidth(descendant), getViewHeight(descendant));

        // 获取或创建临时矩阵
        Matrix m = getLocalValue(matrixCache);
        // A reused matrix still holds the previous call's transform, and accumulateMatrix only
        // pre-multiplies, so it has to be reset to identity first.
        if (m == null) {
            m = newMatrix();
            setLocalValue(matrixCache, m);
        } else {
            resetMatrix(m);
        }

        // 计算 descendant 到 ancestor 的累积变换矩阵
        accumulateMatrixStep(ancestor, descendant, m);

        // 使用矩阵变换矩形
        RectF rectF = getLocalRect(rectCache);
        if (rectF == null) {
            rectF = newRectF();
            setLocalRect(rectCache, rectF);
        }

        setRectFrom(rectF, out);
        // mapRect yields the bounding box of the transformed rectangle, so under rotation the
        // result encloses the rotated view.
        mapRectWith(m, rectF);

        // Adding 0.5f before the int cast rounds non-negative values to nearest, e.g. 10.4 -> 10
        // and 10.5 -> 11; the cast truncates toward zero, so -1.7 becomes -1.2 and then -1.
        out.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f)
        );
    }

    /**
     * Recurses up first and pre-multiplies on the way back down, so a point passes through the
     * descendant's own matrix, then its left/top offset, then its parent's negated scroll, and so
     * on up to p. Recursion stops at p or at the first parent that is not a View (a null parent
     * fails instanceof too); p's own scroll and position are never applied.
     */
    public static void accumulateMatrix(ViewParent p, View descendant, Matrix m) {
        // 向上递归累积变换矩阵
        ViewParent parent = getViewParent(descendant);

        // 处理当前父容器到子视图的变换
        if (parent instanceof View && parent != p) {
            View vp = (View) parent;

            // This must finish before the scroll and offset below are pre-applied, since with
            // pre-multiplication the later calls act on points first.
            accumulateRecursive(p, vp, m);


            // 处理父容器的滚动偏移
            preTranslateByScroll(m, -getScrollXValue(vp), -getScrollYValue(vp));
        }

        // 处理当前视图的位置偏移
        preTranslateMatrix(m, getViewLeft(descendant), getViewTop(descendant));

        // 处理当前视图的变换矩阵 (缩放、旋转等)
        if (isMatrixIdentity(getViewMatrixA(descendant))) {
            // Skipping the identity case leaves m as preConcat with identity would.
            return;
        }
        // 不是单位矩阵，需要组合变换
        concatMatrix(m, getViewMatrixB(descendant));
    }

    /**
     * The ViewGroup ancestor is passed as the ViewParent at which the recursion stops.
     */
    private static void accumulateMatrixStep(ViewGroup ancestor, View descendant, Matrix m) {
        accumulateMatrix(ancestor, descendant, m);
    }



    // Start: obfuscated strings section
    private static String xorDecode(String value) {
        StringBuilder sb = newBuilder();
        char[] array = toCharArrayB(value);
        
        for (int i = 0; i < array.length; i++) {
            switch (i % 4) {
                case 0:
                    appendCharH(sb, (char) (array[i] ^ 0x3d469));
                    break;
                case 1:
                    appendCharI(sb, (char) (array[i] ^ 0x5853db89));
                    break;
                case 2:
                    appendCharJ(sb, (char) (array[i] ^ 0x1c119d81));
                    break;
                default:
                    appendCharG(sb, (char) ~array[i]);
                    break;
            }
        }
        return buildString(sb);
    }
    // End: obfuscated strings section
    
    // 辅助方法
    private static StringBuilder newBuilder() {
        return new StringBuilder();
    }
    
    private static char[] toCharArrayB(String value) {
        return value.toCharArray();
    }
    
    private static void appendCharG(StringBuilder sb, char c) {
        sb.append(c);
    }
    
    private static void appendCharH(StringBuilder sb, char c) {
        sb.append(c);
    }
    
    private static void appendCharI(StringBuilder sb, char c) {
        sb.append(c);
    }
    
    private static void appendCharJ(StringBuilder sb, char c) {
        sb.append(c);
    }
    
    private static String buildString(StringBuilder sb) {
        return sb.toString();
    }
    
    private static ThreadLocal<Matrix> newMatrixLocal() {
        return new ThreadLocal<>();
    }
    
    private static ThreadLocal<RectF> newRectLocal() {
        return new ThreadLocal<>();
    }
    
    private static int getViewWidth(View v) {
        return v.getWidth();
    }
    
    private static int getViewHeight(View v) {
        return v.getHeight();
    }
    
    private static Matrix getLocalValue(ThreadLocal<Matrix> t) {
        return t.get();
    }
    
    private static Matrix newMatrix() {
        return new Matrix();
    }
    
    private static void setLocalValue(ThreadLocal<Matrix> t, Matrix m) {
        t.set(m);
    }
    
    private static void resetMatrix(Matrix m) {
        m.reset();
    }
    
    private static RectF getLocalRect(ThreadLocal<RectF> t) {
        return t.get();
    }
    
    private static RectF newRectF() {
        return new RectF();
    }
    
    private static void setLocalRect(ThreadLocal<RectF> t, RectF r) {
        t.set(r);
    }
    
    private static void setRectFrom(RectF f, Rect r) {
        f.set(r);
    }
    
    private static void mapRectWith(Matrix m, RectF f) {
        m.mapRect(f);
    }
    
    private static ViewParent getViewParent(View v) {
        return v.getParent();
    }
    
    private static void accumulateRecursive(ViewParent p, View vp, Matrix m) {
        accumulateMatrix(p, vp, m);
    }
    
    private static int getScrollXValue(View v) {
        return v.getScrollX();
    }
    
    private static int getScrollYValue(View v) {
        return v.getScrollY();
    }
    
    private static void preTranslateByScroll(Matrix m, float x, float y) {
        m.preTranslate(x, y);
    }
    
    private static int getViewLeft(View v) {
        return v.getLeft();
    }
    
    private static int getViewTop(View v) {
        return v.getTop();
    }
    
    private static boolean preTranslateMatrix(Matrix m, float x, float y) {
        return m.preTranslate(x, y);
    }
    
    private static Matrix getViewMatrixA(View v) {
        return v.getMatrix();
    }
    
    private static boolean isMatrixIdentity(Matrix m) {
        return m.isIdentity();
    }
    
    private static Matrix getViewMatrixB(View v) {
        return v.getMatrix();
    }
    
    private static boolean concatMatrix(Matrix m1, Matrix m2) {
        return m1.preConcat(m2);
    }

}
