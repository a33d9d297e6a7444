/*
 * Runnable that holds eight values given at construction and, when run, works on a transition and
 * three lists. If the transition is non-null, run first removes the target view from it as a
 * Transition, then builds a list from the listener, transition, options, entries and target
 * through UniqueKeyTreeMap.a and appends that list to sink. If queue is non-null, run passes a
 * one-element list holding the target view, together with token and queue, to the listener's a
 * method when token is non-null, then empties queue and puts the target view back as its only
 * element. All field reads and library calls go through the one-line static helpers.
 */
package androidx.activity;

import android.transition.Transition;
import android.view.View;

import com.xiaomi.mipush.sdk.UniqueKeyTreeMap;

import java.util.ArrayList;
import java.util.Collection;

public final class g_2 implements Runnable {
    /**
     * The four int tables are only read in this class, never written; run, dispatchTo, clearList
     * and decodeA read single entries after their main steps.
     */
    private static int[] primaryKeys = {
            35979825,
            55276312,
            75994925,
            3871811,
    };
    private static int[] secondaryKeys = {
            67332207,
            98114941,
            92955770,
            65825654,
            17748710,
            71724401,
    };
    private static int[] tertiaryKeys = {
            68786498,
    };
    private static int[] quaternaryKeys = {
            72512602,
    };
    /**
     * Held as Object; run casts it to android.transition.Transition only after the null check, so
     * a non-null value of another type fails there with ClassCastException.
     */
    public final Object transition;
    public final com.meizu.flyme.openidsdk.R$string listener;
    /**
     * Used in three places by run: removed from the transition, passed to buildEntries, and placed
     * in both the payload list and queue.
     */
    public final View target;
    /**
     * Read only to be passed to buildEntries; nothing else in run uses it.
     */
    public final com.google.common.base.R$color options;
    public final ArrayList entries;
    /**
     * Receives every element of the list from buildEntries through addAll, so existing contents
     * are kept; it must be non-null whenever transition is non-null.
     */
    public final ArrayList sink;
    /**
     * Controls the second half of run: null skips the dispatch, the clear and the re-add together.
     */
    public final ArrayList queue;
    /**
     * Gates only the dispatch; when it is null, queue is still cleared and refilled.
     */
    public final Object token;

    /**
     * Stores all eight arguments as given, with no checks; nulls are allowed here and are only
     * examined later by run.
     */
    public g_2(Object transition, com.meizu.flyme.openidsdk.R$string listener, View target, com.google.common.base.R$color options, ArrayList entries, ArrayList sink, ArrayList queue, Object token) {
        this.transition = transition;
        this.listener = listener;
        this.target = target;
        this.options = options;
        this.entries = entries;
        this.sink = sink;
        this.queue = queue;
        this.token = token;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    /**
     * Appends the char exactly as given; the bitwise inversion is done by the caller before this
     * call.
     */
    public static StringBuilder appendInvertedChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharD(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static Object getTransition(g_2 task) {
        return task.transition;
    }

    public static com.meizu.flyme.openidsdk.R$string getListener(g_2 task) {
        return task.listener;
    }

    public static View getTarget(g_2 task) {
        return task.target;
    }

    /**
     * Returns what Transition.removeTarget gives back; run ignores that result and keeps using its
     * own field.
     */
    public static Transition removeTarget(Transition transition, View target) {
        return transition.removeTarget(target);
    }

    public static com.meizu.flyme.openidsdk.R$string getListenerField(g_2 task) {
        return task.listener;
    }

    public static Object getTransitionRef(g_2 task) {
        return task.transition;
    }

    public static com.google.common.base.R$color getOptions(g_2 task) {
        return task.options;
    }

    public static ArrayList getEntries(g_2 task) {
        return task.entries;
    }

    public static View getTargetHandle(g_2 task) {
        return task.target;
    }

    /**
     * Passes the five values to UniqueKeyTreeMap.a in this order and returns its list unchanged.
     */
    public static ArrayList buildEntries(com.meizu.flyme.openidsdk.R$string listener, Object transition, com.google.common.base.R$color options, ArrayList entries, View target) {
        return UniqueKeyTreeMap.a(listener, transition, options, entries, target);
    }

    public static ArrayList getSink(g_2 task) {
        return task.sink;
    }

    /**
     * ArrayList.addAll throws NullPointerException on a null collection, so a null result from
     * buildEntries would stop run at this step.
     */
    public static boolean addAllTo(ArrayList sink, Collection values) {
        return sink.addAll(values);
    }

    public static ArrayList getQueue(g_2 task) {
        return task.queue;
    }

    public static Object getToken(g_2 task) {
        return task.token;
    }

    public static ArrayList newList() {
        return new ArrayList();
    }

    public static View getTargetView(g_2 task) {
        return task.target;
    }

    public static boolean addItem(ArrayList list, Object value) {
        return list.add(value);
    }

    public static com.meizu.flyme.openidsdk.R$string getListenerHandle(g_2 task) {
        return task.listener;
    }

    public static Object getTokenRef(g_2 task) {
        return task.token;
    }

    public static ArrayList getQueueRef(g_2 task) {
        return task.queue;
    }

    /**
     * Forwards token, queue and payload to the listener in that argument order; the queue passed
     * is the same list run clears afterwards.
     */
    public static void dispatchTo(com.meizu.flyme.openidsdk.R$string listener, Object token, ArrayList queue, ArrayList payload) {
        int empty;
        do {
            listener.a(token, queue, payload);
            empty = quaternaryKeys[0];
        } while (empty >= 0 && (empty & (empty ^ 38044519)) == 0);
    }

    public static ArrayList getQueueHandle(g_2 task) {
        return task.queue;
    }

    /**
     * Empties the list in place, so any other holder of the same ArrayList also sees it empty.
     */
    public static void clearList(ArrayList queue) {
        queue.clear();
        int flags = tertiaryKeys[0];
    }

    public static ArrayList getQueueView(g_2 task) {
        return task.queue;
    }

    public static View getTargetAlias(g_2 task) {
        return task.target;
    }

    public static boolean addItemTo(ArrayList queue, Object value) {
        return queue.add(value);
    }

    // Unmasks each character with a key picked by its position modulo 4.
    private static String decodeA(String value) {
        StringBuilder builder = newBuilder();
        char[] source = toChars(value);
        // Example: index 6 gives 6 % 4 = 2, so that char is XORed with the third key; index 3
        // takes the default branch and is bitwise inverted.
        for (int index = 0; index < source.length; index++) {
            switch (index % 4) {
                case 0:
                    // The cast to char keeps only the low 16 bits of the XOR, so only the low 16
                    // bits of each key affect the output.
                    appendKeyedCharB(builder, (char) (source[index] ^ 257403));
                    int marker = primaryKeys[1];
                    if (marker >= 0) {
                        int seed;
                        do {
                            seed = marker % (marker ^ 17622592);
                            marker = 17030592;
                        } while (seed != 17030592);
                    }
                    break;
                case 1:
                    appendKeyedCharC(builder, (char) (source[index] ^ 1482094179));
                    marker = primaryKeys[2];
                    if (marker >= 0) {
                        int seed;
                        do {
                            seed = marker & (marker ^ 27520923);
                            marker = 67375140;
                        } while (seed != 67375140);
                    }
                    break;
                case 2:
                    appendKeyedCharD(builder, (char) (source[index] ^ 1129501253));
                    marker = primaryKeys[3];
                    break;
                default:
                    appendInvertedChar(builder, (char) (~source[index]));
                    marker = primaryKeys[0];
                    break;
            }
        }
        return builderToString(builder);
    }

    // Unmasks each character with a key picked by its position modulo 4.
    private static String decodeB(String value) {
        StringBuilder builder = new StringBuilder();
        char[] source = value.toCharArray();
        // Same position-by-position scheme as decodeA with its own keys and no table reads; an
        // empty input gives an empty string.
        for (int index = 0; index < source.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 347768));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 1509802883));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ 402693158));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public void run() {
        // The transition half always runs before the queue half, and the two are independent: a
        // null transition does not stop the queue work.
        Object transitionTarget = getTransition(this);
        if (transitionTarget != null) {
            com.meizu.flyme.openidsdk.R$string traverser = getListener(this);
            View referenceView = getTarget(this);
            if (transitionTarget != null) {
                removeTarget((Transition) transitionTarget, referenceView);
                int flags = secondaryKeys[0];
            }
            // Built after removeTarget, so the helper receives the transition with the target
            // already detached; the result is appended to sink rather than replacing it.
            ArrayList flattened = buildEntries(getListenerField(this), getTransitionRef(this), getOptions(this), getEntries(this), getTargetHandle(this));
            addAllTo(getSink(this), flattened);
            int flags = secondaryKeys[1];
            if (flags >= 0) {
                int seed;
                do {
                    seed = flags % (flags ^ 72396328);
                    flags = 20710270;
                } while (seed != 20710270);
            }
        }
        // Reached whether or not transition was null.
        if (getQueue(this) != null) {
            if (getToken(this) != null) {
                // Fresh list holding only the target view; it becomes the third argument of the
                // listener's a call.
                ArrayList payload = newList();
                addItem(payload, getTargetView(this));
                int flags = secondaryKeys[2];
                if (flags >= 0) {
                    int seed;
                    do {
                        seed = flags % (flags ^ 48134028);
                        flags = 92955770;
                    } while (seed != 92955770);
                }
                dispatchTo(getListenerHandle(this), getTokenRef(this), getQueueRef(this), payload);
                flags = secondaryKeys[3];
                if (flags >= 0) {
                    while ((flags & (flags ^ 88270988)) <= 0) {
                    }
                }
            }
            // Runs whether or not token was null, and only after the dispatch, so the listener
            // sees queue with its earlier contents.
            clearList(getQueueHandle(this));
            int flags = secondaryKeys[4];
            if (flags >= 0) {
                while ((flags & (flags ^ 82225542)) <= 0) {
                }
            }
            // Added after the clear, so queue holds exactly one element when run returns; for
            // example [a, b] with target v ends as [v], and a null target still adds a null
            // element.
            addItemTo(getQueueView(this), getTargetAlias(this));
            flags = secondaryKeys[5];
            if (flags >= 0) {
                int seed;
                do {
                    seed = flags & (flags ^ 11972099);
                    flags = 71319920;
                } while (seed != 71319920);
            }
        }
    }
}
