/* Stand-in for the download library's guarded call (not in the tree): runs an action and answers its result; an action that throws is reported to the library's ExceptionLogger and answers null. */
package com.ss.android.downloadlib.exception;

public class ActionExecutor {
    public interface Action<T> {
        T getResult();
    }

    public static <T> T execute(Action<T> action) {
        try {
            return action == null ? null : action.getResult();
        } catch (Throwable t) {
            ExceptionLogger.getInstance().reportException(t, "action failed");
            return null;
        }
    }
}
