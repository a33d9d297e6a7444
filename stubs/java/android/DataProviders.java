// Stand-in for the image loader's data-rewinder factory that the copied internals name
// android.DataProviders.Factory: create(data) wraps data in a rewindable holder, getDataClass()
// names the data class it serves.
package android;

import com.google.android.DataHolder;

public final class DataProviders {

    private DataProviders() {
    }

    public interface Factory<T> {
        DataHolder create(T data);

        Class<T> getDataClass();
    }
}
