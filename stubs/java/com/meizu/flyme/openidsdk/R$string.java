// Stand-in for the fragment transition helper base (androidx FragmentTransitionImpl) that the
// copied library internals name com.meizu.flyme.openidsdk.R$string: screen bounds of a view, and
// the views a fragment's transition acts on (b), and the target swap and target adding (c) that
// each transition kind does its own way.
package com.meizu.flyme.openidsdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class R$string {

    /** Swaps the transition's targets from the first list to the second. */
    public abstract void a(Object transition, ArrayList oldTargets, ArrayList newTargets);

    /** The view's bounds on screen, written into rect. */
    public void a(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Adds the targets to a transition that names none yet. */
    public abstract void c(Object transition, ArrayList targets);

    /** Collects the visible views under view that transition on their own (groups or leaves). */
    public void b(ArrayList transitioningViews, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.isTransitionGroup()) {
                transitioningViews.add(group);
            } else {
                for (int i = 0; i < group.getChildCount(); i++) {
                    b(transitioningViews, group.getChildAt(i));
                }
            }
        } else {
            transitioningViews.add(view);
        }
    }
}
