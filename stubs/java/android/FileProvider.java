// Stand-in for the file provider that the copied library internals name android.FileProvider;
// they implement its path strategy `a` (a file to its content URI and back).
package android;

import android.net.Uri;

import java.io.File;

public class FileProvider {
    public interface a {
        Uri a(File file);

        File a(Uri uri);
    }
}
