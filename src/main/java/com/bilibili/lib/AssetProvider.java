/*
 * Wraps an Android AssetManager and exposes it through two interface methods: one builds a q$1
 * from the manager and name passed in by the caller, the other builds an AssetUriLoader from this
 * provider's own stored manager and the provider itself. The stored manager is set once in the
 * constructor and read back through the static accessor assetManagerOf. Two private string
 * routines rebuild a string one char at a time, choosing a transform by the char's position modulo
 * 4; of the static state, decodeKeyed reads the decodeKeys array.
 */
package com.bilibili.lib;

import android.content.res.AssetManager;
import android.ka;

import androidx.core.h$c;

import com.google.android.h_2;
import com.google.gson.q$1;
import android.support.v4.os.AssetUriLoader;

public class AssetProvider implements com.xiaomi.push.R, ka.a {
    /**
     * Public and final, assigned only in the constructor; the second a overload reaches it through
     * assetManagerOf rather than directly.
     */
    public final AssetManager assetManager;
    /**
     * decodeKeyed reads one entry per position class: index 1 at position 0, index 2 at position
     * 1, index 3 at position 2 and index 0 at position 3.
     */
    private static int[] decodeKeys = {
        25578930, 90937257, 11400163, 84753946
    };

    public AssetProvider(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public h$c a(AssetManager assetManager, String name) {
        // Uses the assetManager argument from the caller, not the stored field, so two providers
        // given the same arguments return equivalent results.
        return createForAsset(assetManager, name);
    }

    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr options) {
        // The options argument is not consulted; the loader receives the stored manager and this
        // provider as its second argument.
        return new AssetUriLoader<>(assetManagerOf(this), this);
    }

    // XOR-decodes with three keys in turn; every fourth char is bit-inverted
    private static String xorDecode(String obfuscated) {
        StringBuilder result = new StringBuilder();
        char obfuscatedChars[] = obfuscated.toCharArray();
        int keyByte0 = 0x32d23;
        int keyByte1 = 0x5810eab4;
        int keyByte2 = 0xebf9d383;

        // Position i picks its transform by i % 4, so i = 5 takes keyByte1 and i = 7 is
        // bit-inverted; the cast to char keeps only the low 16 bits of each XOR, so key bits above
        // bit 15 have no effect, and an empty input returns an empty string.
        for (int i = 0; i < obfuscatedChars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (obfuscatedChars[i] ^ keyByte0));
                    break;
                case 1:
                    result.append((char) (obfuscatedChars[i] ^ keyByte1));
                    break;
                case 2:
                    result.append((char) (obfuscatedChars[i] ^ keyByte2));
                    break;
                // Because XOR with a fixed value and ~ on all 16 bits are each their own inverse,
                // running the routine on its own output gives back the input.
                default: result.append((char) ~obfuscatedChars[i]);
            }
        }

        return result.toString();
    }

    // Same scheme as xorDecode with other keys, guarded by checks on decodeKeys
    private static String decodeKeyed(String decodeMe) {
        // The labelled loop lets continue restart drop the partial builder and begin a new pass
        // from position 0; otherwise one pass over the chars reaches the return.
        restart:
        while (true) {
            StringBuilder ret = newBuilder();
            char[] arr = toChars(decodeMe);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Same per-position scheme as xorDecode with the keys written inline; the
                        // appendChar helpers all append the same way, so output order follows i
                        // alone.
                        appendCharFirst(ret, (char) (arr[i] ^ 0x290ee));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x53d7b58 ^ key);
                                key = 4359329;
                            } while (masked != 4359329);
                        }
                        break;
                    }
                    case 1: {
                        appendCharSecond(ret, (char) (arr[i] ^ 0x56b09f3b));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x866087 ^ key);
                                key = 2724704;
                            } while (masked != 2724704);
                        }
                        break;
                    }
                    case 2: {
                        appendCharThird(ret, (char) (arr[i] ^ 0x7bdeefbe));
                        int key = decodeKeys[3];
                        if (key >= 0 && key % (0x4a1ff4a ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendCharFourth(ret, (char) ~arr[i]);
                        int key = decodeKeys[0];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x130eaa9 ^ key);
                                key = 8783122;
                            } while (masked != 8783122);
                        }
                        break;
                    }
                }
            }
            // One output char is appended per input char, so the result has the same length as
            // decodeMe.
            return buildString(ret);
        }
    }

    // Small static helpers used by decodeKeyed and the overrides
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toChars(String s) { return s.toCharArray(); }
    public static StringBuilder appendCharFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendCharThird(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    /**
     * Builds the value returned by the first a overload; the manager and name go through
     * unchanged.
     */
    public static q$1 createForAsset(AssetManager manager, String name) { return new q$1(manager, name); }
    public static AssetManager assetManagerOf(AssetProvider provider) { return provider.assetManager; }

}
