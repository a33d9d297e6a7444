/*
 * Listens for the outcome of an asynchronous request and forwards it only while this listener is
 * still current. Both callbacks first compare, by reference, the view's callback slot with the
 * slot captured at construction, and they drop the event when the two differ or the view's slot is
 * null. On failure, a current listener reports the error through the view's delegate together with
 * the slot's info and session. On success, a null result, or one whose session the service's
 * matcher rejects, is reported through notifyResult. An accepted result is stored as the view's
 * pending item, and the delegate is then told to flush.
 */
package com.taobao.accs;

import android.Dispatcher;
import android.ResultListener;
import android.Styles;

import androidx.core.h$c;

import com.meizu.cloud.KeyMatcher;
import com.tencent.connect.CharsetDigestHolder;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;
import com.taobao.statistic.PairedCodec;

public class R$id implements ResultListener.Callback {

    /**
     * The view whose callback, service, delegate and statistic fields are read on each event; the
     * field is final, so one listener serves one view.
     */
    public final com.taobao.agoo.R$idayout view;
    /**
     * The slot captured at construction, compared by identity with view.callback to tell whether
     * this listener is still the active one.
     */
    public final Styles.Slot callback;
    // Constants for the control-flow checks below
    private static int[] keyTableA = {86601665, 16411552, 90472398, 97796791};
    private static int[] keyTableB = {75161876};

    /**
     * Neither argument is checked; with a null view, both callbacks throw when they read the
     * view's callback field.
     */
    public R$id(com.taobao.agoo.R$idayout view, Styles.Slot callBack) {
        this.view = view;
        this.callback = callBack;
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String decodeWithTable(String encoded) {
        // A continue restart from case 1 or the default case rebuilds the output from index 0 with
        // a new builder.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] encodedChars = toCharArray(encoded);

            for (int i = 0; i < encodedChars.length; i++) {
                char ch;
                switch (i % 4) {
                    case 0:
                        // The char cast keeps only 0xF95F of this key; for example 0x0041 becomes
                        // 0xF91E.
                        ch = (char) (0x3F95F ^ encodedChars[i]);
                        int key0 = keyTableA[1];
                        if (key0 >= 0) {
                            int mod;
                            do {
                                mod = key0 & (0x2C6E442 ^ key0);
                                key0 = 3672992;
                            } while (mod != 3672992);
                        }
                        builder = appendFirst(builder, ch);
                        break;

                    case 1:
                        ch = (char) (0x5861DFCB ^ encodedChars[i]);
                        int key1 = keyTableA[2];
                        if (key1 >= 0) {
                            if ((key1 & (key1 ^ 0x55A2E6E)) == 0) {
                                continue restart;
                            }
                        }
                        builder = appendSecond(builder, ch);
                        break;

                    case 2:
                        ch = (char) (0x507D0D86 ^ encodedChars[i]);
                        int key2 = keyTableA[3];
                        if (key2 >= 0) {
                            int mod;
                            do {
                                mod = key2 & (0x4223BA2 ^ key2);
                                key2 = 30687253;
                            } while (mod != 30687253);
                        }
                        builder = appendThird(builder, ch);
                        break;

                    default:
                        // Every fourth char is inverted rather than XOR-ed; for example 0xFF00
                        // becomes 0x00FF.
                        ch = (char) (~encodedChars[i]);
                        int key3 = keyTableA[0];
                        builder = appendInverted(builder, ch);
                        if (key3 >= 0) {
                            if ((key3 % (0x5D8058F ^ key3)) == 0) {
                                continue restart;
                            }
                        }
                        break;
                }
            }
            return buildString(builder);
        }
    }

    /**
     * Uses the same positional XOR and invert pattern with different keys and no table checks.
     * Empty input gives an empty string.
     */
    private static String xorDecode(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            char decoded;
            if (i % 4 == 0) {
                decoded = (char) (0x46426 ^ chars[i]);
                sb.append(decoded);
            } else if (i % 4 == 1) {
                decoded = (char) (0x58814920 ^ chars[i]);
                sb.append(decoded);
            } else if (i % 4 == 2) {
                decoded = (char) (0xBA9D3E99 ^ chars[i]);
                sb.append(decoded);
            } else {
                decoded = (char) (~chars[i]);
                sb.append(decoded);
            }
        }
        return sb.toString();
    }


    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendThird(StringBuilder b, char c) {
        return b.append(c);
    }

    public static String buildString(StringBuilder b) {
        return b.toString();
    }

    /**
     * Each helper below reads or writes one field of the view, the slot or the service. Groups
     * such as getView, fetchView, readView and loadView return the same field and can be used
     * interchangeably.
     */
    public static PairedCodec getStatistic(com.taobao.agoo.R$idayout v) {
        return v.statistic;
    }

    public static h$c getInfo(Styles.Slot slot) {
        return slot.info;
    }

    public static com.taobao.agoo.R$idayout getView(R$id instance) {
        return instance.view;
    }

    public static Styles.Slot getCallback(R$id instance) {
        return instance.callback;
    }

    public static Styles.Slot getHandler(com.taobao.agoo.R$idayout v) {
        return v.callback;
    }

    public static com.taobao.agoo.R$idayout fetchView(R$id instance) {
        return instance.view;
    }

    public static Styles.Slot fetchCallback(R$id instance) {
        return instance.callback;
    }

    public static o getRequest(com.taobao.agoo.R$idayout v) {
        return v.service;
    }

    public static KeyMatcher getDeserializer(o r) {
        return r.matcher;
    }

    public static h$c fetchInfo(Styles.Slot slot) {
        return slot.info;
    }

    /**
     * Delegates to KeyMatcher.accepts; onSuccess treats false as a rejected session and reports
     * the result instead of storing it.
     */
    public static boolean accepts(KeyMatcher d, PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 ctx) {
        return d.accepts(ctx);
    }

    /**
     * Overwrites the view's pendingItem, replacing any value already there.
     */
    public static void setResult(Object result, com.taobao.agoo.R$idayout v) {
        v.pendingItem = result;
    }

    public static Dispatcher.Handler getNotifier(com.taobao.agoo.R$idayout v) {
        return v.delegate;
    }

    public static Dispatcher.Handler fetchNotifier(com.taobao.agoo.R$idayout v) {
        return v.delegate;
    }

    public static CharsetDigestHolder getCodec(Styles.Slot slot) {
        return slot.codec;
    }

    public static h$c readInfo(Styles.Slot s) {
        return s.info;
    }

    public static PairedCodec readStatistic(com.taobao.agoo.R$idayout v) {
        return v.statistic;
    }

    public static com.taobao.agoo.R$idayout readView(R$id instance) {
        return instance.view;
    }

    public static Styles.Slot readCallback(R$id instance) {
        return instance.callback;
    }

    public static Styles.Slot readHandler(com.taobao.agoo.R$idayout v) {
        return v.callback;
    }

    public static com.taobao.agoo.R$idayout loadView(R$id instance) {
        return instance.view;
    }

    public static Styles.Slot loadCallback(R$id instance) {
        return instance.callback;
    }

    public static Dispatcher.Handler readNotifier(com.taobao.agoo.R$idayout v) {
        return v.delegate;
    }



    @Override
    public void onFailure(Exception error) {
        boolean isSame;
        com.taobao.agoo.R$idayout v = R$id.readView(this);
        Styles.Slot callback = R$id.readCallback(this);
        Styles.Slot handler = R$id.readHandler(v);

        // Reference comparison: a different slot object counts as stale even if it holds equal
        // data.
        if (handler != null && handler == callback) {
            isSame = true;
        } else {
            isSame = false;
        }

        if (isSame) {
            com.taobao.agoo.R$idayout view = loadView(this);
            Styles.Slot cb = loadCallback(this);
            Dispatcher.Handler notifier = readNotifier(view);
            PairedCodec statistic = getStatistic(view);
            h$c info = getInfo(cb);
            // The session comes from the same info object passed alongside it, so both arguments
            // describe one request.
            PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 sessionId = info.getSession();

            notifier.notifyError(statistic, error, info,
                sessionId);
        }
    }

    @Override
    public void onSuccess(Object result) {
        com.taobao.agoo.R$idayout v;
        int check1;
        do {
            boolean isSame;
            v = getView(this);
            Styles.Slot callback = getCallback(this);
            Styles.Slot handler = getHandler(v);

            if (handler != null && handler == callback) {
                isSame = true;
            } else {
                isSame = false;
            }

            if (isSame) {
                v = fetchView(this);
                Styles.Slot cb = fetchCallback(this);
                o service = getRequest(v);
                KeyMatcher deserializer = getDeserializer(service);

                h$c info;
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 sessionId;

                // Short-circuit order matters: a null result is reported without consulting the
                // matcher. For a non-null result the session from the slot's info decides: if
                // accepts returns true the result is stored, and otherwise it is reported.
                if (result == null || !accepts(deserializer, fetchInfo(cb)
                        .getSession())) {

                    Dispatcher.Handler notifier = fetchNotifier(v);
                    CharsetDigestHolder codec = getCodec(cb);
                    info = readInfo(cb);
                    sessionId = info.getSession();
                    PairedCodec statistic = readStatistic(v);

                    // Rejected or null results go back through notifyResult with the slot's codec
                    // and the view's statistic, and they are never stored on the view.
                    notifier.notifyResult(codec, result, info,
                        sessionId, statistic);
                    return;
                }

                // An accepted result replaces the view's pending item before the delegate is asked
                // to flush.
                setResult(result, v);
                check1 = keyTableB[0];
            } else {
                // A stale listener returns without storing or notifying, so a late success cannot
                // overwrite the pending item set for a newer slot.
                return;
            }

        } while (check1 >= 0 && (check1 & (0x4A9D6E ^ check1)) == 0);

        // Runs only on the accepted path; both earlier returns skip the flush.
        getNotifier(v).flushPending();
    }
}
