// Stand-in for the fragment transition helper base (androidx FragmentTransitionImpl) that the
// copied library internals name com.meizu.flyme.openidsdk.R$string: screen bounds of a view, the
// views a transition covers, and the target swap and adding that each transition kind does its own way.
package com.meizu.flyme.openidsdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupCompat;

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

    /** Adds the views to the transition's targets. */
    public abstract void addTargets(Object transition, ArrayList views);

    /** Collects the visible views under view; a transition group counts as one view. */
    public void captureTransitioningViews(ArrayList transitioningViews, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (ViewGroupCompat.isTransitionGroup(viewGroup)) {
                    transitioningViews.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        captureTransitioningViews(transitioningViews, viewGroup.getChildAt(i));
                    }
                }
            } else {
                transitioningViews.add(view);
            }
        }
    }
}
