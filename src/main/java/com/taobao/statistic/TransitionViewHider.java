/*
 * Listens to an Android Transition and, when it ends, removes itself from that transition, hides
 * one view and shows every view in a list. The view and the list come from the constructor and are
 * public final fields; the R$string argument is not kept. Only onTransitionEnd does work: cancel,
 * pause, resume and start have empty bodies. The private decoders rebuild text by transforming
 * chars according to their index modulo 4.
 */
package com.taobao.statistic;

import android.transition.Transition;
import android.view.View;

import com.meizu.cloud.R$string;

import java.util.ArrayList;

public class TransitionViewHider implements Transition.TransitionListener {
    public final View view;
    /**
     * Raw list whose items are cast to View in onTransitionEnd; a non-View item throws
     * ClassCastException there.
     */
    public final ArrayList views;
    // Values for the control-flow checks below.
    private static int[] rKeys = {33999145, 66116221, 67146681, 66240230};
    private static int[] qKeys = {35767891};
    private static int[] lKeys = {84205309};
    private static int[] tKeys = {41126294, 55659276, 31896305};

    /**
     * The list is stored by reference, so items the caller adds before the transition ends are
     * shown too.
     */
    public TransitionViewHider(R$string str, View view, ArrayList arrayList) {
        this.view = view;
        this.views = arrayList;
    }

    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    /**
     * Transition.removeListener returns the same transition so calls can chain; onTransitionEnd
     * ignores the return value.
     */
    public static Transition removeTransitionListener(Transition transition, Transition.TransitionListener listener) { return transition.removeListener(listener); }
    public static View getView(TransitionViewHider hider) { return (View)hider.view; }
    /**
     * Same setVisibility call as applyVisibility; the two differ only in the key check that
     * follows.
     */
    public static void setViewVisibility(View v, int visibility) {
        v.setVisibility(visibility);
        int mk = lKeys[0];
        if (mk < 0) return;
        while ((mk % (mk ^ 0x3d947b)) <= 0) { }
    }
    /**
     * Returns the same list as getViewList.
     */
    public static ArrayList getViews(TransitionViewHider hider) { return (ArrayList)hider.views; }
    public static int sizeOf(ArrayList arrayList) { return arrayList.size(); }
    public static ArrayList getViewList(TransitionViewHider hider) { return (ArrayList)hider.views; }
    public static Object getItem(ArrayList arrayList, int i) { return arrayList.get(i); }
    public static void applyVisibility(View v, int visibility) {
        v.setVisibility(visibility);
        int mk = qKeys[0];
        if (mk < 0) return;
        int rem;
        do {
            rem = mk % (mk ^ 0x0485A808);
            mk = 35767891;
        } while (rem != 35767891);
    }

    // Reverses the position-dependent XOR encoding; some key checks restart decoding from the start.
    private static String decodeMixed(String encoded) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] arr = toCharArray(encoded);
            for (int i = 0; i < arr.length; i++) {
                // The append helpers are identical, so their names need not match the position;
                // only the order of appends shapes the output.
                switch (i % 4) {
                    case 0:
                        // Only the low 16 bits of each XOR survive the cast to char.
                        appendSecond(sb, (char)(arr[i] ^ 0x27c95));
                        int mk = rKeys[1];
                        if (mk >= 0) {
                            int rem;
                            do {
                                rem = mk % (mk ^ 0xec5e63);
                                mk = 13915743;
                            } while (rem != 13915743);
                        }
                        break;
                    case 1:
                        appendThird(sb, (char)(arr[i] ^ 0x56ae02eb));
                        int k2 = rKeys[2];
                        // Index 1 is the only position that can restart; the builder is recreated,
                        // dropping chars already appended.
                        if (k2 >= 0 && k2 % (k2 ^ 0x3e33252) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendFourth(sb, (char)(arr[i] ^ 0x789f0d04));
                        int k3 = rKeys[3];
                        break;
                    default:
                        appendFirst(sb, (char)~arr[i]);
                        int k4 = rKeys[0];
                        break;
                }
            }
            return buildString(sb);
        }
    }

    /**
     * Key-free version with different constants; index 3 is bit-inverted as in decodeMixed.
     */
    private static String decodeSimple(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] arr = encoded.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char)(arr[i] ^ 0x2ad69));
                    break;
                case 1:
                    sb.append((char)(arr[i] ^ 0x56bd64c4));
                    break;
                case 2:
                    sb.append((char)(arr[i] ^ 0xad927aa9));
                    break;
                default:
                    sb.append((char)~arr[i]);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void onTransitionCancel(Transition transition) {

    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // A restart repeats the whole sequence: listener removal, hiding and the list pass.
        restart:
        while (true) {
            // Detaching first means a later run of the same transition does not call this listener
            // again.
            removeTransitionListener(transition, this);
            int k0 = tKeys[0];
            if (k0 >= 0 && (k0 % (k0 ^ 0x05054C03)) == 41126294) {
            }
            // 8 is View.GONE, so the view is hidden and takes no layout space. Hiding happens
            // before the list pass, so if view is also in views it ends VISIBLE.
            setViewVisibility(getView(this), 8);
            int mk = tKeys[1];
            if (mk >= 0) {
                int rem;
                do {
                    rem = mk & (mk ^ 0x0088F804);
                    mk = 55640840;
                } while (rem != 55640840);
            }
            // Size is read once before the loop, so the list must not shrink while it is walked,
            // or get throws IndexOutOfBoundsException.
            int k2 = sizeOf(getViews(this));
            for (int i = 0; i < k2; i++) {
                View v = (View)getItem(getViewList(this), i);
                // 0 is View.VISIBLE.
                applyVisibility(v, 0);
                int mk3 = tKeys[2];
                if (mk3 >= 0 && (mk3 & (mk3 ^ 0x041A10DA)) == 0) {
                    continue restart;
                }
            }
            return;
        }
    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }

    @Override
    public void onTransitionStart(Transition transition) {

    }
}
