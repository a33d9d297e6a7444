// Stand-in for the fragment-transition helper that the copied library internals name
// com.xiaomi.mipush.sdk.UniqueKeyTreeMap: a(views, visibility) sets the visibility of every view
// in the list.
package com.xiaomi.mipush.sdk;

import android.view.View;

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
}
