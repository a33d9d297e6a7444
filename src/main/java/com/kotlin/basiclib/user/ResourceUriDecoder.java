/*
 * Resolves a resource Uri to a drawable, wrapped in R$styleabletyleable. The first a method casts
 * the model to Uri and calls resolveAttr through resolveUri. The second a method accepts a source
 * only when its scheme equals text decoded from encodedChars. resolveAttr picks a Context from the
 * Uri authority and turns the path into a resource id, either by name when there are two segments
 * or as a number when there is one. It then loads the drawable through R$styleabletyle.a. Each
 * string it needs is decoded where it is used, through decodeSlice and decodeMain. Resolution
 * failures build IllegalArgumentException messages that end with the Uri text.
 */
package com.kotlin.basiclib.user;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.e$b;
import com.google.gason.R$attr;
import com.tencent.open.R$styleabletyleable;
import com.xiaomi.push.R$drawable;
import com.xiaomi.push.R$styleabletyle;

import java.util.List;

public class ResourceUriDecoder implements e$b {

    /**
     * Only decodeMain reads this array, using one entry per phase.
     */
    private static int[] decodeKeys = {75891814, 75795509, 40062404, 71497604};
    /**
     * Each entry is read by one check placed between the steps that build resolveAttr's error
     * messages.
     */
    private static int[] resolveKeys = {16751741, 78530269, 36536692, 32719419, 74374470, 41486023, 56007206, 61308341};
    /**
     * Holds 137 entries, split into five slices that are each decoded with their own key: [0, 7),
     * [7, 39), [39, 64), [64, 121) and [121, 137). Together the slices cover the whole table
     * exactly once.
     */
    private static short[] encodedChars = {(short) -25558, (short) -20177, 2727, (short) -6615, (short) -25564, (short) -20184, 2727, (short) -25270, (short) -20377, 3053, (short) -6288, (short) -25239, (short) -20382, 2980, (short) -6296, (short) -25245, (short) -20442, 3042, (short) -6283, (short) -25246, (short) -20382, 2980, (short) -6290, (short) -25239, (short) -20363, 3051, (short) -6295, (short) -25218, (short) -20379, 3041, (short) -6340, (short) -25243, (short) -20382, 2980, (short) -6278, (short) -25245, (short) -20364, 3006, (short) -6340,
            (short) -29092, (short) -23699, 6387, (short) -2948, (short) -29078, (short) -23700, 6374, (short) -2953, (short) -29088, (short) -23687, 6372, (short) -2947, (short) -29143, (short) -23722, 6387, (short) -2960, (short) -29143,
            (short) -23707, 6382, (short) -2965, (short) -29084, (short) -23710, 6389, (short) -3037, (short) -29143, (short) -31271, (short) -22284, 4990, (short) -29, (short) -31238, (short) -22287, 4919, (short) -5, (short) -31248, (short) -22347, 4984, (short) -19, (short) -31253, (short) -22284, 4990, (short) -31, (short) -31297, (short) -22282, 4984, (short) -31,
            (short) -31253, (short) -22288, 4975, (short) -5, (short) -31297, (short) -22278, 4965, (short) -81, (short) -31254, (short) -22277, 4965, (short) -22, (short) -31236, (short) -22278, 4976, (short) -31, (short) -31242, (short) -22289, 4978,
            (short) -21, (short) -31297, (short) -22336, 4965, (short) -26, (short) -31297, (short) -22285, 4984, (short) -3,
            (short) -31246, (short) -22284, 4963, (short) -81, (short) -31239, (short) -22278, 4965, (short) -75, (short) -31297, (short) -32114, (short) -20597, 5123, (short) -1907, (short) -32128, (short) -20596, 5123, (short) -1839, (short) -32099,
            (short) -20608, 5140, (short) -1904, (short) -32102, (short) -20585, 5124, (short) -1894};
    /**
     * Always the application context of whatever the constructor received. contextOfSelf,
     * contextForPackage, contextForScheme, contextForLoad and contextForDrawable all return this
     * same field.
     */
    public final Context appContext;

    /**
     * Each output char is the short at start + i XORed with key and cut to 16 bits. The bounds
     * must satisfy 0 <= start <= end <= 137.
     */
    private static String decodeSlice(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return charsToString(chars);
    }

    public ResourceUriDecoder(Context context) {
        // getApplicationContext is called here, once, so a null context fails at construction
        // rather than later during resolution.
        this.appContext = appContextOf(context);
    }

    @Override
    public R$attr a(Object data, int width, int height, R$drawable options) {
        // width, height and options are not used. A model that is not a Uri throws
        // ClassCastException at this cast.
        return resolveUri(this, (Uri) data);
    }

    @Override
    public boolean a(Object source, R$drawable options) {
        // Matches when the Uri scheme equals the 16 chars decoded from encodedChars[121, 137]. A
        // Uri without a scheme makes getScheme return null, which then compares as not equal.
        return equalsScheme(internSchemeText(decodeSchemeText(decodeSchemeRange(121, 137, 1792))), schemeOf((Uri) source));
    }

    public static String charsToString(char[] value) {
        return new String(value);
    }

    public static Context appContextOf(Context context) {
        return context.getApplicationContext();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorFirst(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorSecond(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorThird(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static String authorityOf(Uri uri) {
        return uri.getAuthority();
    }

    public static Context contextOfSelf(ResourceUriDecoder self) {
        return self.appContext;
    }

    public static String packageNameOf(Context context) {
        return context.getPackageName();
    }

    public static boolean equalsObject(String str, Object obj) {
        return str.equals(obj);
    }

    public static Context contextForPackage(ResourceUriDecoder self) {
        return self.appContext;
    }

    /**
     * Accepts only an optional sign followed by decimal digits. Anything else, such as "12a" or an
     * empty segment, throws NumberFormatException, which resolveAttr catches.
     */
    public static int parseIntOf(String str) {
        return Integer.parseInt(str);
    }

    public static Context contextForDrawable(ResourceUriDecoder self) {
        return self.appContext;
    }

    /**
     * The theme is passed through unchanged, and resolveAttr always supplies null.
     */
    public static Drawable loadDrawable(Context drawableContext, Context context, int resId, Resources.Theme theme) {
        return R$styleabletyle.a(drawableContext, context, resId, theme);
    }

    public static R$styleabletyleable wrapDrawable(Drawable drawable) {
        return new R$styleabletyleable(drawable);
    }

    public static StringBuilder newErrorBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendString(StringBuilder sb, String str) {
        return sb.append(str);
    }

    public static StringBuilder appendObject(StringBuilder sb, Object obj) {
        return sb.append(obj);
    }

    public static String errorBuilderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newMessageBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendMessage(StringBuilder sb, String str) {
        return sb.append(str);
    }

    public static StringBuilder appendUri(StringBuilder sb, Object obj) {
        return sb.append(obj);
    }

    public static String messageToString(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newTextBuilder() {
        return new StringBuilder();
    }

    public static String decodeRange(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeRangeText(String str) {
        return decodeMain(str);
    }

    public static String internText(String str) {
        return str.intern();
    }

    public static StringBuilder appendPrefix(StringBuilder sb, String str) {
        return sb.append(str);
    }

    public static StringBuilder appendUriPart(StringBuilder sb, Object obj) {
        return sb.append(obj);
    }

    public static String prefixToString(StringBuilder sb) {
        return sb.toString();
    }

    public static R$attr resolveUri(ResourceUriDecoder self, Uri uri) {
        return self.resolveAttr(uri);
    }

    public static String schemeOf(Uri uri) {
        return uri.getScheme();
    }

    public static String decodeSchemeRange(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeSchemeText(String str) {
        return decodeMain(str);
    }

    public static String internSchemeText(String str) {
        return str.intern();
    }

    public static boolean equalsScheme(String str, Object obj) {
        return str.equals(obj);
    }

    public static Context createPackageContext(Context context, String str, int i) throws PackageManager.NameNotFoundException {
        return context.createPackageContext(str, i);
    }

    public static Context contextForScheme(ResourceUriDecoder self) {
        return self.appContext;
    }

    public static String packageNameFor(Context context) {
        return context.getPackageName();
    }

    public static boolean containsText(String str, CharSequence sequence) {
        return str.contains(sequence);
    }

    public static Context contextForLoad(ResourceUriDecoder self) {
        return self.appContext;
    }

    public static List pathSegmentsOf(Uri uri) {
        return uri.getPathSegments();
    }

    public static List pathSegmentsCopy(Uri uri) {
        return uri.getPathSegments();
    }

    public static String authorityPart(Uri uri) {
        return uri.getAuthority();
    }

    public static Resources resourcesOf(Context context) {
        return context.getResources();
    }

    public static int getIdentifierOf(Resources resources, String str, String str2, String str3) {
        return resources.getIdentifier(str, str2, str3);
    }

    public static Resources systemResources() {
        return Resources.getSystem();
    }

    public static String decodeTypeRange(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeTypeText(String str) {
        return decodeMain(str);
    }

    public static String internTypeText(String str) {
        return str.intern();
    }

    public static int getIdentifierFor(Resources resources, String str, String str2, String str3) {
        return resources.getIdentifier(str, str2, str3);
    }

    public static StringBuilder newPathBuilder() {
        return new StringBuilder();
    }

    public static String decodeNameRange(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeNameText(String str) {
        return decodeMain(str);
    }

    public static String internNameText(String str) {
        return str.intern();
    }

    public static StringBuilder appendName(StringBuilder sb, String str) {
        return sb.append(str);
    }

    public static StringBuilder appendNameObject(StringBuilder sb, Object obj) {
        return sb.append(obj);
    }

    public static String nameToString(StringBuilder sb) {
        return sb.toString();
    }

    public static String decodeAuthRange(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String decodeAuthText(String str) {
        return decodeMain(str);
    }

    public static String internAuthText(String str) {
        return str.intern();
    }

    public static List pathSegments(Uri uri) {
        return uri.getPathSegments();
    }

    /**
     * Same four-phase scheme as the other decoders: index modulo 4 selects XOR with one of three
     * constants, or the bitwise complement at phase 3. A true test after phase 0 discards the
     * partial result and restarts from the first char. The checks after the other phases leave the
     * builder alone.
     */
    private static String decodeMain(String encoded) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch(i % 4) {
                    case 0:
                        char char1 = (char) (chars[i] ^ 0x385ef);
                        appendXorFirst(sb, char1);
                        int guard = decodeKeys[1];
                        if (guard >= 0 && guard % (0x47817cd ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        char char2 = (char) (chars[i] ^ 0x5837a8e5);
                        appendXorSecond(sb, char2);
                        int guard0 = decodeKeys[2];
                        if (guard0 >= 0) {
                            while ((guard0 & (0xafabe5 ^ guard0)) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        char char3 = (char) (chars[i] ^ 0xd93f1367);
                        appendXorThird(sb, char3);
                        int guard1 = decodeKeys[3];
                        if (guard1 >= 0) {
                            while ((guard1 & (0x431b2a9 ^ guard1)) <= 0) {
                            }
                        }
                        break;
                    default:
                        char char0 = (char) ~chars[i];
                        appendInverted(sb, char0);
                        int guard2 = decodeKeys[0];
                        if (guard2 >= 0) {
                            while ((guard2 & (0x18d9c2f ^ guard2)) <= 0) {
                            }
                        }
                        break;
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * A four-phase decode with its own constants and no key checks. For example, input index 7
     * falls in phase 3 and is complemented.
     */
    private static String decodeWithXor(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch(i % 4) {
                case 0:
                    char char1 = (char) (chars[i] ^ 0x33811);
                    sb.append(char1);
                    break;
                case 1:
                    char char2 = (char) (chars[i] ^ 0x581b7d43);
                    sb.append(char2);
                    break;
                case 2:
                    char char3 = (char) (chars[i] ^ 0x1a8cd8ee);
                    sb.append(char3);
                    break;
                default:
                    char char0 = (char) ~chars[i];
                    sb.append(char0);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Leaves the while loop by break only once both targetContext and resId hold values. When a
     * failure path sets up an exception, it either throws or, if its resolveKeys test holds,
     * starts over by reading the authority again. The exception is the missing-name branch, which
     * always throws.
     */
    public R$attr resolveAttr(Uri uri) {
        int resId;
        Context targetContext;
        while (true) {
            // getAuthority can return null for a Uri that has no authority. equalsObject then
            // calls equals on null and throws NullPointerException.
            String authority = authorityOf(uri);
            resolveContext:
            {
                // a foreign authority needs that package's context
                if (!equalsObject(authority, packageNameOf(contextOfSelf(this)))) {
                    try {
                        // Flag 0 asks for a plain package context. This throws
                        // NameNotFoundException when no installed package has that name.
                        targetContext = createPackageContext(contextForPackage(this), authority, 0);
                        break resolveContext;
                    } catch (PackageManager.NameNotFoundException var13) {
                        // An authority that contains this app's package name, for example the
                        // package name with a suffix added, falls back to the application context
                        // instead of failing.
                        if (!containsText(authority, packageNameFor(contextForScheme(this)))) {
                            StringBuilder sb = newTextBuilder();
                            appendPrefix(sb, internText(decodeRangeText(decodeRange(64, 121, 112))));
                            int guard = resolveKeys[6];
                            if (guard >= 0 && guard % (0x44f15f5 ^ guard) == 56007206) {
                            }
                            appendUriPart(sb, uri);
                            int guarda = resolveKeys[7];
                            if (guarda < 0 || guarda % (0x27c1697 ^ guarda) != 0) {
                                String ex = prefixToString(sb);
                                throw new IllegalArgumentException(ex, var13);
                            }
                            continue;
                        }
                    }
                }
                // Reached when the authority is this app's own package name, or when the package
                // lookup failed but the authority contains that name.
                targetContext = contextForLoad(this);
            }
            List segments = pathSegmentsOf(uri);
            // Two segments mean a type and a name. For the path /drawable/icon, segment1 is
            // drawable and segment2 is icon, and they are looked up in the authority's package.
            if (segments.size() == 2) {
                List segListCheck = pathSegmentsCopy(uri);
                String authStr = authorityPart(uri);
                String segment1 = (String) segListCheck.get(0);
                String segment2 = (String) segListCheck.get(1);
                resId = getIdentifierOf(resourcesOf(targetContext), segment2, segment1, authStr);
                // A name that is missing from the target package is tried once more in the system
                // resources, under the package name decoded from slice [0, 7).
                if (resId == 0) {
                    resId = getIdentifierFor(systemResources(), segment2, segment1, internTypeText(decodeTypeText(decodeTypeRange(0, 7, 6564))));
                }
                // Still 0 after both lookups means there is no such resource. This branch has no
                // retry and always throws.
                if (resId == 0) {
                    StringBuilder sb = newPathBuilder();
                    appendName(sb, internNameText(decodeNameText(decodeNameRange(7, 39, 6371))));
                    int guard = resolveKeys[0];
                    if (guard >= 0) {
                        int rem;
                        do {
                            rem = guard % (0x34e2462 ^ guard);
                            guard = 16751741;
                        } while (rem != 16751741);
                    }
                    appendNameObject(sb, uri);
                    int guardb = resolveKeys[1];
                    if (guardb >= 0) {
                        int rem1;
                        do {
                            rem1 = guardb % (0xb3ee59 ^ guardb);
                            guardb = 9477721;
                        } while (rem1 != 9477721);
                    }
                    String err2 = nameToString(sb);
                    throw new IllegalArgumentException(err2);
                }
                // The named lookup succeeded, so the single-segment handling below is skipped.
                break;
            }
            int size = segments.size();
            // Decoded before the size test, because both the wrong-count message and the
            // bad-number message start with this prefix.
            String authPrefix = internAuthText(decodeAuthText(decodeAuthRange(39, 64, 3046)));
            // Two segments have already left the loop, so every count other than 1 is rejected
            // here, including 0 for a Uri with an empty path.
            if (size != 1) {
                StringBuilder sb = newMessageBuilder();
                appendMessage(sb, authPrefix);
                int guard = resolveKeys[4];
                if (guard >= 0 && guard % (0x60e241 ^ guard) == 0) {
                    continue;
                }
                appendUri(sb, uri);
                int guardb = resolveKeys[5];
                if (guardb >= 0) {
                    int rem;
                    do {
                        rem = guardb % (0x35e13f0 ^ guardb);
                        guardb = 2808921;
                    } while (rem != 2808921);
                }
                String errMsg2 = messageToString(sb);
                throw new IllegalArgumentException(errMsg2);
            }
            List pathParts = pathSegments(uri);
            try {
                // A single segment is read as a numeric resource id. For the path /42 the id is
                // 42, which is then used with targetContext in the load.
                resId = parseIntOf((String) pathParts.get(0));
            } catch (NumberFormatException err) {
                StringBuilder sb = newErrorBuilder();
                appendString(sb, authPrefix);
                int guard = resolveKeys[2];
                if (guard >= 0) {
                    int rem;
                    do {
                        rem = guard & (0x2ab79b6 ^ guard);
                        guard = 294976;
                    } while (rem != 294976);
                }
                appendObject(sb, uri);
                int guardb = resolveKeys[3];
                if (guardb < 0 || guardb % (0x29dc3e2 ^ guardb) != 0) {
                    String errMsg3 = errorBuilderToString(sb);
                    throw new IllegalArgumentException(errMsg3, err);
                }
                continue;
            }
            // Leaves the loop holding the resId parsed from the number.
            break;
        }
        // The application context is passed first and targetContext second; targetContext may
        // belong to another package. The theme passed is null.
        Drawable drawable = loadDrawable(contextForDrawable(this), targetContext, resId, null);
        // A null drawable from the loader becomes a null result rather than an exception.
        return drawable != null ? wrapDrawable(drawable) : null;
    }

}
