// Stand-in for the image loader's request manager retriever (Glide's RequestManagerRetriever),
// called com.tencent.connect.CLongCodec by the copied internals: a(manager, parentHint, visible)
// gives the one lifecycle fragment kept for a fragment manager (creating it, started when the
// parent is visible), getFragment(manager, parentHint, visible) the same for a framework fragment
// manager, d(context) says whether the context's activity is still visible.
package com.tencent.connect;

import android.app.Activity;
import android.content.Context;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContextWrapper;

import com.google.gson.RequestManagerFragment;

import com.kotlin.basiclib.user.ItemHost$Manager;

import java.util.HashMap;
import java.util.Map;

public class CLongCodec {
    private static final String FRAGMENT_TAG = "request_manager_fragment";

    private final Map<ItemHost$Manager, com.google.common.R$color> fragments = new HashMap<>();
    private final Map<FragmentManager, RequestManagerFragment> frameworkFragments = new HashMap<>();

    public static boolean d(Context context) {
        Activity activity = findActivity(context);
        return activity == null || !activity.isFinishing();
    }

    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public com.google.common.R$color a(ItemHost$Manager manager,
            com.google.common.base.R$color parentHint, boolean isParentVisible) {
        synchronized (fragments) {
            com.google.common.R$color current = fragments.get(manager);
            if (current == null) {
                current = new com.google.common.R$color();
                current.fallback = parentHint;
                if (isParentVisible) {
                    current.styleable.start();
                }
                fragments.put(manager, current);
            }
            return current;
        }
    }

    public RequestManagerFragment getFragment(FragmentManager manager, Fragment parentHint,
            boolean isParentVisible) {
        Fragment added = manager.findFragmentByTag(FRAGMENT_TAG);
        if (added instanceof RequestManagerFragment) {
            return (RequestManagerFragment) added;
        }
        synchronized (frameworkFragments) {
            RequestManagerFragment current = frameworkFragments.get(manager);
            if (current == null) {
                current = new RequestManagerFragment();
                current.hostFragment = parentHint;
                if (isParentVisible) {
                    current.requestManager.start();
                }
                frameworkFragments.put(manager, current);
                manager.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
            }
            return current;
        }
    }
}
