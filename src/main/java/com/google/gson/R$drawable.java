/*
 * Converts java.util.Date values to and from text using an ordered list of DateFormat instances
 * held in field a. The constructor fills the list: first a US-locale date-time format with date
 * and time style 2, then the default-locale format with the same styles when the default locale is
 * not US, then a SimpleDateFormat whose pattern is decoded from the short table, added only when
 * x$d.a is at least 9. Reading enters through resolveColor, which passes the reader's string to
 * a(String); writing enters through applyToTarget, which reaches a(writer, Date). Both a methods
 * lock on this, since DateFormat is not thread-safe.
 */
package com.google.gson;

import com.google.android.x$d;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class R$drawable extends com.bilibili.lib.R$attr {
    private static int[] cUQ = {76331954};
    private static int[] cUN = {14002845, 58124784, 5986745, 95701633};
    private static int[] cUO = {86771929};
    private static int[] cUI = {30445423};
    private static int[] cUu = {57223517};
    private static int[] cUR = {17522171, 6737652};
    /**
     * The constructor reads this table in three slices, entries 0 to 11, 11 to 12 and 12 to 21, so
     * it must keep at least 21 entries.
     */
    private static short[] $ = {-7750, 1289, -30626, -8764, -7789, 1384, -30669, -8803, -7794, 1341, -30614, -9884,
            -14709, 8810, -20630, -1379, -14631, 8739, -20620, -1328, -14718};
    /**
     * Created once, when the class loads, by cyu.
     */
    public static final com.google.utils.c_2 b = cyu();
    /**
     * List order matters: a(String) tries the formats in this order, and a(writer, Date) always
     * formats with entry 0, so the US format must stay first.
     */
    public final List<DateFormat> a = cyv();

    // Decodes a slice of the short table, XOR-ing each entry with the key
    private static String $(int start, int end, int key) {
        // The result has end - start characters; a negative length or an index outside the table
        // throws. For example, $(11, 12, 6824) yields a single character.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return cyt(chars);
    }

    public R$drawable() {
        // Added first so that written dates never depend on the device's default locale.
        a.add(cyw(2, 2, Locale.US));
        // cyy compares with equals, so when the default locale is US no duplicate of entry 0 is
        // added.
        if (!cyy(cyx(), Locale.US)) {
            cyz(this).add(cyA(2, 2));
        }
        if (x$d.a >= 9) {
            List list = cyB(this);
            StringBuilder builder = cyC();
            // Each piece passes through two stages: $ XORs table entries with the key, then dY
            // remaps each character by its position before the result is interned. The three
            // pieces are appended in order to form one pattern.
            cyG(builder, cyF(cyE(cyD(0, 11, 8731))));
            cyK(builder, cyJ(cyI(cyH(11, 12, 6824))));
            cyO(builder, cyN(cyM(cyL(12, 21, 1295))));
            String pattern = cyP(builder);
            list.add(new SimpleDateFormat(pattern, Locale.US));
        }
    }

    /**
     * Unlike cyw, this uses the default locale.
     */
    public static DateFormat cyA(int dateStyle, int timeStyle) {
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle);
    }

    /**
     * cyB, cyz, czb and czh all return the same list, field a.
     */
    public static List cyB(R$drawable adapter) {
        return (List) adapter.a;
    }

    public static StringBuilder cyC() {
        return new StringBuilder();
    }

    public static String cyD(int start, int end, int key) {
        return $(start, end, key);
    }

    /**
     * cyE, cyI and cyM all delegate to dY.
     */
    public static String cyE(String text) {
        return dY(text);
    }

    public static String cyF(String text) {
        return text.intern();
    }

    public static StringBuilder cyG(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String cyH(int start, int end, int key) {
        return $(start, end, key);
    }

    public static String cyI(String text) {
        return dY(text);
    }

    public static String cyJ(String text) {
        return text.intern();
    }

    public static StringBuilder cyK(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String cyL(int start, int end, int key) {
        return $(start, end, key);
    }

    public static String cyM(String text) {
        return dY(text);
    }

    public static String cyN(String text) {
        return text.intern();
    }

    public static StringBuilder cyO(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String cyP(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder cyQ() {
        return new StringBuilder();
    }

    public static char[] cyR(String text) {
        return text.toCharArray();
    }

    public static StringBuilder cyS(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder cyT(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder cyU(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder cyV(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String cyW(StringBuilder builder) {
        return builder.toString();
    }

    public static com.huawei.updatesdk.R$id cyX(com.taobao.accs.R$color reader) {
        return reader.A();
    }

    /**
     * resolveColor calls this once for each NULL value it sees before reaching a string.
     */
    public static void cyY(com.taobao.accs.R$color reader) {
        reader.x();
        // opaque guard
        int guard = cUu[0];
        if (guard >= 0) {
            while (guard % (0x3b388d7 ^ guard) <= 0) {}
        }
    }

    public static String cyZ(com.taobao.accs.R$color reader) {
        return reader.y();
    }

    public static String cyt(char[] chars) {
        return new String(chars);
    }

    public static R$drawable$1 cyu() {
        return new R$drawable$1();
    }

    public static ArrayList cyv() {
        return new ArrayList<>();
    }

    public static DateFormat cyw(int dateStyle, int timeStyle, Locale locale) {
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
    }

    public static Locale cyx() {
        return Locale.getDefault();
    }

    public static boolean cyy(Locale locale, Object other) {
        return locale.equals(other);
    }

    public static List cyz(R$drawable adapter) {
        return (List) adapter.a;
    }

    /**
     * Goes through a(String), so parsing still takes the lock on the adapter.
     */
    public static Date cza(R$drawable adapter, String text) {
        return adapter.a(text);
    }

    public static List czb(R$drawable adapter) {
        return (List) adapter.a;
    }

    public static Date czc(DateFormat format, String text) throws ParseException {
        return format.parse(text);
    }

    /**
     * Fallback used once every DateFormat in the list has failed; parsing starts at character 0.
     */
    public static Date czd(String text, ParsePosition position) throws ParseException {
        return com.google.gson.internal.bind.util.ISO8601Utils.parse(text, position);
    }

    /**
     * Builds the throwable that a(String) throws, carrying both the rejected text and the last
     * parse failure.
     */
    public static com.taobao.accs.R$attr cze(String text, Throwable cause) {
        return new com.taobao.accs.R$attr(text, cause);
    }

    public static void czf(R$drawable adapter, androidx.core.q_2 writer, Date date) {
        adapter.a(writer, date);
        // opaque guard; the result is never used
        int guard = cUI[0];
        if (guard >= 0 && guard % (0x3072175 ^ guard) == 30445423) {}
    }

    /**
     * Used by a(writer, Date) in place of text when the date is null.
     */
    public static androidx.core.q_2 czg(androidx.core.q_2 writer) {
        return writer.o();
    }

    public static List czh(R$drawable adapter) {
        return (List) adapter.a;
    }

    public static String czi(DateFormat format, Date date) {
        return format.format(date);
    }

    /**
     * Hands the formatted string to the writer's d method.
     */
    public static androidx.core.q_2 czj(androidx.core.q_2 writer, String text) {
        return writer.d(text);
    }

    // Reverses the per-position character masking; the guards may restart decoding
    private static String dY(String text) {
        restart: while (true) {
            StringBuilder builder = cyQ();
            char[] chars = cyR(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            cyT(builder, (char) (chars[i] ^ 0x4c3ec));
                            int guard = cUN[1];
                            if (guard >= 0 && (guard & (0x45bd791 ^ guard)) == 0) {
                                // Jumping to restart drops the partial result, because a new
                                // builder is created at the top of the outer loop.
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            cyU(builder, (char) (chars[i] ^ 0x59d1275f));
                            int guard = cUN[2];
                            if (guard >= 0) {
                                int masked;
                                do {
                                    masked = guard & (0x11ae92b ^ guard);
                                    guard = 4264080;
                                } while (masked != 4264080);
                            }
                            break;
                        }
                    case 2:
                        {
                            cyV(builder, (char) (chars[i] ^ 0x79b3aa08));
                            int guard = cUN[3];
                            if (guard >= 0 && guard % (0x3e5613b ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    default:
                        {
                            cyS(builder, (char) ~chars[i]);
                            int guard = cUN[0];
                            if (guard >= 0 && guard % (0x3b8fb68 ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return cyW(builder);
        }
    }

    @Override
    public Object resolveColor(com.taobao.accs.R$color reader) {
        Date date;
        // The loop runs while the reader's peeked value is the NULL constant, and cyY consumes
        // each such value. Once a non-NULL value is reached, cyZ reads its string.
        while (cyX(reader) == com.huawei.updatesdk.R$id.NULL) {
            cyY(reader);
            int guard = cUO[0];
            if (guard < 0 || (guard & (0x4959b7b ^ guard)) != 0) {
                date = null;
                return date;
            }
        }
        date = cza(this, cyZ(reader));
        return date;
    }

    /**
     * Formats are tried in list order, and the first to parse without a ParseException wins.
     * DateFormat.parse(String) only needs a parseable prefix, so an earlier, looser format can
     * accept text that a later one would read differently.
     */
    public final Date a(String text) {
        synchronized (this) {
            for (DateFormat format : (List<DateFormat>) czb(this)) {
                try {
                    return czc(format, text);
                } catch (ParseException ignored) {
                    // try the next format
                }
            }
            try {
                // Runs only when every format in the list has rejected the text.
                return czd(text, new ParsePosition(0));
            } catch (ParseException e) {
                // The last ISO 8601 failure becomes the cause. Earlier DateFormat failures are
                // discarded.
                throw cze(text, e);
            }
        }
    }

    @Override
    public void applyToTarget(androidx.core.q_2 writer, Object value) {
        // The cast lets null through to a(writer, Date) but throws ClassCastException for any
        // non-Date value.
        czf(this, writer, (Date) value);
        // opaque guard; the result is never used
        int guard = cUQ[0];
        if (guard >= 0 && guard % (0x19e15ca ^ guard) == 76331954) {}
    }

    /**
     * A null date makes no format call: it goes to czg instead. Any other date is written with
     * entry 0 of the list, which the constructor always sets to the US style-2 format.
     */
    public void a(androidx.core.q_2 writer, Date date) {
        synchronized (this) {
            if (date != null) {
                czj(writer, czi((DateFormat) czh(this).get(0), date));
                int guard = cUR[1];
                if (guard >= 0) {
                    int remainder;
                    do {
                        remainder = guard % (0xd3d3c9 ^ guard);
                        guard = 6737652;
                    } while (remainder != 6737652);
                    return;
                }
                return;
            }
            czg(writer);
            int guard = cUR[0];
            if (guard >= 0) {
                int remainder;
                do {
                    remainder = guard % (0x55b46d1 ^ guard);
                    guard = 17522171;
                } while (remainder != 17522171);
            }
        }
    }
}
