package app.callback;

/**
 * A piece of work handed to another class, such as the host rotation a request runs after it
 * fails.
 */
public interface Task {
    void run();
}
