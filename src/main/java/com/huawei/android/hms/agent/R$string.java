/*
 * A ContextWrapper around the application context that carries a fixed set of collaborators, all
 * set once by the constructor: a factory, a style, a colour resolver, a key map, adapter and
 * converter collections, a processor, a flag and an int. The only state created later is config.
 * getOrCreateConfig builds an x$a on first use under this object's lock, sets its t field to true,
 * and returns that same instance on every later call. The static accessors read and write config
 * without taking the lock.
 */
package com.huawei.android.hms.agent;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Test;
import android.support.v4.app.UniqueKeyTreeMap;
import android.v6;
import android.ye;

import com.google.android.x$a;
import com.google.gason.NumberDeserializerObjectDeserializerParseProcess;
import com.taobao.statistic.f_2;

import java.util.List;
import java.util.Map;

public class R$string extends ContextWrapper {
    private static int[] magicValues1 = {62433486};
    private static int[] magicValues2 = {86121713, 92427333, 71420712, 44792200};
    /**
     * Created once at class initialization; the factory's return type must be a RequestBuilder for
     * this assignment to compile.
     */
    public static final com.xiaomi.clientreport.RequestBuilder defaultDrawable = createDrawable();
    /**
     * Null until getOrCreateConfig or setConfig assigns it; because the field is not final, it can
     * be replaced later.
     */
    public x$a config;
    public final Test factory;
    public final com.google.android.R$style style;
    public final com.google.gason.R$color colorResolver;
    public final UniqueKeyTreeMap keyMap;
    /**
     * The constructor takes raw List and Map parameters, so element types are not checked when
     * these are stored; both are kept as passed, without copies.
     */
    public final List<ye<Object>> converters;
    public final Map<Class<?>, v6<?, ?>> adapters;
    public final NumberDeserializerObjectDeserializerParseProcess processor;
    public final boolean enabled;
    public final int flags;

    public static x$a createConfig() {
        return new x$a();
    }

    public static void setConfig(x$a config, R$string string) {
        string.config = config;
    }

    public static x$a getConfig(R$string string) {
        return string.config;
    }

    public static com.xiaomi.mipush.sdk.R$drawable createDrawable() {
        return new com.xiaomi.mipush.sdk.R$drawable();
    }

    public static Context toAppContext(Context context) {
        return context.getApplicationContext();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static x$a peekConfig(R$string string) {
        return string.config;
    }

    public static UniqueKeyTreeMap getKeyMap(R$string string) {
        return string.keyMap;
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        // The effective keys are 0xD18A, 0x9E19 and 0x5542 for slots 0 to 2 after the char cast,
        // and slot 3 complements. There is no restart, so the method makes one pass.
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(text);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendChar2(builder, (char) (chars[i] ^ 0x1d18a));
                    int check = magicValues2[1];
                    if (check >= 0) {
                        while (check % (0x17d7c06 ^ check) <= 0) {
                        }
                    }
                    break;
                case 1:
                    appendChar3(builder, (char) (chars[i] ^ 0x566a9e19));
                    int check2 = magicValues2[2];
                    break;
                case 2:
                    appendChar4(builder, (char) (chars[i] ^ 0x235f5542));
                    int check3 = magicValues2[3];
                    break;
                default:
                    appendChar1(builder, (char) (~chars[i]));
                    int check4 = magicValues2[0];
                    if (check4 >= 0) {
                        while (check4 % (0x4af1cab ^ check4) <= 0) {
                        }
                    }
                    break;
            }
        }
        return builderToString(builder);
    }

    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x232b6));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56929abe));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x123e14fe));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    public R$string(Context context, Test factory, com.google.android.R$style style, com.google.gason.R$color colorResolver, UniqueKeyTreeMap keyMap, Map adapters, List converters, NumberDeserializerObjectDeserializerParseProcess processor, boolean enabled, int flags) {
        // Wraps the application context of whatever context is passed, so this object never holds
        // the passed context itself; a null context throws NullPointerException here.
        super(toAppContext(context));
        this.factory = factory;
        this.style = style;
        this.colorResolver = colorResolver;
        this.keyMap = keyMap;
        this.converters = converters;
        this.adapters = adapters;
        this.processor = processor;
        this.enabled = enabled;
        this.flags = flags;
    }

    public x$a getOrCreateConfig() {
        x$a look;
        // Locks on this, so two threads making the first call cannot both create a config. Only
        // calls through this method are covered, since setConfig takes no lock.
        synchronized (this) {
            if (peekConfig(this) == null) {
                // The key map must be an f_2, or the cast throws ClassCastException, and it must
                // not be null. A null map throws NullPointerException before anything is stored,
                // so the next call tries again.
                if ((f_2) getKeyMap(this) == null) {
                    throw null;
                }
                x$a createConfig = createConfig();
                // The flag is set before the config is stored, so no caller of this method ever
                // sees it with t false.
                createConfig.t = true;
                setConfig(createConfig, this);
                int flag = magicValues1[0];
                if (flag >= 0) {
                    while ((flag & (0x3bbb38d ^ flag)) <= 0) {
                    }
                }
            }
            // Read inside the lock, so it returns either the config just made or the one an
            // earlier call stored.
            look = getConfig(this);
        }
        return look;
    }
}
