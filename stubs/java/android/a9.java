// Stand-in for the image loader's decode failure (Glide's GlideException as a decode path throws it),
// called android.a9 by the copied internals: a message, with each decoder's failure kept as a
// suppressed cause.
package android;

import java.util.List;

public class a9 extends Exception {

    public a9(String message, List<Throwable> causes) {
        super(message);
        if (causes != null) {
            for (Throwable cause : causes) {
                addSuppressed(cause);
            }
        }
    }
}
