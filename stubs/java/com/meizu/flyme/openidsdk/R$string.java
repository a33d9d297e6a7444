// Stand-in for the fragment transition helper base (androidx FragmentTransitionImpl) that the
// copied library internals name com.meizu.flyme.openidsdk.R$string: screen bounds of a view, and
// the target swap that each transition kind does its own way.
package com.meizu.flyme.openidsdk;

import android.graphics.Rect;
import android.view.View;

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
}
