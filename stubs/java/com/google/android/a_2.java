// Stand-in for the image loader's load and decode failure (Glide's GlideException), called
// com.google.android.a_2 by the copied internals: a message, with the failures of every tried path
// (or, thrown by a decode path, of each of its decoders) kept as suppressed causes.
package com.google.android;

import java.util.List;

public class a_2 extends Exception {

    public a_2(String message, List<Throwable> causes) {
        super(message);
        if (causes != null) {
            for (Throwable cause : causes) {
                addSuppressed(cause);
            }
        }
    }
}
