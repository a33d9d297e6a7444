// Stand-in for the base library's drawable helper (com.kotlin.basiclib.base.DimenUtils) that the
// copied image fetcher calls: it wraps a bitmap that carries a nine-patch chunk.
package com.kotlin.basiclib.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

public final class DimenUtils {

    private DimenUtils() {
    }

    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            return null;
        }
        return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), srcName);
    }
}
