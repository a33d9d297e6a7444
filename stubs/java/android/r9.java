// Stand-in for the holder of the image loader's grouped linked map entry, called android.r9 by the
// copied internals: LinkedMultiMap indexes its nodes (com.kotlin.basiclib.user.ListNode) under
// the entry type a_2.
package android;

public final class r9 {

    private r9() {
    }

    public static class a_2<K, V> {
    }
}
