// Stand-in for the node type of the copied support lifecycle fragment (com.google.common.R$color,
// Glide's SupportRequestManagerFragment), called android.he by the copies: he.a is the fragment's
// tree node, which keeps the fragment it describes.
package android;

import com.google.gson.k$5;

public class he {
    public static class a extends k$5 {
        public final com.google.common.R$color fragment;

        public a(com.google.common.R$color fragment) {
            this.fragment = fragment;
        }
    }
}
