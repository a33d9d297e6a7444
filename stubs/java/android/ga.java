// Stand-in for the holder of the memory cache's removal listener (Glide's
// MemoryCache.ResourceRemovedListener), which the copied library internals name android.ga.a.
package android;

public final class ga {

    private ga() {
    }

    public interface a {
    }
}
