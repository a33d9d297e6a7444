// Stand-in for the image loader's request manager tree node (Glide's RequestManagerTreeNode and its
// FragmentRequestManagerTreeNode), called android.RequestNode by the copied lifecycle fragment:
// Holder ties the node to the fragment it belongs to.
package android;

import com.google.gson.RequestManagerFragment;
import com.google.gson.XorStringHelper;

public class RequestNode {

    public static class Holder implements XorStringHelper {
        public final RequestManagerFragment fragment;

        public Holder(RequestManagerFragment fragment) {
            this.fragment = fragment;
        }
    }
}
