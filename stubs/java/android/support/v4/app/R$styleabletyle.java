// Stand-in for okhttp's Http2Connection, named android.support.v4.app.R$styleabletyle by the
// copied tasks: holds the push observer (handler) and the ids of pushed streams still pending
// (pending), which the tasks guard with the connection's monitor.
package android.support.v4.app;

import java.util.LinkedHashSet;
import java.util.Set;

public class R$styleabletyle {

    public Object handler;
    public final Set<Integer> pending = new LinkedHashSet<>();
}
