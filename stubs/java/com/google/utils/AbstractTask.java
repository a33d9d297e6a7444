// Stand-in for okhttp's NamedRunnable, named com.google.utils.AbstractTask by the copied tasks:
// runs execute() with the thread renamed after the task. Hands on to okhttp 3.12's NamedRunnable.
package com.google.utils;

import okhttp3.internal.NamedRunnable;

public abstract class AbstractTask extends NamedRunnable {

    public AbstractTask(String name, Object... args) {
        super(name, args);
    }
}
