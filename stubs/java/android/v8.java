// Stand-in for the image loader's registry entry type that the copied internals call android.v8,
// with its nested entry type d_2; they only keep them in maps and lists.
package android;

public class v8<T> {

    public interface d_2 {
    }
}
