// Stand-in for the fragment-transition helper that the copied library internals name
// com.xiaomi.mipush.sdk.UniqueKeyTreeMap: a(views, visibility) sets the visibility of every view
// in the list; a(impl, transition, fragment, sharedElements, nonExistentView) collects the views
// that an entering or exiting transition targets (FragmentTransition's configureEnteringExitingViews).
package com.xiaomi.mipush.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.R$color;
import com.meizu.flyme.openidsdk.R$string;

import java.util.ArrayList;

import okio.EventListener$2;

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
        ArrayList viewList = null;
        if (transition != null) {
            viewList = new ArrayList();
            View root = fragment.getView();
            if (root != null) {
                impl.captureTransitioningViews(viewList, root);
            }
            if (sharedElements != null) {
                viewList.removeAll(sharedElements);
            }
            if (!viewList.isEmpty()) {
                viewList.add(nonExistentView);
                impl.addTargets(transition, viewList);
            }
        }
        return viewList;
    }

    // The entering fragment's named views (by transition name) that the name overrides point at;
    // overrides whose view is gone are dropped. With no overrides, transition or view: none, and
    // the overrides are cleared (FragmentTransition's captureInSharedElements).
    public static EventListener$2 a(R$string impl, EventListener$2 nameOverrides, Object sharedElementTransition,
            StringFieldDeserializerThrowableDeserializerTimeDeserializer fragments) {
        R$color inFragment = fragments.primaryColor;
        View fragmentView = inFragment == null ? null : inFragment.getView();
        if (nameOverrides.isEmpty() || sharedElementTransition == null || fragmentView == null) {
            nameOverrides.clear();
            return null;
        }
        EventListener$2 inSharedElements = new EventListener$2();
        findNamedViews(inSharedElements, fragmentView);
        ArrayList gone = new ArrayList();
        for (Object key : nameOverrides.keySet()) {
            if (!inSharedElements.containsKey(nameOverrides.get(key))) {
                gone.add(key);
            }
        }
        for (Object key : gone) {
            nameOverrides.remove(key);
        }
        return inSharedElements;
    }

    // Tells the shared-element callback of the fragment that owns it that the shared elements
    // start or end; the fragment stand-in (R$color) carries no such callback, so no one is told.
    public static void a(R$color inFragment, R$color outFragment, boolean isPop, EventListener$2 sharedElements,
            boolean isStart) {
    }

    // The view the entering transition starts from: the shared element named first by the
    // back-stack record; the record stand-in (com.google.common.R$integer) keeps no names, so none.
    public static View a(EventListener$2 inSharedElements,
            StringFieldDeserializerThrowableDeserializerTimeDeserializer fragments, Object enterTransition,
            boolean isPop) {
        return null;
    }

    private static void findNamedViews(EventListener$2 namedViews, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getTransitionName();
        if (name != null) {
            namedViews.put(name, view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findNamedViews(namedViews, group.getChildAt(i));
            }
        }
    }
}
