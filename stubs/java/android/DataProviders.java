// Stand-in for the image loader's data-rewinder factory that the copied internals name
// android.DataProviders.Factory: create(data) wraps data in a rewindable holder, getDataClass()
// names the data class it serves. It is the rewinder factory com.google.android.v under other
// method names: v's a(data) and a() hand on to create and getDataClass.
package android;

import com.google.android.DataHolder;

public final class DataProviders {

    private DataProviders() {
    }

    public interface Factory<T> extends com.google.android.v {
        DataHolder create(T data);

        Class<T> getDataClass();

        @Override
        @SuppressWarnings("unchecked")
        default com.google.android.x a(Object data) {
            return create((T) data);
        }

        @Override
        default Class a() {
            return getDataClass();
        }
    }
}
