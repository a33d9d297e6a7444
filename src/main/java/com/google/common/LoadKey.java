/*
 * Holds the eight inputs that identify one load (model, signature, width, height, transformations
 * map, resource class, transcode class and options) in final fields, so that keys built from equal
 * inputs are equal and hash alike, which lets them serve as map keys. The constructor passes each
 * reference with a message through DeviceUtils.requireNonNullWithMessage and stores the result.
 * equals and hashCode use the same eight components, and hashCode caches its result in hashCache.
 * Message and label texts are rebuilt at run time: decodeShortSlice XORs a range of encodedChars
 * with one key, decrypt XORs that result again with a repeating four-int key, and the text is then
 * interned.
 */
package com.google.common;

import android.Provider;

import com.bilibili.api.StringBuilders;
import com.bilibili.live.DeviceUtils;
import com.tencent.connect.CharsetDigestHolder;
import com.xiaomi.push.R$drawable;

import java.security.MessageDigest;
import java.util.Map;

public class LoadKey implements CharsetDigestHolder {
    public final R$drawable options;
    public final Class<?> resourceClass;
    public final CharsetDigestHolder signature;
    public final Class<?> transcodeClass;
    /**
     * Compared with Map.equals in equals, so two keys match when their maps hold equal entries,
     * whatever the map implementation or insertion order.
     */
    public final Map<Class<?>, Provider<?>> transformations;
    public final int width;
    public final int height;
    public final Object model;
    
    /**
     * Zero means not yet computed and hashCode fills it lazily; a key whose combined hash really
     * is 0 is recomputed on every call.
     */
    public int hashCache;
    
    // 解密方法
    private static String decrypt(String encrypted) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encrypted.toCharArray();
        // Each char is XORed with keys[i % 4], so the key repeats every four chars. Only the low
        // 16 bits of each int survive the cast to char, and ~0 flips all 16 bits of every fourth
        // char. For a 6-char input, chars 0 and 4 use keys[0] and char 5 uses keys[1].
        int[] keys = {0x0002c430, 0x56c9a3a5, 0xdf1051eb, ~0};
        
        for (int i = 0; i < chars.length; i++) {
            sb.append((char)(chars[i] ^ keys[i % 4]));
        }
        
        return sb.toString();
    }
    
    // 加密的short数组
    private static final short[] encodedChars = {-13424, -21450, 24173, -3989, -13380, -21471, 24164, -3990, -13327, -21463, 24191,
            -3987, -13403, -21404, 24164, -3983, -13403, -21404, 24168, -3973, -13327, -21462, 24191, -3982, -13379,
            -12409, -22488, 23144, -2955, -12363, -22475, 23162, -2967, -12367, -22431, 23138, -2962, -12377, -22475,
            23087, -2955, -12357, -22475, 23087, -2951, -12367, -22431, 23137, -2962, -12360, -22483, -8840, -17702,
            18562, -6518, -8865, -17715, 18578, -6528, -8950, -17700, 18589, -6524, -8871, -17716, 18641, -6520, -8865,
            -17716, 18565, -6459, -8892, -17712, 18565, -6459, -8888, -17702, 18641, -6517, -8865, -17709, 18589,
            -10536, -20117, 17206, -4819, -10497, -20102, 17208, -4825, -10519, -20167, 17204, -4817, -10515, -20118,
            17188, -4765, -10527, -20116, 17188, -4809, -10580, -20105, 17208, -4809, -10580, -20101, 17202, -4765,
            -10526, -20116, 17211, -4817, -27692, -2966, 1581, -22473, -27649, -2975, 1537, -22469, -27672, -2945, 1575,
            -22479, -27659, -2975, 1574, -22429, -24658, -1993, 2606, -23516, -24602, -1949, 2609, -23440, -25884, -643,
            3963, -24222, -25951, -710, 3963, -24205, -25867, -28758, -6093, 6703, -19412, -28683, -6020, 6696, -19397,
            -28699, -6026, 6686, -19419, -28697, -6048, 6702, -19340, -30880, -7943, 4835, -17167, -30931, -8009, 4836,
            -17184, -30941, -8003, 4850, -17216, -30944, -8008, 4836, -17168, -30863, -28698, -6017, 6754, -19348,
            -28755, -6095, 6768, -19343, -28737, -6099, 6772, -19400, -19097, -11522, 8440, -28955, -19144, -11594,
            8403, -28949, -19153, -11589, 8365, -32273, -6538, 5228, -17794, -32350, -6600, 5227, -17814, -32340, -6620,
            5237, -17811, -32329, -6593, 5239, -17822, -32336, -6549, -32251, -6756, 6045, -18026, -32163, -6699, 6045,
            -18040, -32166, -6783};
    
    // 解密字符串的辅助方法
    private static String decodeShortSlice(int start, int end, int key) {
        // The range is half-open and the output length is end - start, so decodeShortSlice(0, 25,
        // ...) reads encodedChars[0] through [24]. An end below start throws
        // NegativeArraySizeException, and a range past the array throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < chars.length; i++) {
            // Every short in the slice uses the same key; the short is sign-extended to int before
            // the XOR, and the cast back to char keeps the low 16 bits.
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public LoadKey(Object model, CharsetDigestHolder signature, int width, int height,
                       Map<Class<?>, Provider<?>> transformations, Class<?> resourceClass,
                       Class<?> transcodeClass, R$drawable options) {
        // One message, decoded once from encodedChars[0..24], serves the model, transformations
        // and options checks. The signature, resourceClass and transcodeClass checks each get
        // their own message from the next adjacent slices (25-51, 51-82, 82-114).
        String message = internText(decryptText(decodeSegment(0, 25, 4065)));
        
        this.model = DeviceUtils.requireNonNullWithMessage(model, message);
        this.signature = (CharsetDigestHolder) DeviceUtils.requireNonNullWithMessage(signature, internText2(decryptText2(decodeSegment2(25, 51, 3044))));
        // Width and height are stored unchecked, so any int, including zero or a negative value,
        // is accepted and takes part in equals and hashCode.
        this.width = width;
        this.height = height;
        this.transformations = (Map<Class<?>, Provider<?>>) DeviceUtils.requireNonNullWithMessage(transformations, message);
        this.resourceClass = (Class<?>) DeviceUtils.requireNonNullWithMessage(resourceClass, internText3(decryptText3(decodeSegment3(51, 82, 6426))));
        this.transcodeClass = (Class<?>) DeviceUtils.requireNonNullWithMessage(transcodeClass, internText4(decryptText4(decodeSegment4(82, 114, 4796))));
        this.options = (R$drawable) DeviceUtils.requireNonNullWithMessage(options, message);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Every call throws, so a LoadKey cannot add bytes to a MessageDigest even though it
        // implements CharsetDigestHolder; code that digests holders must not be handed one.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LoadKey) {
            LoadKey other = (LoadKey) o;
            // Compares the same eight components that hashCode combines, which keeps equal keys at
            // equal hashes; hashCache is derived and left out. A null argument fails the
            // instanceof test and returns false.
            return model.equals(other.model) &&
                    signature.equals(other.signature) &&
                    height == other.height &&
                    width == other.width &&
                    transformations.equals(other.transformations) &&
                    resourceClass.equals(other.resourceClass) &&
                    transcodeClass.equals(other.transcodeClass) &&
                    options.equals(other.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (hashCache == 0) {
            // Uses the usual multiply-by-31 fold in a fixed order, and int overflow simply wraps.
            // With model hash 1, signature hash 2, width 100 and height 50, the first four steps
            // give 1, 33, 1123 and 34863 before the remaining component hashes are folded in.
            hashCache = model.hashCode();
            hashCache = 31 * hashCache + signature.hashCode();
            hashCache = 31 * hashCache + width;
            hashCache = 31 * hashCache + height;
            hashCache = 31 * hashCache + transformations.hashCode();
            hashCache = 31 * hashCache + resourceClass.hashCode();
            hashCache = 31 * hashCache + transcodeClass.hashCode();
            hashCache = 31 * hashCache + options.hashCode();
        }
        return hashCache;
    }

    @Override
    public String toString() {
        // Builds a brace-closed text of labelled fields. Each label comes from its own adjacent
        // slice of encodedChars (114-130, 130-138, and so on up to 221-231) and is decoded through
        // the same three steps as the constructor messages.
        StringBuilder sb = StringBuilders.of(internText8(decryptText9(decodeSegment8(114, 130, 22433))));
        sb.append(model);
        sb.append(internText9(decryptText10(decodeSegment9(130, 138, 23474))));
        sb.append(width);
        sb.append(internText5(decryptText5(decodeSegment5(138, 147, 24312))));
        sb.append(height);
        sb.append(internText6(decryptText6(decodeSegment6(147, 163, 19382))));
        sb.append(resourceClass);
        sb.append(internText7(decryptText7(decodeSegment7(163, 180, 17276))));
        sb.append(transcodeClass);
        sb.append(internText13(decryptText8(decodeSegment11(180, 192, 19450))));
        sb.append(signature);
        sb.append(internText10(decryptText11(decodeSegment10(192, 203, 29051))));
        
        // Prints the cached field rather than calling hashCode, so the output shows 0 until
        // hashCode has run at least once.
        sb.append(hashCache);
        sb.append(internText11(decryptText12(decodeSegment12(203, 221, 17907))));
        sb.append(transformations);
        sb.append(internText12(decryptText13(decodeSegment13(221, 231, 17945))));
        sb.append(options);
        sb.append('}');
        
        return sb.toString();
    }
    
    /**
     * The numbered decodeSegment, decryptText and internText helpers each pass their arguments
     * unchanged to decodeShortSlice, decrypt or String.intern; the constructor and toString nest
     * them as intern(decrypt(slice)).
     */
    private static String decodeSegment(int start, int end, int key) {
        return decodeShortSlice(start, end, key);
    }

private static String decryptText(String encrypted) {
    return decrypt(encrypted);
}

/**
 * intern returns the pooled instance, so repeated decodes of the same text all resolve to one
 * String object.
 */
private static String internText(String text) {
    return text.intern();
}

private static String decodeSegment2(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decryptText2(String encrypted) {
    return decrypt(encrypted);
}

private static String internText2(String text) {
    return text.intern();
}

private static String decodeSegment3(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decryptText3(String encrypted) {
    return decrypt(encrypted);
}

private static String internText3(String text) {
    return text.intern();
}

private static String decodeSegment4(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decryptText4(String encrypted) {
    return decrypt(encrypted);
}

private static String internText4(String text) {
    return text.intern();
}

private static String decodeSegment5(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decryptText5(String encrypted) {
    return decrypt(encrypted);
}

private static String internText5(String text) {
    return text.intern();
}

private static String decodeSegment6(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decryptText6(String encrypted) {
    return decrypt(encrypted);
}

private static String internText6(String text) {
    return text.intern();
}

private static String decodeSegment7(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decryptText7(String encrypted) {
    return decrypt(encrypted);
}

private static String internText7(String text) {
    return text.intern();
}

private static String decodeSegment8(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decryptText8(String encrypted) {
    return decrypt(encrypted);
}

private static String decryptText9(String encrypted) {
    return decrypt(encrypted);
}

private static String internText8(String text) {
    return text.intern();
}

private static String internText9(String text) {
    return text.intern();
}

private static String decodeSegment9(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decodeSegment10(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decodeSegment11(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decryptText10(String encrypted) {
    return decrypt(encrypted);
}

private static String decryptText11(String encrypted) {
    return decrypt(encrypted);
}

private static String internText10(String text) {
    return text.intern();
}

private static String internText11(String text) {
    return text.intern();
}

private static String internText12(String text) {
    return text.intern();
}

private static String internText13(String text) {
    return text.intern();
}

private static String decryptText12(String encrypted) {
    return decrypt(encrypted);
}

private static String decryptText13(String encrypted) {
    return decrypt(encrypted);
}

private static String decodeSegment12(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

private static String decodeSegment13(int start, int end, int key) {
    return decodeShortSlice(start, end, key);
}

/**
 * Uses the same scheme as decrypt but with its own four-entry key, picked by a switch on i % 4;
 * the fourth position XORs with ~0 and flips all 16 bits of the char.
 */
private static String xorDecode2(String encoded) {
    StringBuilder sb = new StringBuilder();
    char[] chars = encoded.toCharArray();
    
    for (int i = 0; i < chars.length; i++) {
        int keyPart;
        switch (i % 4) {
            case 0:
                keyPart = 0x00056AB6;
                break;
            case 1:
                keyPart = 0x5A0A85C6;
                break;
            case 2:
                keyPart = 0xA08D5919;
                break;
            default:
                keyPart = ~0;
                break;
        }
        sb.append((char)(chars[i] ^ keyPart));
    }
    
    return sb.toString();
}
}
