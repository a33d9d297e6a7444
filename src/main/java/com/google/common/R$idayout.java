/*
 * Runnable that collects items into a caller-owned list and hands them to a transition. run()
 * first resolves a map from host, targetMap, source and config, and when a map comes back it
 * appends the map's values and then targetView to pendingItems. It then applies the start and end
 * colors. If source is non-null it is treated as a TransitionSet whose target list is replaced
 * with pendingItems before the host applies the targets. Finally it looks up a view and, if one is
 * found, passes it with bounds to the host.
 */
package com.google.common;

import android.graphics.Rect;
import android.transition.TransitionSet;
import android.view.View;

import com.xiaomi.mipush.sdk.StringFieldDeserializerThrowableDeserializerTimeDeserializer;
import com.xiaomi.mipush.sdk.UniqueKeyTreeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okio.EventListener$2;

public final class R$idayout implements Runnable {

    /**
     * These arrays are read only by numeric checks placed after calls; none of them feeds an
     * argument or a return value.
     */
    private static int[] keyA = {19086524};
    private static int[] keyB = {17353809, 27865449, 82089056, 71331755};
    private static int[] keyC = {33705574};
    private static int[] keyD = {86279882};
    private static int[] keyE = {26300553, 25471845, 43073595, 49622148, 40894445};

    // Undoes a four-way rotating XOR/complement scrambling of the input.
    private static String decodeString(String input) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(sb, (char) (chars[i] ^ 0x4c300));
                        int check2 = keyB[1];
                        if (check2 >= 0 && (check2 & (0x37159f ^ check2)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendChar3(sb, (char) (chars[i] ^ 0x59d11cda));
                        int check3 = keyB[2];
                        if (check3 >= 0) {
                            int masked;
                            do {
                                masked = check3 & (0x2f44d28 ^ check3);
                                check3 = 67145792;
                            } while (masked != 67145792);
                        }
                        break;
                    case 2:
                        appendChar4(sb, (char) (chars[i] ^ 0x79b2584a));
                        int check4 = keyB[3];
                        if (check4 >= 0) {
                            int masked;
                            do {
                                masked = check4 & (0xc619fa ^ check4);
                                check4 = 67134977;
                            } while (masked != 67134977);
                        }
                        break;
                    default:
                        appendChar1(sb, (char) ~chars[i]);
                        int check5 = keyB[0];
                        if (check5 >= 0) {
                            while ((check5 & (0x52c86f2 ^ check5)) <= 0) {}
                        }
                        break;
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Has three roles in run: argument to the map lookup, receiver of the bounds call, and, after
     * a cast to com.meizu.cloud.R$string, receiver of the targets call. That cast throws
     * ClassCastException if source is non-null and host is not of that type.
     */
    public final com.meizu.flyme.openidsdk.R$string host;

    public final EventListener$2 targetMap;

    /**
     * Passed to the map lookup and, when non-null, cast to TransitionSet in run. A non-null value
     * of another type fails with ClassCastException only after the list and color steps have
     * already run.
     */
    public final Object source;

    public final StringFieldDeserializerThrowableDeserializerTimeDeserializer config;

    /**
     * Mutable list shared with the caller that run only appends to. Running the same instance
     * twice adds the map values and targetView to it a second time.
     */
    public final ArrayList pendingItems;

    public final View targetView;

    public final com.google.common.base.R$color startColor;

    public final com.google.common.base.R$color endColor;

    /**
     * The same flag goes to both the color step and the view lookup.
     */
    public final boolean enabled;

    /**
     * Passed unchanged as the first list argument to the host's targets call, alongside
     * pendingItems.
     */
    public final ArrayList targets;

    public final Object extra;

    public final Rect bounds;

    /**
     * Stores every argument exactly as given, with no null checks or copies, so pendingItems and
     * targets stay the caller's own list objects.
     */
    public R$idayout(com.meizu.flyme.openidsdk.R$string host, EventListener$2 targetMap, Object source, StringFieldDeserializerThrowableDeserializerTimeDeserializer config, ArrayList pendingItems, View targetView, com.google.common.base.R$color startColor, com.google.common.base.R$color endColor, boolean enabled, ArrayList targets, Object extra, Rect bounds) {
        this.host = host;
        this.targetMap = targetMap;
        this.source = source;
        this.config = config;
        this.pendingItems = pendingItems;
        this.targetView = targetView;
        this.startColor = startColor;
        this.endColor = endColor;
        this.enabled = enabled;
        this.targets = targets;
        this.extra = extra;
        this.bounds = bounds;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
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

    public static com.meizu.flyme.openidsdk.R$string getHost(R$idayout runnable) {
        return (com.meizu.flyme.openidsdk.R$string) runnable.host;
    }

    public static EventListener$2 getTargetMap(R$idayout runnable) {
        return (EventListener$2) runnable.targetMap;
    }

    public static Object getSource(R$idayout runnable) {
        return (Object) runnable.source;
    }

    public static StringFieldDeserializerThrowableDeserializerTimeDeserializer getConfig(R$idayout runnable) {
        return (StringFieldDeserializerThrowableDeserializerTimeDeserializer) runnable.config;
    }

    /**
     * Forwards the four values to UniqueKeyTreeMap.a and returns its result. A null result makes
     * run skip the list additions, but run still reaches the color step, passing null.
     */
    public static EventListener$2 resolveTarget(com.meizu.flyme.openidsdk.R$string host, EventListener$2 map, Object source, StringFieldDeserializerThrowableDeserializerTimeDeserializer config) {
        return UniqueKeyTreeMap.a(host, map, source, config);
    }

    public static ArrayList getPendingItems(R$idayout runnable) {
        return (ArrayList) runnable.pendingItems;
    }

    public static Collection valuesOf(EventListener$2 map) {
        return map.values();
    }

    public static boolean addAllItems(ArrayList list, Collection collection) {
        return list.addAll(collection);
    }

    public static ArrayList getPendingList(R$idayout runnable) {
        return (ArrayList) runnable.pendingItems;
    }

    public static View getTargetView(R$idayout runnable) {
        return (View) runnable.targetView;
    }

    public static boolean addItem(ArrayList list, Object item) {
        return list.add(item);
    }

    public static com.google.common.base.R$color getStartColor(R$idayout runnable) {
        return (com.google.common.base.R$color) runnable.startColor;
    }

    public static com.google.common.base.R$color getEndColor(R$idayout runnable) {
        return (com.google.common.base.R$color) runnable.endColor;
    }

    /**
     * Delegates to UniqueKeyTreeMap.a. run passes false as the last argument, and the map it
     * passes may be null.
     */
    public static void applyColors(com.google.common.base.R$color startColor, com.google.common.base.R$color endColor, boolean enabled, EventListener$2 map, boolean flag) {
        UniqueKeyTreeMap.a(startColor, endColor, enabled, map, flag);
        int check = keyC[0];
        if (check >= 0) {
            while (check % (0x561fffe ^ check) <= 0) {}
        }
    }

    public static Object getSourceObject(R$idayout runnable) {
        return (Object) runnable.source;
    }

    public static com.meizu.flyme.openidsdk.R$string getHostRef(R$idayout runnable) {
        return (com.meizu.flyme.openidsdk.R$string) runnable.host;
    }

    public static ArrayList getTargets(R$idayout runnable) {
        return (ArrayList) runnable.targets;
    }

    /**
     * getPendingItems, getPendingList and this method all return the same pendingItems list;
     * despite its name, this one makes no copy.
     */
    public static ArrayList getPendingCopy(R$idayout runnable) {
        return (ArrayList) runnable.pendingItems;
    }

    /**
     * getSetTargets and getSetTargetsCopy make the same getTargets call. run clears the list from
     * the first call and adds to the list from the second.
     */
    public static List getSetTargets(TransitionSet transitionSet) {
        return transitionSet.getTargets();
    }

    public static List getSetTargetsCopy(TransitionSet transitionSet) {
        return transitionSet.getTargets();
    }

    /**
     * Calls a on the cloud host with the transition and both lists. run calls it only after the
     * set's target list has been rebuilt from pendingItems.
     */
    public static void applyTargets(com.meizu.cloud.R$string cloudHost, Object transition, ArrayList list, ArrayList list2) {
        cloudHost.a(transition, list, list2);
        int check = keyD[0];
        if (check >= 0 && check % (0x34bac3f ^ check) == 86279882) {}
    }

    public static StringFieldDeserializerThrowableDeserializerTimeDeserializer getConfigRef(R$idayout runnable) {
        return (StringFieldDeserializerThrowableDeserializerTimeDeserializer) runnable.config;
    }

    public static Object getExtra(R$idayout runnable) {
        return (Object) runnable.extra;
    }

    public static View findView(EventListener$2 map, StringFieldDeserializerThrowableDeserializerTimeDeserializer config, Object extra, boolean enabled) {
        return UniqueKeyTreeMap.a(map, config, extra, enabled);
    }

    public static com.meizu.flyme.openidsdk.R$string getHostAlt(R$idayout runnable) {
        return (com.meizu.flyme.openidsdk.R$string) runnable.host;
    }

    public static Rect getBounds(R$idayout runnable) {
        return (Rect) runnable.bounds;
    }

    /**
     * Passes the found view and the bounds to the host's a method. run calls it only when findView
     * returned a non-null view.
     */
    public static void applyBounds(com.meizu.flyme.openidsdk.R$string host, View view, Rect rect) {
        host.a(view, rect);
        int check = keyA[0];
        if (check >= 0 && check % (0x1d7a1bf ^ check) == 3055545) {}
    }

    /**
     * The steps must run in this order: the list additions come before the transition reads
     * pendingItems, and the resolved map from the first step is reused by the color step and the
     * view lookup.
     */
    @Override
    public void run() {
        EventListener$2 resolvedMap = resolveTarget(getHost(this), getTargetMap(this), getSource(this), getConfig(this));
        if (resolvedMap != null) {

            ArrayList pending = getPendingItems(this);
            Collection values = valuesOf(resolvedMap);
            // Values are added before targetView, so targetView comes after them. A map with two
            // values adds three entries, in that order.
            addAllItems(pending, values);
            int check = keyE[0];

            ArrayList pendingList = getPendingList(this);
            addItem(pendingList, getTargetView(this));
            int check2 = keyE[1];
            if (check2 >= 0) {
                int masked;
                do {
                    masked = check2 & (0x3102988 ^ check2);
                    check2 = 8684133;
                } while (masked != 8684133);
            }

        }

        // Runs whether or not the map resolved; with a null map, the delegate receives null.
        applyColors(getStartColor(this), getEndColor(this), this.enabled, resolvedMap, false);
        int check3 = keyE[2];
        if (check3 >= 0) {
            int masked;
            do {
                masked = check3 & (0x30bee3f ^ check3);
                check3 = 9437184;
            } while (masked != 9437184);
        }

        Object transition = getSourceObject(this);
        if (transition != null) {
            com.meizu.flyme.openidsdk.R$string hostRef = getHostRef(this);
            ArrayList targetList = getTargets(this);
            ArrayList pendingCopy = getPendingCopy(this);
            // host is reused here as the receiver of the targets call.
            com.meizu.cloud.R$string cloudHost = (com.meizu.cloud.R$string) hostRef;

            TransitionSet transitionSet = (TransitionSet) transition;

            // The target list is cleared, then refilled with all of pendingItems. This has to
            // happen after the additions above, or the resolved values and targetView would not be
            // included.
            List setTargets = getSetTargets(transitionSet);
            setTargets.clear();

            List setTargetsCopy = getSetTargetsCopy(transitionSet);
            setTargetsCopy.addAll(pendingCopy);

            applyTargets(cloudHost, transitionSet, targetList, pendingCopy);
            int check4 = keyE[3];
            if (check4 >= 0 && check4 % (0xb3f6b2 ^ check4) == 11424334) {}

            // The lookup uses resolvedMap, which may be null, together with config, extra and
            // enabled. Only a non-null view leads to the bounds step, so bounds is otherwise
            // unused.
            View view = findView(resolvedMap, getConfigRef(this), getExtra(this), this.enabled);
            if (view != null) {
                applyBounds(getHostAlt(this), view, getBounds(this));
                int check5 = keyE[4];
                if (check5 >= 0) {
                    while (check5 % (0xfdca63 ^ check5) <= 0) {}
                }
            }

        }
    }
}
