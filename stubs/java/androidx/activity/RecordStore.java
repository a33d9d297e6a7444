// Stand-in for the stream helper (okio's Okio) that the copied socket timeout names
// androidx.activity.RecordStore: its logger, and the check for the AssertionError that Android
// throws when a socket's local address can no longer be read (a closed socket).
package androidx.activity;

import java.util.logging.Logger;

public final class RecordStore {
    public static final Logger logger = Logger.getLogger(RecordStore.class.getName());

    private RecordStore() {
    }

    public static boolean isExpectedError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null
                && e.getMessage().contains("getsockname failed");
    }
}
