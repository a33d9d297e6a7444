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

    // entries: the fragments added to this manager; host: the host whose handler runs its work.
    // The served androidx FragmentManager moves the fragments (com.google.common.base.R$color) through
    // their lifecycle itself; this manager keeps its list and its waiting actions in step.
    public final ArrayList<com.google.common.base.R$color> entries = new ArrayList<>();
    public com.bilibili.live.z host;

    // A back-stack record finished (a postponed transition completed): when the fragments are to
    // move to the manager's state, the actions waiting for this manager run now.
    public void completeOperation(com.google.common.R$integer record, boolean isBack, boolean runTransitions,
            boolean moveToState) {
        if (moveToState) {
            isReady();
        }
    }

    // The fragment reached the state it waited for (after its exit animation); one that goes back
    // to the start (state 0) and is not kept active leaves this manager's entries.
    public void update(com.google.common.base.R$color fragment, int state, int transit, int transitStyle,
            boolean keepActive) {
        if (state <= 0 && !keepActive) {
            entries.remove(fragment);
        }
    }
}
