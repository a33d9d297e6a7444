// Stand-in for the image loader's file-loader holder, called android.pa by the copied internals:
// d opens, closes and names the data read from a file, a is the factory base that keeps one d.
package android;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class pa {

    private pa() {
    }

    public interface d {
        Object a(File file) throws FileNotFoundException;

        void a(Object data) throws IOException;

        Class a();
    }

    public static class a {
        public final d opener;

        public a(d opener) {
            this.opener = opener;
        }
    }
}
