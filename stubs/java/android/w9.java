// Stand-in for the image loader's poolable-key interface, called android.w9 by the copied
// internals (ObjectPool, LinkedMultiMap): a() hands the key back to its pool.
package android;

public interface w9 {
    void a();
}
