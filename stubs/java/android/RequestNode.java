// Stand-in for the image loader's request manager tree node (Glide's RequestManagerTreeNode),
// called android.RequestNode by the copied lifecycle fragment, which keeps a set of them; the
// fragment's own node is the tree's com.google.gson.ActivityTask.FragmentHolder.
package android;

public class RequestNode {
}
