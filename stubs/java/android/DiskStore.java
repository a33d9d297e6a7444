// Stand-in for the image loader's disk-cache types that the copied cache interface names
// android.DiskStore (the disk cache's writer callback under a borrowed name).
package android;

import java.io.File;

public final class DiskStore {

    private DiskStore() {
    }

    // Writes one cache entry into the given file; false when nothing was written.
    public interface Writer {
        boolean write(File file);
    }
}
