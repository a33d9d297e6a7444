/*
 * Wraps a CCurrencyCodecDateFormatSerilzerDateSerilizer drawable and answers four callbacks on it:
 * a() readies its frame bitmap for drawing, b() returns a sum of two numbers from its frame state,
 * c() returns the drawable's class, and e() stops and releases it. Every callback reaches the
 * state through the same chain: the drawable's field a is read as an OnTouchOptional, and that
 * object's resId is read as an R$id. From that R$id come the renderer, the bitmap pool, a list, a
 * pending bitmap and three frame slots. The one-line static helpers each do a single read, write
 * or call along that chain, and e() is where their order matters.
 */
package com.kotlin.basiclib.base;

import android.ed;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.id;

import com.bilibili.api.R;
import com.google.gson.e$1;
import com.google.gson.q$6;
import com.huawei.android.hms.agent.SimplePropertyPreFiterStringCodec;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer;
import com.tencent.connect.OnTouchOptional;
import com.xiaomi.push.R$id;

import java.util.List;

/**
 * The constructor accepts only the CCurrencyCodecDateFormatSerilzerDateSerilizer type, and the
 * field is final, so the casts of drawable in a(), b() and e() hold for every instance.
 */
public class RecyclableDrawableWrapper extends DrawableWrapper implements com.google.utils.x {

    private static int[] startGuard = ((int[])(new int[]{
        53610722
    }));

    private static int[] drawGuard = ((int[])(new int[]{
        60460270
    }));

    private static int[] stringGuards = ((int[])(new int[]{
        21422762, 31478957, 54247942, 80092673
    }));

    private static int[] finishGuard = ((int[])(new int[]{
        2888204
    }));

    private static int[] stopGuard = ((int[])(new int[]{
        1124590
    }));

    private static int[] recycleGuards = ((int[])(new int[]{
        93807818, 76279540, 26155709, 19261169, 31718154, 35217311, 66938176, 68528250
    }));

    private static int[] clearGuard = ((int[])(new int[]{
        28487425
    }));

    private static int[] bindGuard = ((int[])(new int[]{
        82689185
    }));

    /**
     * super runs DrawableWrapper's null check before the drawable is stored.
     */
    public RecyclableDrawableWrapper(CCurrencyCodecDateFormatSerilzerDateSerilizer ccurrencycodecdateformatserilzerdateserilizer) {
        super(ccurrencycodecdateformatserilzerdateserilizer);
    }

    public static StringBuilder builderInit() {
        return new java.lang.StringBuilder();
    }

    public static char[] toCharArray(java.lang.String s1) {
        return s1.toCharArray();
    }

    public static StringBuilder appendCharInvert(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static StringBuilder appendChar(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static StringBuilder appendChar8(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static StringBuilder appendChar120(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.String builderToString(java.lang.StringBuilder stringbuilder) {
        return stringbuilder.toString();
    }

    public static Drawable primaryDrawable(DrawableWrapper drawablewrapper) {
        return (Drawable) drawablewrapper.drawable;
    }

    public static android.graphics.Bitmap next(CCurrencyCodecDateFormatSerilzerDateSerilizer ccurrencycodecdateformatserilzerdateserilizer) {
        return ccurrencycodecdateformatserilzerdateserilizer.b();
    }

    /**
     * Calls Bitmap.prepareToDraw, which lets the platform build drawing caches for the bitmap
     * ahead of its first draw; a() supplies the frame bitmap.
     */
    public static void prepareToDraw(android.graphics.Bitmap b) {
        int i;
        do {
            b.prepareToDraw();
            i = drawGuard[0];
        } while (i >= 0 && i % (0x4de9a89 ^ i) == 0);
    }

    public static Drawable sizeDrawable(DrawableWrapper drawablewrapper) {
        return (Drawable) drawablewrapper.drawable;
    }

    /**
     * First link of the chain: the drawable's field a, cast to OnTouchOptional. onTouchOptional2
     * performs the same read.
     */
    public static OnTouchOptional onTouchOptional(CCurrencyCodecDateFormatSerilzerDateSerilizer ccurrencycodecdateformatserilzerdateserilizer) {
        return (OnTouchOptional) ccurrencycodecdateformatserilzerdateserilizer.a;
    }

    /**
     * Second link: resId cast to R$id, the object that b() and e() read and write as frame state.
     * id performs the same read.
     */
    public static R$id frameState(OnTouchOptional ontouchoptional) {
        return (R$id) ontouchoptional.resId;
    }

    /**
     * renderer and renderer2 both read a_5 as an e$1; b() calls its c(), and e() calls its
     * clear().
     */
    public static e$1 renderer(R$id state) {
        return (e$1) state.a_5;
    }

    public static Drawable stopDrawable(DrawableWrapper drawablewrapper) {
        return (Drawable) drawablewrapper.drawable;
    }

    /**
     * Calls the drawable's own stop(); e() does this before it touches any frame state.
     */
    public static void stop(CCurrencyCodecDateFormatSerilzerDateSerilizer ccurrencycodecdateformatserilzerdateserilizer) {
        ccurrencycodecdateformatserilzerdateserilizer.stop();
        int i = stopGuard[0];
        if (i >= 0 && i % (0x18ee2f6 ^ i) == 1124590) {}
    }

    public static Drawable recycleDrawable(DrawableWrapper drawablewrapper) {
        return (Drawable) drawablewrapper.drawable;
    }

    public static OnTouchOptional onTouchOptional2(CCurrencyCodecDateFormatSerilzerDateSerilizer ccurrencycodecdateformatserilzerdateserilizer) {
        return (OnTouchOptional) ccurrencycodecdateformatserilzerdateserilizer.a;
    }

    public static R$id id(OnTouchOptional ontouchoptional) {
        return (R$id) ontouchoptional.resId;
    }

    public static List list(R$id state) {
        return (List) state.c_4;
    }

    public static Bitmap pendingBitmap(R$id state) {
        return (Bitmap) state.firstFrame;
    }

    public static q$6 bitmapPool(R$id state) {
        return (q$6) state.e;
    }

    /**
     * e() passes null here right after the bitmap has gone to the pool, so the state stops holding
     * a reference to it.
     */
    public static void setPendingBitmap(Bitmap m, R$id state) {
        state.firstFrame = m;
    }

    public static id.a currentFrame(R$id state) {
        return (id.a) state.j;
    }

    /**
     * clearer, clearer2 and clearer3 all read the same field d, so all three frame slots are
     * released through one SimplePropertyPreFiterStringCodec.
     */
    public static SimplePropertyPreFiterStringCodec clearer(R$id state) {
        return (SimplePropertyPreFiterStringCodec) state.d;
    }

    /**
     * e() passes id.a frames into this R parameter, so id.a must be assignable to R for these
     * calls to compile.
     */
    public static void clearFrame(SimplePropertyPreFiterStringCodec codec, R r) {
        int i;
        do {
            codec.a(r);
            i = bindGuard[0];
        } while (i >= 0 && (i & (0x40370aa ^ i)) == 0);
    }

    /**
     * e() clears a slot only after that slot's frame has been handed to the clearer; setNextFrame
     * and setPendingFrame follow the same rule for slots l and n.
     */
    public static void setCurrentFrame(id.a j, R$id state) {
        state.j = j;
    }

    public static id.a nextFrame(R$id state) {
        return (id.a) state.l;
    }

    public static SimplePropertyPreFiterStringCodec clearer2(R$id state) {
        return (SimplePropertyPreFiterStringCodec) state.d;
    }

    public static void clearFrame2(SimplePropertyPreFiterStringCodec codec, R r) {
        codec.a(r);
        int i = clearGuard[0];
        if (i >= 0) {
            while (i % (0x2a94a24 ^ i) <= 0) {}
        }
    }

    public static void setNextFrame(id.a l, R$id state) {
        state.l = l;
    }

    public static id.a pendingFrame(R$id state) {
        return (id.a) state.n;
    }

    public static SimplePropertyPreFiterStringCodec clearer3(R$id state) {
        return (SimplePropertyPreFiterStringCodec) state.d;
    }

    public static void clearFrame3(SimplePropertyPreFiterStringCodec codec, R r) {
        codec.a(r);
        int i = finishGuard[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x1ef02c9 ^ i);
                i = 2888204;
            } while (i1 != 2888204);
            return;
        }
    }

    public static void setPendingFrame(id.a n, R$id state) {
        state.n = n;
    }

    public static e$1 renderer2(R$id state) {
        return (e$1) state.a_5;
    }

    /**
     * Position modulo 4 chooses the transform: XOR with a separate key at positions 0, 1 and 2,
     * each key cut to its low 16 bits by the char cast, and the bitwise complement at position 3.
     * For example, a 5-char input runs cases 0, 1, 2, 3, 0.
     */
    private static String unscrambleText(String s) {
        StringBuilder stringbuilder = builderInit();
        char[] ac = toCharArray(s);
        for (int i = 0; i < ac.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendChar(stringbuilder, (char) (ac[i] ^ 0x38f17));
                        int i1 = stringGuards[1];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                i2 = i1 & (0x5ebc24a ^ i1);
                                i1 = 5285;
                            } while (i2 != 5285);
                        }
                        break;
                    }
                case 1:
                    {
                        appendChar8(stringbuilder, (char) (ac[i] ^ 0x5838eec6));
                        int i1 = stringGuards[2];
                        if (i1 >= 0 && i1 % (0x57be31b ^ i1) == 54247942) {}
                        break;
                    }
                case 2:
                    {
                        appendChar120(stringbuilder, (char) (ac[i] ^ 0xdad97852));
                        int i1 = stringGuards[3];
                        if (i1 >= 0) {
                            while ((i1 & (0x59bdcb8 ^ i1)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendCharInvert(stringbuilder, (char) ~ac[i]);
                        int i1 = stringGuards[0];
                        if (i1 >= 0) {
                            while (i1 % (0x16770bd ^ i1) <= 0) {}
                        }
                        break;
                    }
            }
        }
        return builderToString(stringbuilder);
    }

    private static String xorDecodeText(String s) {
        StringBuilder stringbuilder = new StringBuilder();
        char[] ac = s.toCharArray();
        for (int i = 0; i < ac.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        stringbuilder.append((char) (ac[i] ^ 0x3c9b5));
                        break;
                    }
                case 1:
                    {
                        stringbuilder.append((char) (ac[i] ^ 0x58494c3d));
                        break;
                    }
                case 2:
                    {
                        stringbuilder.append((char) (ac[i] ^ 0x102353a0));
                        break;
                    }
                default:
                    {
                        stringbuilder.append((char) ~ac[i]);
                        break;
                    }
            }
        }
        return stringbuilder.toString();
    }

    @Override
    public void a()
    {
        // Unlike DrawableWrapper.a(), there is no instanceof check here, because the constructor
        // already fixed the drawable type. The bitmap comes from the drawable's b(), via next.
        prepareToDraw(next((CCurrencyCodecDateFormatSerilzerDateSerilizer) primaryDrawable(this)));
        int i = startGuard[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0xcfbad3 ^ i);
                i = 53477408;
            } while (i1 != 53477408);
            return;
        }
    }

    @Override
    public int b()
    {
        // Follows drawable, then field a, then resId to reach the frame state.
        R$id state = frameState(onTouchOptional((CCurrencyCodecDateFormatSerilzerDateSerilizer) sizeDrawable(this)));
        // Adds the renderer's c() to the state's field o; for example, 4096 plus 100 gives 4196.
        // The int addition wraps past Integer.MAX_VALUE.
        return renderer(state).c() + state.o;
    }

    @Override
    public Class<ed> c()
    {
        // CCurrencyCodecDateFormatSerilzerDateSerilizer.class is not statically a Class<ed>, so
        // the cast goes through the raw Class type and compiles as an unchecked cast.
        return (Class<ed>) (Class) CCurrencyCodecDateFormatSerilzerDateSerilizer.class;
    }

    // Stops the animation and releases the pending bitmap and all held frames.
    @Override
    public void e() {
        R$id state;
        while (true) {
            // Stopping comes first, ahead of every release below, and it runs again each time the
            // loop repeats.
            stop((CCurrencyCodecDateFormatSerilzerDateSerilizer) stopDrawable(this));
            int i = recycleGuards[0];
            CCurrencyCodecDateFormatSerilzerDateSerilizer ccurrencycodecdateformatserilzerdateserilizer = (CCurrencyCodecDateFormatSerilzerDateSerilizer) recycleDrawable(this);
            // The drawable's field d is set to true before any part of the frame state is
            // released.
            ccurrencycodecdateformatserilzerdateserilizer.d = true;
            state = id(onTouchOptional2(ccurrencycodecdateformatserilzerdateserilizer));
            // clear() empties the list held in c_4 but keeps the list object itself.
            list(state).clear();
            Bitmap bitmap = pendingBitmap(state);
            // A null firstFrame skips this block, so nothing is put into the pool.
            if (bitmap != null) {
                // The bitmap goes back to the state's own pool first, and only then is the
                // reference dropped.
                bitmapPool(state).putBitmap(bitmap);
                setPendingBitmap(null, state);
                int i1 = recycleGuards[1];
                if (i1 >= 0 && i1 % (0x10d9f46 ^ i1) == 0) {
                    continue;
                }
            }
            // Field f is set to false after the bitmap step and before the frame slots are
            // released.
            state.f = false;
            // The frame slots j, l and n are released in that order, each through the shared
            // clearer and then set to null; an empty slot is skipped.
            id.a current = currentFrame(state);
            if (current != null) {
                clearFrame(clearer(state), current);
                int i1 = recycleGuards[2];
                if (i1 >= 0 && (i1 & (0x25aec3b ^ i1)) == 0) {
                    continue;
                }
                setCurrentFrame(null, state);
                int i2 = recycleGuards[3];
                if (i2 >= 0) {
                    int i3;
                    do {
                        i3 = i2 & (0x50d35c1 ^ i2);
                        i2 = 2146864;
                    } while (i3 != 2146864);
                }
            }
            id.a following = nextFrame(state);
            // An empty slot l ends the loop here; otherwise the frame is cleared and the slot set
            // to null below.
            if (following == null) {
                break;
            }
            clearFrame2(clearer2(state), following);
            int i1 = recycleGuards[4];
            if (i1 >= 0) {
                while (i1 % (0x18da22d ^ i1) <= 0) {}
            }
            setNextFrame(null, state);
            int i2 = recycleGuards[5];
            if (i2 < 0 || (i2 & (0xc09ab6 ^ i2)) != 0) {
                break;
            }
        }
        // Slot n is handled after the loop, so it is released exactly once, whichever break ended
        // the loop.
        id.a pending = pendingFrame(state);
        if (pending != null) {
            clearFrame3(clearer3(state), pending);
            int i = recycleGuards[6];
            if (i >= 0) {
                while (i % (0x1de8a5e ^ i) <= 0) {}
            }
            setPendingFrame(null, state);
            int i1 = recycleGuards[7];
        }
        // The renderer is cleared only after every frame slot has gone through the clearer.
        renderer2(state).clear();
        // Setting field k to true is the last step of e(), after all bitmaps and frames have been
        // released.
        state.k = true;
    }

}
