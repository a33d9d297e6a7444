/*
 * Static Android helpers grouped in one class: device identifier lookup, locale-dependent text,
 * reflection shims for older API levels, image header probing over a list of parsers, request
 * signing, and many one-line wrappers around platform calls. Every string constant is rebuilt at
 * run time by passing a slice of encodedChars through decryptString and then unscramble, and that
 * result is interned before use. Two pairs of static fields cache reflective lookups, so the first
 * call to setInflaterFactory or setDrawableLayoutDirection decides their outcome for the rest of
 * the process. The image probes mark the stream once and reset it after each parser, so every
 * parser reads from the same start.
 */
package com.bilibili.live;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Test;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.v$a;

import com.bumptech.glide.load.ImageHeaderParser;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;
import com.xiaomi.mipush.sdk.R$dimen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.List;
import java.util.Locale;

public final class DeviceUtils {

    /**
     * Packed source for every string constant in the class. Callers take contiguous slices
     * starting at index 0, each with its own key, and the last slice ends at 1269; changing any
     * value changes the string that owns its slice.
     */
    private static short[] encodedChars = {23695, 9305, -3363, -9033, 23681, 9310, -3363, -9062, 23687, 9299, 29580, 2893, -8764, -3143, 29593, 28021, 5566, 8076, 17569, 23340, 9177, -2730, -9438, 23302, 9156, -2731, 24137, 9915, -4078, -8596, 24144, 9874, -4095, -8586, 24086, 30607, 3935, -9780, -2143, 30604, 3939, -9765, -2122, 30639, 3921, -9763, -2122, 30598, 3906, -9785, -2064, 30665, 3923, -9775, -2121, 30597, 3924, -9826, -2132, 30598, 3908, -9826, -2127, 30604, 3908, -9826, -2122, 30593, 3925, -9826, -2172, 30600, 3923, -9782, -2131, 30619, 3913, -9844, -2078, 30598, 3934, -9826, -2162, 30600, 3913, -9775, -2121, 30621, 3961, -9776, -2140, 30597, 3921, -9782, -2137, 30619, 3856, 32533, 2007, -12016, -149, 32584, 1947, -12008, -143, 32583, 1944, -12009, -219, 32579, 1942, -12032, -219, 32582, 1942, -12017, -160, 32526, 1922, -12009, -160, 32598, 1927, -12004, -154, 32602, 1938, -12003, -219, 32604, 1938, -12022, -144, 32578, 1923, -12022, -213, 26673, 4339, -14748, -6120, 25617, 7390, -13759, -7163, 25603, 7362, -13734, -7108, 25622, 7423, -13732, -7109, 25607, 7384, -13759, -7136, 25613, 7381, 25626, 7375, -13760, -7130, 25628, 7374, -13734, 27064, 4457, -14362, -5737, 27060, 23140, 8870, -3027, -9644, 23166, 8895, -3032, 26378, 8151, -13991, -6353, 26403, 8143, -13991, -6354, 26374, 8154, -13999, -6366, 26373, 8185, -13957, -6371, 26415, 8181, -13959, -6357, 26494, 8169, -14048, -6354, 26374, 8143, -13995, -6358, 26374, 8159, -14013, -6353, 26374, 8178, -14040, -6373, 26400, 8185, -13990, -6386, 26374, 8185, -13995, -6355, 26374, 8177, -13993, -6354, 26374, 8148, -13974, -6369, 26406, 8145, -13961, -6369, 26480, 8173, -14014, -6375, 26387, 8182, -14007, -6380, 26369, 8186, -13995, -6311, 26383, 8175, -13955, -6361, 26405, 8107, -13978, -6362, 26417, 8147, -13998, -6366, 26397, 8151, -13963, -6400, 26389, 8134, -14006, -6344, 26399, 8189, -14007, -6369, 26390, 8102, -13997, -6354, 26383, 8154, -13977, -6359, 26385, 8180, -13989, -6358, 26406, 8189, -14016, -6395, 26387, 8109, -13962, -6374, 26422, 8132, -14013, -6379, 26429, 8168, -13976, -6348, 26431, 8174, -14013, -6329, 26400, 8188, -13976, -6390, 26429, 8155, -14045, -6362, 26487, 8151, -14043, -6357, 26406, 8155, -13957, -6337, 26371, 8137, -13981, -6357, 26388, 8147, -13965, -6394, 26377, 8144, -13977, -6362, 26484, 8104, -13987, -6399, 26369, 8170, -13960, -6392, 26431, 8135, -14012, -6390, 26372, 8181, -14014, -6310, 26405, 8135, -13977, -6369, 26401, 8153, -13979, -6361, 26373, 8186, -13953, -6316, 26481, 8152, -13993, -6375, 26387, 8182, -13996, -6399, 26405, 8134, -13988, -6310, 26495, 8170, -14012, -6333, 26406, 8110, -13992, -6376, 26390, 8185, -13997, -6372, 26402, 8188, -14015, -6380, 26401, 8183, -13995, -6357, 26403, 8138, -13956, -6375, 26376, 8156, -14039, -6372, 26374, 8185, -13987, -6354, 26374, 8159, -13995, -6353, 26400, 8135, -13999, -6344, 26480, 8179, -13987, -6343, 26418, 8181, -13998, -6362, 26406, 8173, -13957, -6312, 26390, 8152, -13978, -6362, 26372, 8164, -13977, -6315, 26431, 8150, -13979, -6339, 26414, 8184, -13981, -6344, 26398, 8189, -13995, -6348, 26372, 8135, -13988, -6392, 26368, 8148, -13993, -6385, 26413, 8182, -13983, -6316, 26482, 8149, -13957, -6307, 26397, 8181, -13963, -6385, 26402, 8166, -14046, -6364, 26482, 8102, -13989, -6312, 26377, 8140, -14013, -6339, 26495, 8176, -14011, -6390, 26429, 8113, -14006, -6358, 26373, 8180, -14047, -6369, 26378, 8104, -14042, -6309, 26398, 8174, -13983, -6329, 26415, 8152, -14012, -6392, 26431, 8159, -14010, -6347, 26399, 8144, -13995, -6305, 26419, 8144, -13976, -6342, 26495, 8188, -14013, -6312, 26416, 8156, -13999, -6363, 26481, 8164, -14044, -6342, 26494, 8104, -14016, -6329, 26480, 8179, -13955, -6348, 26423, 8117, -14017, -6357, 26372, 8171, -13966, -6400, 26431, 8137, -14039, -6355, 26430, 8142, -14008, -6364, 26384, 8154, -13962, -6389, 26430, 8172, -14046, -6367, 26399, 8103, -13997, -6370, 26371, 8143, -13982, -6346, 26401, 8138, -13965, -6329, 26377, 8159, -14016, -6361, 26386, 8135, -13975, -6366, 26420, 8174, -13992, -6309, 26386, 8143, -13990, -6354, 26374, 8144, -13955, -6364, 26418, 8144, -13995, -6379, 26483, 8170, -14021, -6342, 26430, 8106, -14007, -6397, 26371, 8142, -13987, -6310, 26373, 8113, -13979, -6363, 26378, 8175, -14021, -6370, 26486, 8140, -13981, -6347, 26384, 8144, -13961, -6374, 26380, 8164, -14009, -6344, 26423, 8191, -14012, -6329, 26373, 8134, -13962, -6316, 26391, 8111, -14007, -6343, 26389, 8140, -13987, -6366, 26371, 8137, -14043, -6399, 26417, 8104, -13991, -6309, 26411, 8111, -13961, -6359, 26429, 8175, -13988, -6338, 26415, 8173, -14041, -6371, 26374, 8185, -13989, -6342, 26383, 8137, -14041, -6395, 26403, 8155, -13965, -6353, 26390, 8143, -13997, -6312, 26421, 8144, -14012, -6391, 26419, 8176, -13954, -6339, 26414, 8189, -13994, -6316, 26378, 8113, -13965, -6396, 26381, 8142, -13953, -6385, 26408, 8189, -14041, -6361, 26387, 8136, -13995, -6385, 26411, 8148, -13961, -6364, 26486, 8166, -13984, -6376, 26408, 8107, -13986, -6333, 26400, 8166, -13987, -6354, 26414, 8186, -14008, -6339, 26377, 8178, -13963, -6395, 26421, 8109, -13964, -6365, 26384, 8187, -13980, -6390, 26401, 8186, -13994, -6364, 26480, 8145, -13958, -6378, 26412, 8140, -13994, -6385, 26383, 8170, -13999, -6329, 26368, 8142, -13964, -6316, 26495, 8182, -13966, -6340, 26374, 8181, -13999, -6343, 26422, 8167, -13979, -6372, 26399, 8145, -14039, -6398, 26411, 8141, -13995, -6339, 26405, 8167, -14017, -6360, 26487, 8151, -13959, -6333, 26408, 8174, -13990, -6357, 26385, 8147, -13984, -6386, 26486, 8105, -14010, -6396, 26399, 8141, -13992, -6310, 26482, 8180, -13980, -6333, 26495, 8147, -14041, -6375, 26377, 8174, -14042, -6354, 26472, 8155, -14048, -6340, 26483, 8136, -13967, -6385, 26399, 8186, -13996, -6372, 26415, 8181, -14008, -6316, 26371, 8159, -13996, -6395, 26390, 8135, -13976, -6339, 26413, 8172, -14009, -6355, 26379, 8111, -13996, -6370, 26409, 8110, -13989, -6378, 26374, 8181, -13999, -6316, 26413, 8178, -14017, -6348, 26371, 8103, -13982, -6376, 26481, 8144, -14044, -6368, 26387, 8180, -13966, -6380, 26381, 8137, -13996, -6399, 26385, 8175, -13997, -6371, 26404, 8191, -14016, -6380, 26387, 8139, -13998, -6307, 26374, 8188, -13992, -6399, 26486, 8189, -13967, -6392, 26472, 8108, -13981, -6337, 26371, 8156, -13989, -6337, 26413, 8186, -14040, -6310, 26419, 8109, -13988, -6342, 26417, 8153, -13989, -6343, 26370, 8109, -13979, -6306, 26421, 8156, -13966, -6340, 26369, 8109, -13959, -6370, 26429, 8179, -13966, -6341, 26411, 8184, -14010, -6354, 26400, 8136, -13959, -6315, 26374, 8181, -13999, -6365, 26417, 8180, -13962, -6371, 26398, 8188, -14039, -6305, 26494, 8170, -13996, -6362, 26487, 8146, -13953, -6378, 26401, 8151, -13976, -6385, 26481, 8180, -13959, -6307, 26410, 8178, -13989, -6361, 26486, 8107, -13993, -6315, 26422, 8139, -13959, -6364, 26383, 8110, -13978, -6362, 26387, 8147, -14008, -6305, 26398, 8172, -14017, -6394, 26495, 8156, -13987, -6367, 26495, 8143, -13967, -6337, 26370, 8137, -13990, -6338, 26422, 8171, -14009, -6342, 26381, 8108, -13961, -6354, 26487, 8148, -13976, -6397, 26406, 8166, -13993, -6339, 26414, 8177, -13975, -6355, 26388, 8149, -14013, -6308, 32484, 1596, -12128, 30563, 4001, -9946, -2262, 30567, 3968, -9965, -2189, 30562, 4026, -9946, 24306, 9752, -3959, -8455, 24279, 9731, -3960, -8460, 24284, 30703, 3894, -9800, -2107, 30701, 3895, -9799, -2108, 30702, 3892, 28732, 2295, 15858, 28169, -16727, -31408, 11462, 29105, 17766, -25624, 29663, 2896, -8759, -3144, 29578, 2883, -8824, -3079, 29633, 23081, 8907, -2984, -9694, 23052, 8917, -3004, -9691, 23048, 8896, -2993, -9609, 23052, 8906, -2981, -9606, 23049, 8917, -3061, -9692, 23048, 8924, -3001, -9678, 23132, 8915, -2998, -9669, 23049, 8896, -3061, -9606, 23106, 27533, 4939, -14911, -5216, 27533, 4949, -14906, 29621, 2925, -8726, -3169, 29605, 2925, 23814, 9693, -3250, -8915, 23824, 9670, -3249, -8903, 28470, 6121, -16017, -4321, 28471, 30728, 210, -10672, -2012, 30503, 4076, 6011, 22957, -18431, -16916, -1187, 23740, 24075, 9971, -4046, -8689, 24102, 9960, -3973, -8703, 24107, 9981, -3984, -8702, 24096, 9916, -3996, -8697, 24096, 9963, 29978, 3548, -9394, -2763, 28844, 2160, -8449, 23418, 9138, -2775, -9406, 23394, 30992, 459, -10408, -1733, 30992, 472, -10429, -1752, 30984, 25558, 6936, -12925, -7200, 25558, 6921, 24561, 10035, -3656, -8255, 24555, 10026, -3651, 23899, 9616, 14231, 18409, 20525, 28444, 10971, 7169, -13681, -6925, 25816, 32507, 1536, -12131, -265, 32408, 1554, -12150, -272, 32458, 1540, -12133, -333, 32462, 1540, -12131, -262, 32478, 1544, -12148, -270, 32460, 1544, -12160, -259, 32408, 1615, -12095, -323, 28876, 2055, -4120, -31108, -18141, -22576, 30062, 3480, -9408, 28250, 5808, -16343, -4530, 28266, 5820, -16322, -4541, 28204, 5798, -16338, -4540, 28271, 5808, -16344, -4524, 28266, 5792, -16329, -4533, 28277, 5855, -16258, -4524};

    // First decoding pass: XOR a slice of the table with a single key.
    private static String decryptString(int start, int end, int key) {
        // The output is one char per table entry in the slice, so end must not be less than start
        // or the array size is negative and this throws.
        char[] result = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            // The short is sign-extended to int before the XOR and the cast keeps only the low 16
            // bits; for example, an entry of -1 becomes 0xFFFFFFFF, and XOR with a key below
            // 0x10000 leaves a value whose low 16 bits form the char.
            result[i] = (char) (encodedChars[start + i] ^ key);
        }

        return new String(result);
    }

    // Second decoding pass: each char is flipped with a key chosen by its position modulo 4.
    private static String unscramble(String text) {
        // Must run on the output of decryptString; the two passes together produce the usable
        // text, and neither pass alone does.
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits of each key matter after the char cast, so this
                    // position uses 0x7fd4, position 1 uses 0x070d and position 2 uses 0xd183.
                    builder.append((char) (chars[i] ^ 0x47fd4));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x588e070d));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xed77d183));
                    break;
                default:
                    // Bitwise NOT on the promoted int and then a char cast equals XOR with 0xFFFF,
                    // so position 3 uses the fourth 16-bit key.
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Cached result of the reflective lookup in setDrawableLayoutDirection; stays null when the
     * lookup failed or when a later invocation threw.
     */
    public static Method layoutDirectionMethod;
    /**
     * Set after the first lookup attempt whether or not it found the method, so the lookup is
     * never repeated.
     */
    public static boolean layoutDirectionMethodFetched;

    /**
     * Returns its argument so a null check can be written inline inside an expression.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    public static <T> T requireNonNullWithMessage(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

    /**
     * Cached field handle for setInflaterFactory; null when the lookup failed, and it is then
     * never retried because of the flag below.
     */
    public static Field inflaterFactoryField;
    public static boolean inflaterFactoryFetched;

    @SuppressLint({"NewApi", "MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getDeviceSerial(Context context) {
        String serial = Build.SERIAL;
        if (isBlankSerial(serial)) {
            serial = getSecureSetting(getContentResolver(context),
                    unscramble(decryptString(0, 10, 9018)).intern());
        }
        if (isBlankSerial2(serial) && Build.VERSION.SDK_INT != 29) {
            serial = getSerialFromBuild();
        }
        if (isBlankImei(serial) && Build.VERSION.SDK_INT != 29) {
            // The system service result is cast straight to TelephonyManager, and a null service
            // makes getImeiFromManager throw.
            serial = getImeiFromManager((TelephonyManager) getSystemServiceObject(context,
                    unscramble(decryptString(10, 15, 3112)).intern()));
        }

        return serial;
    }

    /**
     * Returns the base text, followed by '?' and the suffix when a suffix is present.
     */
    public static String describeObject(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 descriptorProvider) {
        // For example, b() returning "x" and d() returning "y" gives "x?y"; when d() is null, b()
        // is returned unchanged, even if it is null.
        String descriptor = descriptorProvider.b();
        String desc = descriptorProvider.d();
        if (desc != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(descriptor);
            builder.append('?');
            builder.append(desc);
            return builder.toString();
        }
        return descriptor;
    }

    public static String normalizeLanguage(Locale locale) {
        // Only one language code leads to the first result; every other language, including an
        // empty one, gets the second.
        String language = locale.getLanguage();
        if (unscramble(decryptString(15, 17, 4827)).intern().equals(language)) {
            return unscramble(decryptString(17, 19, 6198)).intern();
        } else {
            return unscramble(decryptString(19, 26, 9403)).intern();
        }
    }

    public static void setInflaterFactory(
            LayoutInflater layoutInflater,
            LayoutInflater.Factory2 factory) {
        // The lookup and the flag run only once per process, so a field that is missing on this
        // platform leaves every later call returning early.
        if (!inflaterFactoryFetched) {
            try {
                inflaterFactoryField = LayoutInflater.class.getDeclaredField(unscramble(decryptString(26, 35, 8688)).intern());
                // Access must be forced because the target is a declared field of LayoutInflater
                // and not part of its public API.
                setFieldAccessible(inflaterFactoryField, true);
            } catch (NoSuchFieldException e) {
                // The field stays unset and nothing is changed below.
            }
            inflaterFactoryFetched = true;
        }

        Field f = inflaterFactoryField;
        if (f == null) {
            // There's no field to set. Just return.
            return;
        }
        try {
            // Writes the factory directly, bypassing any checks that a public setter might apply.
            setFieldValue(f, layoutInflater, factory);
        } catch (IllegalAccessException e) {
            // An access failure is not rethrown, so the caller cannot tell whether the factory was
            // set.
            StringBuilder builder = new StringBuilder();
            builder.append(unscramble(decryptString(35, 97, 2109)).intern());
            builder.append(layoutInflater);
            builder.append(unscramble(decryptString(97, 137, 250)).intern());
            builder.toString();
        }
    }

    public static void setTextAppearanceCompat(TextView textView, int resId) {
        // API 23 added the single-argument setTextAppearance; older versions need the deprecated
        // form that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearanceSingle(textView, resId);
        } else {
            setTextAppearanceWithContext(textView, getViewContext(textView), resId);
        }
    }

    /**
     * Writes a short label for obj into out. A null obj writes only a constant text. Otherwise it
     * writes the class name, an opening brace and the identity hash in hex, for example
     * "Foo{1b6d3586". No closing brace is written here, so the caller adds it.
     */
    public static void appendObjectDescriptor(Object obj, StringBuilder out) {
        final String identifier;
        if (obj == null) {
            identifier = unscramble(decryptString(137, 141, 6027)).intern();
        } else {
            String name = getSimpleClassName(getObjectClass(obj));
            // Anonymous classes have an empty simple name, which is why the full name is used
            // instead.
            if (name.length() <= 0) {
                name = getClassName(getObjectClass2(obj));
                // Fall back to the part of the full name after the last dot.
                final int simpleNameIndex = name.lastIndexOf('.');
                // For "com.example.Outer$1" the dot is at index 11, so the name becomes "Outer$1";
                // with no dot, or a dot at index 0, the full name is kept.
                if (simpleNameIndex > 0) {
                    name = name.substring(simpleNameIndex + 1);
                }
            }
            out.append(name);
            out.append('{');
            // The identity hash is used so an overridden hashCode cannot change the label.
            identifier = Integer.toHexString(System.identityHashCode(obj));
        }
        out.append(identifier);
    }

    public static void checkArgument(boolean isTrue) {
        if (!isTrue) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean isTrue, String message) {
        if (!isTrue) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean isValidDimension(int width, int height) {
        // Integer.MIN_VALUE counts as invalid for either side. The bounds are inclusive, so (512,
        // 384) passes and (513, 1) fails; negative values other than MIN_VALUE also pass, so (-5,
        // 10) is valid.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Returns whether the direction was applied. On API 23 and later this is the drawable's own
     * result; below that it is true when the reflective call returned without throwing.
     */
    public static boolean setDrawableLayoutDirection(Drawable drawable, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return setLayoutDirectionCompat(drawable, layoutDirection);
        }

        // The lookup runs once; a missing method leaves the cache null and every later call on
        // older versions returns false.
        if (!layoutDirectionMethodFetched) {
            try {
                layoutDirectionMethod = Drawable.class.getDeclaredMethod(unscramble(decryptString(141, 159, 7094)).intern(), int.class);
                setMethodAccessible(layoutDirectionMethod, true);
            } catch (NoSuchMethodException e) {
                // Ignore
            }
            layoutDirectionMethodFetched = true;
        }

        Method m = layoutDirectionMethod;

        if (m != null) {
            try {
                // The int must be boxed because invokeMethod takes Object varargs.
                invokeMethod(m, drawable, boxInt(layoutDirection));
                return true;
            } catch (Exception e) {
                // Any failure clears the cache while the fetched flag stays set, so later calls
                // skip reflection and return false.
                layoutDirectionMethod = null;
            }
        }

        return false;
    }

    public static boolean isLocalContentUri(Uri uri) {
        // Both the scheme and the authority must equal their constants. The constants are the
        // receivers of equals, so a null scheme or authority gives false and does not throw.
        if (uri != null) {
            String scheme = getUriScheme(uri);
            if (unscramble(decryptString(159, 166, 7085)).intern().equals(scheme)) {
                String authority = getUriAuthority(uri);
                return unscramble(decryptString(166, 171, 5633)).intern().equals(authority);
            }
        }
        return false;
    }

    /**
     * Besides null and "", one exact, case-sensitive constant counts as empty; the three serial
     * checks in getDeviceSerial depend on this.
     */
    public static boolean isEmptyOrNull(String str) {
        if (null == str) {
            return true;
        } else if (str.isEmpty()) {
            return true;
        } else return str.equals(unscramble(decryptString(171, 178, 9669)).intern());
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. The stream is not closed here.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = readStream(inputStream, buffer)) != -1) {
                writeBytes(byteArrayOutputStream, buffer, 0, len);
            }
        } catch (Exception e) {
            // Return whatever was read before the failure.
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Signs rawData followed by two constant suffixes with a private key rebuilt from the table on
     * each call. Key parsing, algorithm lookup and signing failures propagate as the declared
     * checked exceptions, and a null rawData throws from concatBytes.
     */
    public static byte[] signData(byte[] rawData) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // The key text is Base64 without line wraps, decoded into PKCS#8 bytes before the key
        // factory parses it.
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(base64Decode(unscramble(decryptString(178, 1022, 6291)).intern(), Base64.NO_WRAP));
        KeyFactory keyFactory = getKeyFactory(unscramble(decryptString(1022, 1025, 354)).intern());
        PrivateKey privateKey = generatePrivateKey(keyFactory, spec);

        Signature signature = getSignatureInstance(unscramble(decryptString(1025, 1036, 2276)).intern());
        initSign(signature, privateKey);

        // getBytes uses the platform default charset, so the signed bytes depend on it for any
        // non-ASCII suffix.
        byte[] aesKdsByte = concatBytes(rawData, getBytes(unscramble(decryptString(1036, 1045, 8551)).intern()));
        byte[] aesSignatureRawData = concatBytes(aesKdsByte, getBytes2(unscramble(decryptString(1045, 1055, 2058)).intern()));

        // The signature covers rawData, then the first suffix, then the second, in that order; a
        // verifier must rebuild the same byte sequence.
        updateSignature(signature, aesSignatureRawData);
        return signWithSignature(signature);
    }

    /**
     * For lengths 3 and 2 the result has 5 bytes, with data2 starting at index 3. Either argument
     * being null throws NullPointerException.
     */
    public static byte[] concatBytes(byte[] data1, byte[] data2) {
        byte[] data = new byte[data1.length + data2.length];
        arrayCopy(data1, 0, data, 0, data1.length);
        arrayCopy2(data2, 0, data, data1.length, data2.length);
        return data;
    }

    /**
     * Asks each parser in list order and returns the first type that is not UNKNOWN; a null stream
     * or an empty list gives UNKNOWN. Each list element must be a v$a, or the cast throws
     * ClassCastException.
     */
    public static ImageHeaderParser.ImageType getImageType(List parsers,
                                             InputStream is, Test byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Reset needs mark support, so a stream without it is wrapped with the pool before any
        // parser reads.
        if (!supportsMark(is)) {
            is = wrapStream(is, byteArrayPool);
        }
        // The read limit is 5 * 1024 * 1024 = 5,242,880 bytes; a parser that reads past it can
        // make the following reset throw IOException.
        markStream(is, 5 * 1024 * 1024);
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final v$a parser = (v$a) parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            } catch (Throwable e) {
                // The stream is rewound before the parser's error is rethrown, so the caller can
                // still read from the marked start.
                resetStreamOnError(is);
                throw e;
            }
            // Rewinding after every parser lets the next one read the same header bytes from the
            // start.
            resetStream(is);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static String getAppLabel(Context context) {
        // The label comes from the application info through the package manager, and is turned
        // into a plain String.
        return loadLabel(getApplicationInfo(context), context.getPackageManager()).toString();
    }

    public static String localeToString(Locale locale) {
        String language = locale.getLanguage();
        // Same two-way choice as normalizeLanguage, with its own comparison code and results.
        if (unscramble(decryptString(1055, 1057, 3986)).intern().equals(language)) {
            return unscramble(decryptString(1057, 1074, 3115)).intern();
        } else {
            return unscramble(decryptString(1074, 1107, 9640)).intern();
        }
    }

    /**
     * True for ten exact, case-sensitive names: five checked through isBlockedTag and five here. A
     * null name throws NullPointerException in isIgnoredPrefix before any of the checks below run.
     */
    public static boolean isReservedName(String name) {
        return isBlockedTag(name)
                || name.equals(unscramble(decryptString(1107, 1114, 5142)).intern())
                || name.equals(unscramble(decryptString(1114, 1120, 3109)).intern())
                || name.equals(unscramble(decryptString(1120, 1128, 8834)).intern())
                || name.equals(unscramble(decryptString(1128, 1133, 4271)).intern())
                || name.equals(unscramble(decryptString(1133, 1137, 1936)).intern());
    }

    /**
     * Returns -1 when the package manager cannot find this app's own package; any other exception
     * propagates.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager pm = getPackageManager2(context);
            PackageInfo packageInfo = getPackageInfo(pm, getPackageName(context), 0);
            // Reads the deprecated int versionCode field, so only the lower 32 bits of a long
            // version code are visible.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return -1;
    }

    /**
     * Same two-way choice as normalizeLanguage, with its own comparison code and results.
     */
    public static String localeToTag(Locale locale) {
        String language = locale.getLanguage();
        if (unscramble(decryptString(1137, 1139, 2185)).intern().equals(language)) {
            return unscramble(decryptString(1139, 1145, 3407)).intern();
        } else {
            return unscramble(decryptString(1145, 1163, 8593)).intern();
        }
    }

    /**
     * Exact, case-sensitive matches against five constants; no prefix matching is done despite the
     * name, and a null argument throws.
     */
    public static boolean isIgnoredPrefix(String mimeType) {
        return mimeType.equals(unscramble(decryptString(1163, 1167, 2718)).intern()) ||
                mimeType.equals(unscramble(decryptString(1167, 1170, 3880)).intern())
                || mimeType.equals(unscramble(decryptString(1170, 1175, 9470)).intern())
                || mimeType.equals(unscramble(decryptString(1175, 1184, 1684)).intern())
                || mimeType.equals(unscramble(decryptString(1184, 1190, 7248)).intern());
    }

    public static String getVersionName(Context context) {
        // This constant is returned only when the package lookup throws; a null versionName from a
        // successful lookup is returned as null.
        String versionName = unscramble(decryptString(1190, 1197, 8272)).intern();
        try {
            PackageManager pm = getPackageManager3(context);
            PackageInfo packageInfo = getPackageInfo2(pm, getPackageName2(context), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the fallback value
        }
        return versionName;
    }

    /**
     * Same two-way choice as normalizeLanguage, with its own comparison code and results.
     */
    public static String localeToCode(Locale locale) {
        String language = locale.getLanguage();
        if (unscramble(decryptString(1197, 1199, 8949)).intern().equals(language)) {
            return unscramble(decryptString(1199, 1208, 6946)).intern();
        } else {
            return unscramble(decryptString(1208, 1236, 364)).intern();
        }
    }

    public static Drawable getAppIcon(Context context) {
        // The icon is loaded through this context's package manager from its own application info.
        return loadIcon(context.getApplicationInfo(), getPackageManager4(context));
    }

    /**
     * Same two-way choice as normalizeLanguage, with its own comparison code and results.
     */
    public static String localeToKey(Locale locale) {
        String language = locale.getLanguage();
        if (unscramble(decryptString(1236, 1238, 3938)).intern().equals(language)) {
            return unscramble(decryptString(1238, 1245, 2736)).intern();
        } else {
            return unscramble(decryptString(1245, 1269, 4568)).intern();
        }
    }

    public static boolean supportsMark(InputStream is) {
        return is.markSupported();
    }

    /**
     * Wraps a stream that cannot mark, so getImageType and getImageOrientation can reset it; the
     * pool is passed through unchanged.
     */
    public static R$dimen wrapStream(InputStream is, Test byteArrayPool) {
        return new R$dimen(is, byteArrayPool);
    }

    public static void markStream(InputStream is, int readLimit) {
        is.mark(readLimit);
    }

    public static void resetStream(InputStream is) throws IOException {
        // Returns the stream to the last mark; it throws IOException if the mark is lost or the
        // read limit was exceeded.
        is.reset();
    }

    /**
     * Kept apart from resetStream only so the error path of the image probes has its own call; it
     * behaves the same.
     */
    public static void resetStreamOnError(InputStream is) throws IOException {
        is.reset();
    }

    /**
     * Same test as isEmptyOrNull, so the sentinel constant counts as blank too.
     */
    public static boolean isBlankSerial(String serial) {
        if (isEmptyOrNull(serial)) {
            return true;
        } else {
            return false;
        }
    }

    public static ContentResolver getContentResolver(Context context) {
        return context.getContentResolver();
    }

    public static String getSecureSetting(ContentResolver contentResolver, String settingName) {
        return Settings.Secure.getString(contentResolver,
                settingName);
    }

    /**
     * Same test as isEmptyOrNull, used for the second fallback step of getDeviceSerial.
     */
    public static boolean isBlankSerial2(String serial) {
        if (isEmptyOrNull(serial)) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint({"NewApi", "MissingPermission", "HardwareIds"})
    public static String getSerialFromBuild() {
        return Build.getSerial();
    }

    /**
     * Same test as isEmptyOrNull, used before the IMEI step of getDeviceSerial.
     */
    public static boolean isBlankImei(String serial) {
        if (isEmptyOrNull(serial)) {
            return true;
        } else {
            return false;
        }
    }

    public static Object getSystemServiceObject(Context context, java.lang.String name) {
        return context.getSystemService(name);
    }

    @SuppressLint({"NewApi", "MissingPermission", "HardwareIds"})
    public static String getImeiFromManager(TelephonyManager telephonyManager) {
        return telephonyManager.getImei();
    }

    public static Resources getSystemResources() {
        // System resources carry only framework values, not the app's, which is why dpToPx uses
        // system display metrics.
        return Resources.getSystem();
    }

    public static Context getViewContext(TextView textView) {
        return textView.getContext();
    }

    @SuppressLint("NewApi")
    public static void setTextAppearanceSingle(TextView textView, int resId) {
        // Single-argument form used on API 23 and later by setTextAppearanceCompat.
        textView.setTextAppearance(resId);
    }

    @SuppressWarnings("deprecation")
    public static void setTextAppearanceWithContext(TextView textView, Context context, int resId) {
        // Deprecated form kept for versions below API 23, where the single-argument method does
        // not exist.
        textView.setTextAppearance(context, resId);
    }

    public static void setFieldAccessible(java.lang.reflect.Field field, boolean accessible) {
        // Required before setFieldValue can write a non-public field such as the one looked up in
        // setInflaterFactory.
        field.setAccessible(accessible);
    }

    public static void setFieldValue(Field field, Object obj, Object value) throws IllegalAccessException {
        // Throws IllegalAccessException if access was not granted; setInflaterFactory handles that
        // case.
        field.set(obj, value);
    }

    public static Class getObjectClass(Object obj) {
        // obj must not be null; appendObjectDescriptor checks that before calling.
        return obj.getClass();
    }

    public static String getSimpleClassName(Class cls) {
        // Gives an empty string for anonymous classes, which triggers the full-name fallback in
        // appendObjectDescriptor.
        return cls.getSimpleName();
    }

    public static Class getObjectClass2(Object obj) {
        return obj.getClass();
    }

    public static String getClassName(Class cls) {
        // Returns the binary name, so nested classes keep their '$' separators.
        return cls.getName();
    }

    @SuppressLint("NewApi")
    public static boolean setLayoutDirectionCompat(Drawable drawable, int layoutDirection) {
        // Direct platform call available from API 23, where the reflective path is not needed.
        return drawable.setLayoutDirection(layoutDirection);
    }

    public static void setMethodAccessible(Method method, boolean accessible) {
        method.setAccessible(accessible);
    }

    public static Object invokeMethod(Method method, Object obj, Object... args) throws IllegalAccessException, InvocationTargetException {
        // Exceptions from the target arrive wrapped in InvocationTargetException, which
        // setDrawableLayoutDirection catches as Exception.
        return method.invoke(obj, args);
    }

    public static String getUriScheme(Uri uri) {
        return uri.getScheme();
    }

    public static String getUriAuthority(Uri uri) {
        return uri.getAuthority();
    }

    public static Integer boxInt(int value) {
        // Autoboxing gives the Integer needed for the reflective argument array.
        return value;
    }

    public static int readStream(InputStream is, byte[] paramArrayOfByte)
            throws IOException {
        // Returns -1 at end of stream, which ends the loop in readAllBytes.
        return is.read(paramArrayOfByte);
    }

    public static void writeBytes(ByteArrayOutputStream byteArrayOutputStream, byte[] buffer, int off, int length) {
        // Only the first length bytes of the buffer are written, so a short last read adds no
        // stale bytes.
        byteArrayOutputStream.write(buffer, off, length);
    }

    public static byte[] base64Decode(java.lang.String str, int flags) {
        // Throws IllegalArgumentException on malformed Base64, and that propagates out of
        // signData.
        return android.util.Base64.decode(str, flags);
    }

    public static KeyFactory getKeyFactory(java.lang.String algorithm) throws NoSuchAlgorithmException {
        return java.security.KeyFactory.getInstance(algorithm);
    }

    public static PrivateKey generatePrivateKey(KeyFactory keyFactory, KeySpec keySpec) throws InvalidKeySpecException {
        // Throws InvalidKeySpecException if the decoded bytes are not a key the factory accepts.
        return keyFactory.generatePrivate(keySpec);
    }

    public static Signature getSignatureInstance(java.lang.String algorithm) throws NoSuchAlgorithmException {
        return Signature.getInstance(algorithm);
    }

    public static void initSign(Signature signature, PrivateKey privateKey) throws InvalidKeyException {
        // Must be called before updateSignature and signWithSignature, or they throw
        // SignatureException.
        signature.initSign(privateKey);
    }

    public static byte[] getBytes(java.lang.String str) {
        // Converts with the platform default charset; getBytes2 does the same.
        return str.getBytes();
    }

    public static byte[] getBytes2(java.lang.String str) {
        return str.getBytes();
    }

    public static void updateSignature(Signature signature, byte[] data) throws SignatureException {
        signature.update(data);
    }

    public static byte[] signWithSignature(Signature signature) throws SignatureException {
        // Produces the signature over all bytes given to update since initSign, and resets the
        // object for reuse.
        return signature.sign();
    }

    public static void arrayCopy(Object obj1, int srcPos, Object obj2, int destPos, int length) {
        // Throws if either array is null or the ranges fall outside the arrays; concatBytes sizes
        // the target so its copies fit.
        java.lang.System.arraycopy(obj1, srcPos, obj2, destPos, length);
    }

    public static void arrayCopy2(Object obj1, int srcPos, Object obj2, int destPos, int length) {
        java.lang.System.arraycopy(obj1, srcPos, obj2, destPos, length);
    }

    public static PackageManager getPackageManager2(Context context) {
        return context.getPackageManager();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, java.lang.String name, int flag) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException for an unknown package; getVersionCode maps that to -1.
        return packageManager.getPackageInfo(name, flag);
    }

    public static PackageManager getPackageManager3(Context context) {
        return context.getPackageManager();
    }

    public static String getPackageName2(Context context) {
        return context.getPackageName();
    }

    public static PackageInfo getPackageInfo2(PackageManager packageManager, java.lang.String name, int flag) throws android.content.pm.PackageManager.NameNotFoundException {
        // Same lookup as getPackageInfo, used by getVersionName, which keeps its fallback text on
        // failure.
        return packageManager.getPackageInfo(name,flag);
    }

    public static ApplicationInfo getApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    public static PackageManager getPackageManager4(Context context) {
        return context.getPackageManager();
    }

    public static Drawable loadIcon(ApplicationInfo applicationInfo, PackageManager packageManager) {
        return applicationInfo.loadIcon(packageManager);
    }

    public static CharSequence loadLabel(ApplicationInfo applicationInfo, PackageManager packageManager) {
        return applicationInfo.loadLabel(packageManager);
    }

    public static boolean isBlockedTag(String name) {
        // Delegates to isIgnoredPrefix, so isReservedName checks those five names first.
        return isIgnoredPrefix(name);
    }

    /**
     * Converts with the device density from system metrics and truncates toward zero; at density
     * 2.0, 1.3 dp gives 2.6 and returns 2.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getSystemResources().getDisplayMetrics()
        );
    }

    /**
     * Same probing loop as getImageType, but -1 means unknown and the pool is passed to each
     * parser. The first result other than -1 is returned; a null stream or an empty list gives -1.
     */
    public static int getImageOrientation(List parsers,
                                          InputStream is, Test byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!supportsMark(is)) {
            is = wrapStream(is, byteArrayPool);
        }
        markStream(is, 5 * 1024 * 1024);
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final v$a parser = (v$a) parsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } catch (Throwable e) {
                // The stream is rewound before the parser's error is rethrown, matching
                // getImageType.
                resetStreamOnError(is);
                throw e;
            }
            // Rewinding after every parser lets the next one read the same bytes from the marked
            // start.
            resetStream(is);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }
}
