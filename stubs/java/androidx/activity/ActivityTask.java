// Stand-in for the task type that the copied library internals name androidx.activity.ActivityTask:
// a piece of work that the posting runnable runs on the main thread.
package androidx.activity;

public interface ActivityTask {
    void execute();
}
