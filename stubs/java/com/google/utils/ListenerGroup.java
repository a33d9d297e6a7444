// Stand-in for okhttp's Http2Connection.Listener, named com.google.utils.ListenerGroup by the copied
// tasks: handle(stream) is told of each new incoming stream.
package com.google.utils;

import com.tencent.collection.TaskListener;

public interface ListenerGroup {

    void handle(TaskListener stream);
}
