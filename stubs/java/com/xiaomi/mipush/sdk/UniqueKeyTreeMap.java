// Stand-in for the fragment-transition helper that the copied library internals name
// com.xiaomi.mipush.sdk.UniqueKeyTreeMap: a(views, visibility) sets the visibility of every view
// in the list; a(impl, transition, fragment, sharedElements, nonExistentView) gathers the views a
// fragment's enter or exit transition acts on and makes them its targets.
package com.xiaomi.mipush.sdk;

import android.view.View;

import com.google.common.base.R$color;
import com.meizu.flyme.openidsdk.R$string;

import java.util.ArrayList;

public class UniqueKeyTreeMap {
    public static void a(ArrayList views, int visibility) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            ((View) views.get(i)).setVisibility(visibility);
        }
    }

    public static ArrayList a(R$string impl, Object transition, R$color fragment, ArrayList sharedElements,
            View nonExistentView) {
        ArrayList views = null;
        if (transition != null) {
            views = new ArrayList();
            View root = fragment.getView();
            if (root != null) {
                impl.b(views, root);
            }
            if (sharedElements != null) {
                views.removeAll(sharedElements);
            }
            if (!views.isEmpty()) {
                views.add(nonExistentView);
                impl.c(transition, views);
            }
        }
        return views;
    }
}
