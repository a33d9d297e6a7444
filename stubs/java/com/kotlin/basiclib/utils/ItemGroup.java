// Stand-in for the fragment manager of the copied support library, called
// com.kotlin.basiclib.utils.ItemGroup by the copies: isReady() runs the actions that wait for it
// (DeferredTaskRunner posts it) and says whether any ran.
package com.kotlin.basiclib.utils;

import java.util.ArrayList;

public class ItemGroup extends com.kotlin.basiclib.user.ItemHost$Manager {

    private final ArrayList<Runnable> pending = new ArrayList<>();

    public ItemGroup() {
    }

    public boolean isReady() {
        ArrayList<Runnable> actions;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return false;
            }
            actions = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
        return true;
    }
}
