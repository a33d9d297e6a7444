// Stand-in for okhttp's NamedRunnable in the shape the copied tasks call com.google.utils.i_2:
// the work is a(), run with the thread renamed after the task. Hands on to okhttp 3.12's
// NamedRunnable.
package com.google.utils;

import okhttp3.internal.NamedRunnable;

public abstract class i_2 extends NamedRunnable {

    public i_2(String name, Object... args) {
        super(name, args);
    }

    public abstract void a();

    @Override
    protected void execute() {
        a();
    }
}
