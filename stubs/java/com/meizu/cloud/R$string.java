// Stand-in for the framework transition helper (androidx FragmentTransitionCompat21) that the
// copied library internals name com.meizu.cloud.R$string: it swaps targets on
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
    public void c(Object transition, ArrayList targets) {
        Transition t = (Transition) transition;
        if (t == null) {
            return;
        }
        if (t instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) t;
            for (int i = 0; i < set.getTransitionCount(); i++) {
                c(set.getTransitionAt(i), targets);
            }
        } else if (t.getTargets().isEmpty() && (t.getTargetNames() == null || t.getTargetNames().isEmpty())
                && (t.getTargetTypes() == null || t.getTargetTypes().isEmpty())
                && (t.getTargetIds() == null || t.getTargetIds().isEmpty())) {
            for (Object view : targets) {
                t.addTarget((View) view);
            }
        }
    }
}
