/*
 * Gathers settings and collaborators in public, mostly mutable fields, meant to be filled in by
 * other code: a buffer size, a converter map keyed by class, a reader, a source, caches, handlers
 * and deserializers. Only bufferSize, converters and treeMap receive values here; every other
 * field starts null until assigned. Static wrappers and two private per-index character transforms
 * complete the class.
 */
package com.taobao.statistic;

import android.support.v4.app.Test;
import android.support.v4.app.UniqueKeyTreeMap;
import android.v6;
import android.y9;
import android.ye;

import com.google.gason.NumberDeserializerObjectDeserializerParseProcess;
import com.google.gson.q$6;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer;
import com.xiaomi.push.R$color;

import java.util.List;
import java.util.Map;

import okio.EventListener$2;
import okio.dimen;

public final class XorStringHolder {

    /**
     * Read only by decodeXorStrings' branch checks; the characters it produces never depend on
     * these values.
     */
    private static int[] keys = {48366997, 69668897, 21451757, 90008191};

    /**
     * Starts at 4 and can be reassigned, since the field is not final.
     */
    public int bufferSize = 4;
    /**
     * Created once per holder; because EventListener$2 is stored as a Map, it must implement one.
     * Keying by Class gives each type at most one converter entry.
     */
    public final Map<Class<?>, v6<?, ?>> converters = newEventListener();
    public androidx.core.d_2 reader;
    public dimen source;
    public y9.a callbackHandle;
    public List<ye<Object>> handlers;
    public com.bilibili.live.q_2 liveSession;
    public Test primaryCache;
    public androidx.core.d_2 secondaryCache;
    public androidx.core.d_2 tertiaryCache;
    public DateFormatDeserializerDefautFieldDeserializerEnumDeserializer dateDeserializer;
    public NumberDeserializerObjectDeserializerParseProcess parseProcess;
    public q$6 typeAdapter;
    public R$color colorResource;
    /**
     * This initializer runs last, so bufferSize and converters are already set when the new
     * TreeKeyHolder receives this holder; all other fields are still null at that moment.
     */
    public UniqueKeyTreeMap treeMap = newTreeMap(this);

    public static EventListener$2 newEventListener() {
        return new EventListener$2();
    }

    /**
     * Passes the holder itself to TreeKeyHolder. Because the result is stored in the
     * UniqueKeyTreeMap field, TreeKeyHolder must be assignable to that type.
     */
    public static TreeKeyHolder newTreeMap(XorStringHolder holder) {
        return new TreeKeyHolder(holder);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharFour(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    // Reverses the per-position XOR/complement string encoding.
    private static String decodeXorStrings(String input) {
        // i % 4 selects XOR masks with low 16 bits 0x6A05, 0xea29 and 0x8a1f for positions 0 to 2,
        // and complement for position 3. Only the index-0 branch can jump to restart, which
        // rebuilds the string from index 0. The probe loops touch only locals, so the output
        // depends only on the input.
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                int mod = i % 4;
                int key;
                if (mod == 0) {
                    appendCharTwo(builder, (char) (chars[i] ^ 0x036A05));
                    key = keys[1];
                    if (key >= 0 && key % (key ^ 0x04e4225c) == 0) {
                        continue restart;
                    }
                } else if (mod == 1) {
                    appendCharThree(builder, (char) (chars[i] ^ 0x582aea29));
                    key = keys[2];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key & (key ^ 0x02f67173);
                            key = android.R.attr.autoUrlDetect;
                        } while (probe != android.R.attr.autoUrlDetect);
                    }
                } else if (mod == 2) {
                    appendCharFour(builder, (char) (chars[i] ^ 0x50a98a1f));
                    key = keys[3];
                } else {
                    appendCharOne(builder, (char) ~chars[i]);
                    key = keys[0];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (key ^ 0x0057545f);
                            key = 2929611;
                        } while (probe != 2929611);
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Applies the same per-index scheme with masks 0x721d, 0x6abe and 0x1421 (low 16 bits) and
     * complements index 3. Example: 'A' at index 3 becomes 0xFFBE, and empty input returns an
     * empty string.
     */
    private static String decodeXorStringsSimple(String input) {
        StringBuilder result = new StringBuilder();
        char[] input2 = input.toCharArray();
        for (int i = 0; i < input2.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (input2[i] ^ 0x5721d));
                    break;
                case 1:
                    result.append((char) (input2[i] ^ 0x5a0b6abe));
                    break;
                case 2:
                    result.append((char) (input2[i] ^ 0xa0e11421));
                    break;
                default:
                    result.append((char) ~input2[i]);
                    break;
            }
        }
        return result.toString();
    }
}
