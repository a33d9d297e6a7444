// Stand-in for gson's reflection accessor for Java 9 and later, called okio.Action by the copied
// gson internals: it opens a field, method or constructor with setAccessible; where the module
// system refuses, the refusal reaches the caller.
package okio;

import com.tencent.collection.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

public class Action extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
