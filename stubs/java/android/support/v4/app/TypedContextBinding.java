// Stand-in for the base of the media-store loader factories, called
// android.support.v4.app.TypedContextBinding by the copied internals: it keeps the context and
// the data class its subclass serves.
package android.support.v4.app;

import android.content.Context;

public abstract class TypedContextBinding {

    public final Context context;
    public final Class dataClass;

    public TypedContextBinding(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }
}
