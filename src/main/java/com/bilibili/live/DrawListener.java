/*
 * Runs a Runnable at most once, just before a view's next draw, and then stops listening. attach
 * creates the listener and registers it as a pre-draw listener on the view's tree observer and as
 * an attach-state listener on the view. onPreDraw unregisters through detach and then runs the
 * action. If the view leaves its window first, onViewDetachedFromWindow calls detach, so the
 * action is dropped. The stored observer is refreshed on each attach, and detach falls back to the
 * view's current observer when the stored one has died.
 */
package com.bilibili.live;

import android.view.View;
import android.view.ViewTreeObserver;

public class DrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    private static int[] keyTableOne = {67579817};
    private static int[] keyTableTwo = {54761219};
    private static int[] keyTableThree = {37385323};
    private static int[] keyTableFour = {61149115};
    private static int[] keyTableFive = {91738535};
    private static int[] keyTableSix = {47746499};
    private static int[] keyTableSeven = {35242998, 13078622};
    private static int[] keyTableEight = {49519551};
    private static int[] keyTableNine = {34081901};
    private static int[] keyTableTen = {15343910};
    private static int[] keyTableEleven = {94161069, 19276559, 91720345, 5011073};
    private static int[] keyTableTwelve = {34132786, 34313492};
    /**
     * Run from onPreDraw only after the listener has been removed, so an action that causes
     * another draw does not trigger itself again.
     */
    public final Runnable action;
    /**
     * Not final: it is captured at construction and replaced in onViewAttachedToWindow, because
     * the earlier observer can stop being alive.
     */
    public ViewTreeObserver observer;
    /**
     * Target of the attach-state registration, and the source of a fresh observer when the stored
     * one is dead.
     */
    public final View view;

    /**
     * Construction alone registers nothing; attach is what adds the listener to both sources.
     */
    public DrawListener(View view, Runnable listener) {
        this.view = view;
        this.observer = getObserver(view);
        this.action = listener;
    }

    // Runs the action once before the next draw of the view, then unregisters itself.
    public static DrawListener attach(View target, Runnable runnable) {
        // The pre-draw registration goes to the view's observer of this moment, then the
        // attach-state one to the view; detach removes them in the same order.
        DrawListener detachListener = createListener(target, runnable);
        addPreDrawListener(fetchObserver(target), detachListener);
        int i = keyTableTwelve[0];
        if (i >= 0) {
            while (i % (0x1015dcf ^ i) <= 0) {
            }
        }
        addAttachListener(target, detachListener);
        int i2 = keyTableTwelve[1];
        return detachListener;
    }

    /**
     * getObserver, fetchObserver, viewObserver and viewObserverOf all return the view's current
     * observer and differ only in which caller uses them.
     */
    public static ViewTreeObserver getObserver(View view) {
        return view.getViewTreeObserver();
    }

    public static DrawListener createListener(View view, Runnable detachListener) {
        return new DrawListener(view, detachListener);
    }

    public static ViewTreeObserver fetchObserver(View view) {
        return view.getViewTreeObserver();
    }

    public static void addPreDrawListener(ViewTreeObserver observer, ViewTreeObserver.OnPreDrawListener detachListener) {
        observer.addOnPreDrawListener(detachListener);
        int i = keyTableSix[0];
        if (i >= 0) {
            int i3;
            do {
                i3 = i % (0x5e9dee8 ^ i);
                i = 47746499;
            } while (i3 != 47746499);
        }
    }

    public static void addAttachListener(View view, View.OnAttachStateChangeListener detachListener) {
        view.addOnAttachStateChangeListener(detachListener);
        int i = keyTableTwo[0];
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendThird(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendFourth(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * readObserver and peekObserver both return the stored observer, which may be stale; detach
     * checks isAlive before using it.
     */
    public static ViewTreeObserver readObserver(DrawListener listener) {
        return listener.observer;
    }

    /**
     * ViewTreeObserver methods throw IllegalStateException once isAlive is false, which is why
     * detach tests this before removing.
     */
    public static boolean isAlive(ViewTreeObserver observer) {
        return observer.isAlive();
    }

    public static ViewTreeObserver peekObserver(DrawListener listener) {
        return listener.observer;
    }

    public static View readView(DrawListener listener) {
        return listener.view;
    }

    public static ViewTreeObserver viewObserver(View view) {
        return view.getViewTreeObserver();
    }

    /**
     * Reverse of addPreDrawListener, called from detach with whichever observer detach chose.
     */
    public static void removePreDrawListener(ViewTreeObserver observer, ViewTreeObserver.OnPreDrawListener detachListener) {
        observer.removeOnPreDrawListener(detachListener);
        int i = keyTableNine[0];
        if (i >= 0) {
            int i3;
            do {
                i3 = i % (0x1873b6d ^ i);
                i = 34081901;
            } while (i3 != 34081901);
        }
    }

    public static View peekView(DrawListener listener) {
        return listener.view;
    }

    public static void removeAttachListener(View view, View.OnAttachStateChangeListener detachListener) {
        int i;
        do {
            view.removeOnAttachStateChangeListener(detachListener);
            i = keyTableFive[0];
        } while (i >= 0 && i % (0x296613 ^ i) == 0);
    }

    /**
     * callDetach serves onPreDraw and callDetachOnDetach serves onViewDetachedFromWindow; both
     * forward to detach.
     */
    public static void callDetach(DrawListener listener) {
        listener.detach();
        int i = keyTableOne[0];
        if (i >= 0) {
            while (i % (0x52667e8 ^ i) <= 0) {
            }
        }
    }

    public static Runnable readAction(DrawListener listener) {
        return listener.action;
    }

    public static ViewTreeObserver viewObserverOf(View view) {
        return view.getViewTreeObserver();
    }

    public static void writeObserver(ViewTreeObserver observer, DrawListener listener) {
        listener.observer = observer;
    }

    public static void callDetachOnDetach(DrawListener listener) {
        listener.detach();
        int i = keyTableTen[0];
        if (i >= 0) {
            while ((i & (0x416a92d ^ i)) <= 0) {
            }
        }
    }

    // Undoes the four-key XOR mask, cycling through the keys by position.
    private static String decodeWithTable(String encoded) {
        // Same per-index scheme as xorDecode below, with different keys. The loops after each
        // append work only on locals and leave the builder unchanged.
        StringBuilder builder = newBuilder();
        char[] chars = toChars(encoded);
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 4;
            if (mod == 0) {
                appendSecond(builder, (char) (chars[i] ^ 0x2834c));
                int i2 = keyTableEleven[1];
                if (i2 >= 0) {
                    int i4;
                    do {
                        i4 = i2 % (0x4d8c14 ^ i2);
                        i2 = 19276559;
                    } while (i4 != 19276559);
                }
            } else if (mod == 1) {
                appendThird(builder, (char) (chars[i] ^ 0x56aee0a3));
                int i5 = keyTableEleven[2];
            } else if (mod != 2) {
                appendFirst(builder, (char) (~chars[i]));
                int i6 = keyTableEleven[0];
                if (i6 >= 0) {
                    int i8;
                    do {
                        i8 = i6 % (0x329dc8e ^ i6);
                        i6 = 94161069;
                    } while (i8 != 94161069);
                }
            } else {
                appendFourth(builder, (char) (chars[i] ^ 0x7a1a2284));
                int i9 = keyTableEleven[3];
                if (i9 >= 0) {
                    int i11;
                    do {
                        i11 = i9 % (0x2ab8a05 ^ i9);
                        i9 = 5011073;
                    } while (i11 != 5011073);
                }
            }
        }
        return toText(builder);
    }

    // Undoes the four-key XOR mask, cycling through the keys by position.
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 4;
            if (mod == 0) {
                builder.append((char) (chars[i] ^ 0x533c3));
            } else if (mod == 1) {
                builder.append((char) (chars[i] ^ 0x59fa9c08));
            } else if (mod != 2) {
                builder.append((char) (~chars[i]));
            } else {
                builder.append((char) (chars[i] ^ 0x13629cce));
            }
        }
        return builder.toString();
    }

    // Unregisters from the stored observer if still alive, else from the view's current one.
    public void detach() {
        int i2;
        do {
            // A stored observer that has died would throw on removal, so the view's current
            // observer is used in that case instead.
            ViewTreeObserver viewTreeObserver = isAlive(readObserver(this)) ? peekObserver(this) : viewObserver(readView(this));
            removePreDrawListener(viewTreeObserver, this);
            int i = keyTableSeven[0];
            if (i >= 0 && i % (0xd755cf ^ i) == 35242998) {
            }
            // The attach-state registration is dropped too, so a later detach from the window does
            // not run detach a second time.
            removeAttachListener(peekView(this), this);
            i2 = keyTableSeven[1];
        } while (i2 >= 0 && (i2 & (0x7894bd ^ i2)) == 0);
    }

    /**
     * Detaches before running the action, so the listener fires once even if the action
     * invalidates the view or throws. Returning true lets the current draw go ahead.
     */
    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        callDetach(this);
        int i = keyTableEight[0];
        if (i >= 0) {
            while (i % (0x11c3ec6 ^ i) <= 0) {
            }
        }
        readAction(this).run();
        return true;
    }

    /**
     * The observer the view holds after attaching replaces the stored one, so detach can remove
     * the pre-draw listener from a live observer.
     */
    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View v) {
        writeObserver(viewObserverOf(v), this);
        int i = keyTableThree[0];
    }

    /**
     * If the view leaves the window before it draws, both registrations are removed and the action
     * never runs.
     */
    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View v) {
        int i;
        do {
            callDetachOnDetach(this);
            i = keyTableFour[0];
        } while (i >= 0 && i % (0x35abb10 ^ i) == 0);
    }
}
