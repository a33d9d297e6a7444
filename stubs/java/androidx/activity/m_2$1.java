// Stand-in for the task type that the copied library internals name androidx.activity.m_2$1: the
// work that the posting runnable (okio.BindString$5) runs.
package androidx.activity;

public interface m_2$1 {
    void b();
}
