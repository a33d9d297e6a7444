/*
 * Maintains a tree of lifecycle-driven components. On attach, a component walks to the top of its
 * w chain and takes that root's presenter. It then asks a codec from the context's shared cache
 * for a root component, records that root as its parent and joins the root's children. The parent
 * field and the parent's children set are kept in step by detachFromParentLink, which runs before
 * every re-attach and again in r and s. The overrides t and u set G and call start or stop on the
 * owned styleable, while r calls destroy on it. Text for the log tag and for toString is built by
 * decodeSlice followed by decodeTextFour.
 */
package com.google.common;

import android.content.Context;
import android.he;
import android.support.v4.app.UTF8DecoderSurrogateJSON;
import android.util.Log;

import com.google.gson.k$5;
import com.huawei.android.hms.agent.SimplePropertyPreFiterStringCodec;
import com.kotlin.basiclib.user.ItemHost$Manager;
import com.kotlin.basiclib.utils.ItemGroup;
import com.tencent.connect.CLongCodec;

import java.util.HashSet;
import java.util.Set;

public class R$color extends com.google.common.base.R$color {
    /**
     * Source values for decodeSlice: each char it builds is one entry here XORed with the caller's
     * key. The 26 entries are covered exactly by the three slices used, 0 to 17, 17 to 25 and 25
     * to 26.
     */
    private static short[] encoded;
    private static int[] unbindKeys;
    private static int[] detachKeys;
    private static int[] detachGuardKeys;
    private static int[] toStringKeys;
    private static int[] resumeKeys;
    private static int[] stopKeys;
    private static int[] startKeys;
    private static int[] pauseKeys;
    private static int[] destroyKeys;
    private static int[] attachKeys;
    private static int[] createKeys;
    private static int[] decodeKeysP;
    private static int[] decodeKeysQ;
    private static int[] clearKeys;
    private static int[] finishKeys;
    private static int[] removeKeys;
    public SimplePropertyPreFiterStringCodec codec;
    /**
     * Read by getFallbackOrParent only when the inherited w link is null; s() sets it to null.
     */
    public com.google.common.base.R$color fallback;
    /**
     * Root component this node joined in attachWithCodec, cleared by detachFromParentLink. When
     * this node equals the root the codec returned, it points at that root but no children entry
     * is added.
     */
    public R$color parent;
    public final k$5 callbacks;
    /**
     * Components that joined this node as their root. Being a HashSet, a repeated add leaves one
     * entry, and entries leave only through the child's detachFromParentLink.
     */
    public final Set<he> children;
    /**
     * Owned helper whose start, stop and destroy are driven by t, u and r respectively.
     */
    public final com.google.gason.R$styleable styleable;

    static {
        unbindKeys = new int[]{17989186};
        detachKeys = new int[]{61030656};
        detachGuardKeys = new int[]{61750711};
        toStringKeys = new int[]{16753065, 48746181, 82189160, 48964061};
        resumeKeys = new int[]{88912748};
        stopKeys = new int[]{87607108};
        startKeys = new int[]{84339141, 52911474};
        pauseKeys = new int[]{52824529};
        destroyKeys = new int[]{49355176};
        attachKeys = new int[]{6714077, 3950293};
        createKeys = new int[]{26188569, 51572532, 94133907};
        decodeKeysP = new int[]{97382958, 24203552, 17366716, 4049693};
        decodeKeysQ = new int[]{66424525, 63840197, 25999249, 86196986};
        clearKeys = new int[]{80175844};
        finishKeys = new int[]{47338873};
        removeKeys = new int[]{64556164};
        encoded = new short[]{-8422, -3582, 26655, -4687, -8410, -3579, 26651, -4717, -8444, -3535, 26653, -4704, -8402, -3558, 26634, -4689, -8387, -26663, -17684, 8421, -23208, -26681, -17678, 8432, -23273, -24627};
    }

    /**
     * Builds a string of end - start chars, each being encoded[start + i] XORed with xor and
     * narrowed to 16 bits. When start == end the result is empty, and end < start fails with
     * NegativeArraySizeException. For example, decodeSlice(25, 26, k) yields a single char from
     * the last entry.
     */
    private static String decodeSlice(int start, int end, int xor) {
        char[] chars = new char[(end - start)];
        int i = 0;
        while (i < end - start) {
            chars[i] = (char) (encoded[start + i] ^ xor);
            i++;
        }
        return charsToString(chars);
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }

    public static com.google.gason.R$styleable newStyleable() {
        return new com.google.gason.R$styleable();
    }

    public static he.a newCallbacks(R$color color) {
        return new he.a(color);
    }

    public static HashSet newHashSet() {
        return new HashSet<>();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharD(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Reads the inherited w field, the upward link that a() follows to find the root.
     */
    public static com.google.common.base.R$color getParentComponent(com.google.common.base.R$color color) {
        return (com.google.common.base.R$color) color.w;
    }

    /**
     * Returns the inherited r field cast to ItemGroup; a() treats a null result as having no
     * presenter to attach to.
     */
    public static ItemGroup getPresenter(com.google.common.base.R$color color) {
        return (ItemGroup) color.r;
    }

    /**
     * Plain forwarder: decodeSliceOne, Two and Three all call decodeSlice unchanged, and
     * decodeTextOne, Two and Three all call decodeTextFour.
     */
    public static String decodeSliceOne(int start, int end, int xor) {
        return decodeSlice(start, end, xor);
    }

    public static String decodeTextOne(String s) {
        return decodeTextFour(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static boolean isLoggableOne(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    /**
     * The inherited g() supplies the context that attachWithCodec uses to reach the shared cache.
     */
    public static Context getContext(com.google.common.base.R$color color) {
        return color.g();
    }

    /**
     * Passes the root's presenter through as the manager argument of attachWithCodec.
     */
    public static void attachToComponent(R$color color, Context context, ItemHost$Manager manager) {
        color.attachWithCodec(context, manager);
        int key = removeKeys[0];
    }

    public static boolean isLoggableTwo(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void detachFromParent(R$color color) {
        color.detachFromParentLink();
        int key = finishKeys[0];
        if (key >= 0) {
            while ((key & (0x3395df8 ^ key)) <= 0) {
            }
        }
    }

    /**
     * Fetches the shared cache for the context; attachWithCodec reads its field f as the codec.
     */
    public static UTF8DecoderSurrogateJSON getSharedCache(Context context) {
        return UTF8DecoderSurrogateJSON.a(context);
    }

    public static CLongCodec getCodecFromCache(UTF8DecoderSurrogateJSON json) {
        return (CLongCodec) json.f;
    }

    public static boolean isCacheEnabled(Context context) {
        return CLongCodec.d(context);
    }

    /**
     * attachWithCodec calls this with a null third argument and the context's cache-enabled flag
     * as the fourth.
     */
    public static R$color decodeComponent(CLongCodec codec, ItemHost$Manager manager, com.google.common.base.R$color color, boolean cacheEnabled) {
        return codec.a(manager, color, cacheEnabled);
    }

    public static com.google.common.base.R$color getParentOfComponent(com.google.common.base.R$color color) {
        return (com.google.common.base.R$color) color.w;
    }

    /**
     * Raw read of the fallback field, used only by getFallbackOrParent.
     */
    public static com.google.common.base.R$color getFallbackField(R$color color) {
        return (com.google.common.base.R$color) color.fallback;
    }

    public static R$color getParentRef(R$color color) {
        return (R$color) color.parent;
    }

    public static Set getChildrenRef(R$color color) {
        return (Set) color.children;
    }

    /**
     * Performs the same assignment as setParentLink; detachFromParentLink passes null here to
     * clear the link.
     */
    public static void setParentRef(R$color parent, R$color target) {
        target.parent = parent;
    }

    public static void setParentLink(R$color parent, R$color target) {
        target.parent = parent;
    }

    public static boolean isSameComponent(com.google.common.base.R$color color, Object obj) {
        return color.equals(obj);
    }

    public static R$color getParentLink(R$color color) {
        return (R$color) color.parent;
    }

    public static Set getChildren(R$color color) {
        return (Set) color.children;
    }

    public static com.google.gason.R$styleable getStyleableField(R$color color) {
        return (com.google.gason.R$styleable) color.styleable;
    }

    public static void releaseStyleable(com.google.gason.R$styleable styleable) {
        styleable.destroy();
        int key = destroyKeys[0];
        if (key >= 0) {
            int check;
            do {
                check = key % (0x201a4dc ^ key);
                key = 2023756;
            } while (check != 2023756);
            return;
        }
    }

    /**
     * Detaches this node from its root through detachFromParentLink; r calls it as its last step.
     */
    public static void unbindChildren(R$color color) {
        int key;
        do {
            color.detachFromParentLink();
            key = resumeKeys[0];
        } while (key >= 0 && (key & (0x31a3266 ^ key)) == 0);
    }

    public static void setFallback(com.google.common.base.R$color fallback, R$color target) {
        target.fallback = fallback;
    }

    /**
     * Called from s(); it only detaches the node from its parent and leaves the styleable alone.
     */
    public static void detachStyleable(R$color color) {
        color.detachFromParentLink();
        int key = detachKeys[0];
        if (key >= 0) {
            int check;
            do {
                check = key % (0x4d12893 ^ key);
                key = 61030656;
            } while (check != 61030656);
            return;
        }
    }

    public static com.google.gason.R$styleable getStyleableForStop(R$color color) {
        return (com.google.gason.R$styleable) color.styleable;
    }

    /**
     * Calls start() on the styleable; t() is the caller.
     */
    public static void stopStyleable(com.google.gason.R$styleable styleable) {
        int key;
        do {
            styleable.start();
            key = unbindKeys[0];
        } while (key >= 0 && key % (0x28c7c55 ^ key) == 0);
    }

    public static StringBuilder newStringBuilderTwo() {
        return new StringBuilder();
    }

    public static StringBuilder appendStringA(StringBuilder builder, String str) {
        return builder.append(str);
    }

    public static String decodeSliceTwo(int start, int end, int xor) {
        return decodeSlice(start, end, xor);
    }

    public static String decodeTextTwo(String str) {
        return decodeTextFour(str);
    }

    public static String internStringTwo(String str) {
        return str.intern();
    }

    public static StringBuilder appendStringB(StringBuilder builder, String str) {
        return builder.append(str);
    }

    public static com.google.common.base.R$color getFallbackComponent(R$color color) {
        return color.getFallbackOrParent();
    }

    public static StringBuilder appendObject(StringBuilder builder, Object obj) {
        return builder.append(obj);
    }

    public static String decodeSliceThree(int start, int end, int xor) {
        return decodeSlice(start, end, xor);
    }

    public static String decodeTextThree(String str) {
        return decodeTextFour(str);
    }

    public static String internStringThree(String str) {
        return str.intern();
    }

    public static StringBuilder appendStringC(StringBuilder builder, String str) {
        return builder.append(str);
    }

    public static String builderToStringTwo(StringBuilder builder) {
        return builder.toString();
    }

    public static com.google.gason.R$styleable getStyleableForUnbind(R$color color) {
        return (com.google.gason.R$styleable) color.styleable;
    }

    /**
     * Calls stop() on the styleable; u() is the caller.
     */
    public static void clearStyleable(com.google.gason.R$styleable styleable) {
        int key;
        do {
            styleable.stop();
            key = clearKeys[0];
        } while (key >= 0 && (key & (0x1dfe9ec ^ key)) == 0);
    }

    // Unmasks a string: each character is XORed with a key picked by its position, every fourth one is inverted.
    private static String decodeTextFour(String s) {
        StringBuilder builder = newStringBuilder();
        char[] chars = toCharArray(s);
        for (int i = 0; i < chars.length; i++) {
            // The cast to char keeps only the low 16 bits of each key. Case 0 therefore XORs with
            // 0xcd77, case 1 with 0xe049 and case 2 with 0x7a51, while the default case (positions
            // 3, 7, 11 and so on) flips all 16 bits. An empty input yields an empty string.
            switch (i % 4) {
                case 0: {
                    appendCharB(builder, (char) (chars[i] ^ 0x5cd77));
                    int key = decodeKeysP[1];
                    if (key >= 0 && key % (0x453e903 ^ key) == 24203552) {
                    }
                    break;
                }
                case 1: {
                    appendCharC(builder, (char) (chars[i] ^ 0x5a32e049));
                    int key = decodeKeysP[2];
                    break;
                }
                case 2: {
                    appendCharD(builder, (char) (chars[i] ^ 0x38b07a51));
                    int key = decodeKeysP[3];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key & (0x2fb2210 ^ key);
                            key = 313613;
                        } while (check != 313613);
                    }
                    break;
                }
                default: {
                    appendCharA(builder, (char) (chars[i] ^ -1));
                    int key = decodeKeysP[0];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key % (0x5612b9c ^ key);
                            key = 6759582;
                        } while (check != 6759582);
                    }
                    break;
                }
            }
        }
        return builderToString(builder);
    }

    /**
     * All three fields are final, so each instance owns its own children set and styleable for
     * life. The callbacks object receives this before children and styleable are assigned.
     */
    public R$color() {
        this.callbacks = newCallbacks(this);
        this.children = newHashSet();
        this.styleable = newStyleable();
    }

    @Override // com.google.common.base.R$color
    public void a(Context context) {
        com.google.common.base.R$color root;
        String log_tag;
        super.a(context);
        int key = decodeKeysQ[0];
        if (key >= 0) {
            int check;
            do {
                check = key & (0x47bd2c2 ^ key);
                key = 58985485;
            } while (check != 58985485);
        }
        // Walk up to the topmost parent.
        root = this;
        // The loop stops at the first component whose w link is null; a cycle in the w links would
        // never end.
        while (true) {
            com.google.common.base.R$color next = getParentComponent(root);
            if (next == null) {
                break;
            }
            root = next;
        }
        // Only the root's presenter is used, so every node in a chain attaches to the same manager
        // as its topmost ancestor.
        ItemGroup presenter = getPresenter(root);
        // Builds a 17-char tag from entries 0 to 16, runs it through decodeTextFour and interns
        // it. Both warning checks below use this same tag.
        log_tag = internString(decodeTextOne(decodeSliceOne(0, 17, 4670)));
        // Without a presenter the component stays unattached. Log.isLoggable at level 5 (Log.WARN)
        // is only queried, nothing is written, and the method returns.
        if (presenter == null) {
            isLoggableOne(log_tag, 5);
            int key2 = decodeKeysQ[1];
            if (key2 >= 0) {
                while ((key2 & (0x4fcb387 ^ key2)) <= 0) {
                }
            }
            return;
        }
        // An IllegalStateException from attaching is caught and the same warning-level query is
        // made. If it was thrown after attachWithCodec's first step, the node remains detached
        // from its previous parent.
        try {
            attachToComponent(this, getContext(this), presenter);
            int key2 = decodeKeysQ[2];
            if (key2 >= 0 && key2 % (0x3915587 ^ key2) == 25999249) {
            }
        } catch (IllegalStateException e) {
            isLoggableTwo(log_tag, 5);
            int key2 = decodeKeysQ[3];
        }
    }

    public final void attachWithCodec(Context context, ItemHost$Manager manager) {
        // Drops any existing parent first, so the node is never listed in two roots' children sets
        // at once.
        detachFromParent(this);
        int key = attachKeys[0];
        if (key >= 0) {
            int check;
            do {
                check = key & (0x4123148 ^ key);
                key = 6570645;
            } while (check != 6570645);
        }
        CLongCodec codecObj = getCodecFromCache(getSharedCache(context));
        if (codecObj != null) {
            // The codec returns the root component for this manager, given a null third argument
            // and whether caching is enabled for the context.
            R$color rootComponent = decodeComponent(codecObj, manager, null, isCacheEnabled(context));
            setParentLink(rootComponent, this);
            int key2 = attachKeys[1];
            if (key2 >= 0) {
                int check2;
                do {
                    check2 = key2 & (0x469e0cf ^ key2);
                    key2 = 1312272;
                } while (check2 != 1312272);
            }
            // When this equals the returned root, parent refers to that root but no children entry
            // is made; otherwise the node joins the root's set.
            if (!isSameComponent(this, rootComponent)) {
                getChildren(getParentLink(this)).add(this);
                return;
            }
            return;
        }
        // With no codec in the cache, throw null raises a NullPointerException after the old
        // parent has already been dropped.
        throw null;
    }

    @Override // com.google.common.base.R$color
    public void r() {
        super.r();
        int key = createKeys[0];
        if (key >= 0) {
            while ((key & (0x6dfe19 ^ key)) <= 0) {
            }
        }
        // The superclass runs first, then the styleable's destroy(), and only then does the node leave
        // its parent.
        releaseStyleable(getStyleableField(this));
        int key2 = createKeys[1];
        if (key2 >= 0) {
            while ((key2 & (0x604d26 ^ key2)) <= 0) {
            }
        }
        unbindChildren(this);
        int key3 = createKeys[2];
        if (key3 >= 0 && key3 % (0x138eaae ^ key3) == 16230998) {
        }
    }

    @Override // com.google.common.base.R$color
    public void s() {
        // Marks G, clears the fallback so that getFallbackOrParent can only return the w link,
        // then leaves the parent.
        this.G = true;
        setFallback(null, this);
        int key = startKeys[0];
        detachStyleable(this);
        int key2 = startKeys[1];
        if (key2 >= 0 && key2 % (0x5cba6f5 ^ key2) == 52911474) {
        }
    }

    @Override // com.google.common.base.R$color
    public void t() {
        this.G = true;
        // Sets G before calling start() on the styleable.
        stopStyleable(getStyleableForStop(this));
        int key = pauseKeys[0];
        if (key >= 0) {
            while (key % (0x3d07bd5 ^ key) <= 0) {
            }
        }
    }

    /**
     * Concatenates super.toString(), 8 decoded chars from entries 17 to 24, the w link or else the
     * fallback, and one decoded char from entry 25.
     */
    @Override
    public String toString() {
        StringBuilder builder;
        int key;
        do {
            builder = newStringBuilderTwo();
            appendStringA(builder, super.toString());
            int key2 = toStringKeys[0];
            if (key2 >= 0) {
                while (key2 % (0x5151bd9 ^ key2) <= 0) {
                }
            }
            appendStringB(builder, internStringTwo(decodeTextTwo(decodeSliceTwo(17, 25, 23253))));
            key = toStringKeys[1];
        } while (key >= 0 && (key & (0x48e3369 ^ key)) == 0);
        // getFallbackOrParent may return null, which StringBuilder.append(Object) writes as the
        // text null.
        appendObject(builder, getFallbackComponent(this));
        int key3 = toStringKeys[2];
        if (key3 >= 0) {
            while (key3 % (0x5c2cb05 ^ key3) <= 0) {
            }
        }
        appendStringC(builder, internStringThree(decodeTextThree(decodeSliceThree(25, 26, 21191))));
        int key4 = toStringKeys[3];
        if (key4 >= 0) {
            while ((key4 & (0x23eea1b ^ key4)) <= 0) {
            }
        }
        return builderToStringTwo(builder);
    }

    @Override // com.google.common.base.R$color
    public void u() {
        this.G = true;
        // Sets G before calling stop() on the styleable.
        clearStyleable(getStyleableForUnbind(this));
        int key = stopKeys[0];
    }

    /**
     * Prefers the inherited w link and consults the fallback only when w is null; the result is
     * null when both are.
     */
    public final com.google.common.base.R$color getFallbackOrParent() {
        com.google.common.base.R$color parentOfComponent = getParentOfComponent(this);
        return parentOfComponent == null ? getFallbackField(this) : parentOfComponent;
    }

    /**
     * With no parent this does nothing, so a second call after a detach has no further effect.
     */
    public final void detachFromParentLink() {
        R$color parentValue = getParentRef(this);
        if (parentValue != null) {
            getChildrenRef(parentValue).remove(this);
            setParentRef(null, this);
            int key = detachGuardKeys[0];
            if (key >= 0) {
                int check;
                do {
                    check = key & (0x745ca6 ^ key);
                    key = 59384081;
                } while (check != 59384081);
                return;
            }
        }
    }
}
