// Stand-in for the framework transition helper (androidx FragmentTransitionCompat21) that the
// copied library internals name com.meizu.cloud.R$string: it swaps and adds targets on
// android.transition transitions.
package com.meizu.cloud;

import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class R$string extends com.meizu.flyme.openidsdk.R$string {

    @Override
    public void a(Object transition, ArrayList oldTargets, ArrayList newTargets) {
        Transition t = (Transition) transition;
        if (t instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) t;
            for (int i = 0; i < set.getTransitionCount(); i++) {
                a(set.getTransitionAt(i), oldTargets, newTargets);
            }
            return;
        }
        List<View> targets = t.getTargets();
        if (targets.size() != oldTargets.size() || !targets.containsAll(oldTargets)) {
            return;
        }
        for (Object view : newTargets) {
            t.addTarget((View) view);
        }
        for (int i = oldTargets.size() - 1; i >= 0; i--) {
            t.removeTarget((View) oldTargets.get(i));
        }
    }

    @Override
    public void addTargets(Object transition, ArrayList views) {
        Transition t = (Transition) transition;
        if (t == null) {
            return;
        }
        if (t instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) t;
            for (int i = 0; i < set.getTransitionCount(); i++) {
                addTargets(set.getTransitionAt(i), views);
            }
        } else if (isEmpty(t.getTargetIds()) && isEmpty(t.getTargetNames()) && isEmpty(t.getTargetTypes())
                && isEmpty(t.getTargets())) {
            for (Object view : views) {
                t.addTarget((View) view);
            }
        }
    }

    private static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
