// Stand-in for the holder of the image loader's data fetcher type (Glide's DataFetcher), called
// android.DataLoader by the copied loader factory (com.xiaomi.clientreport.DataFetcherHolder):
// Fetcher is the fetcher it wraps, the same data fetcher as androidx.core.h$c.
package android;

import androidx.core.h$c;

public final class DataLoader {

    private DataLoader() {
    }

    public interface Fetcher extends h$c {
    }
}
