// Stand-in for the lifecycle registry (androidx LifecycleRegistry) that the copied library
// internals name okio.MultipartBody: the state an event leads to, and the lower of two states.
package okio;

import com.tencent.collection.t;
import com.tencent.collection.u;
import com.tencent.collection.v;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6;

public class MultipartBody implements v {
    private final DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 owner;

    public MultipartBody(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 owner) {
        this.owner = owner;
    }

    /** The state that the event leads to. */
    public static u b(t event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return u.CREATED;
            case ON_START:
            case ON_PAUSE:
                return u.STARTED;
            case ON_RESUME:
                return u.RESUMED;
            case ON_DESTROY:
                return u.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    /** The lower of the two states; a null second state leaves the first. */
    public static u a(u first, u second) {
        return second != null && second.compareTo(first) < 0 ? second : first;
    }
}
