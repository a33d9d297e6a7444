// Stand-in for the support library's Fragment, which the copied library internals name
// com.google.common.base.R$color: it is the served androidx Fragment, whose lifecycle calls hand
// on to the copies' names (a(Context) on attach, r() on destroy, s() on detach, t() on start,
// u() on stop); w is the parent fragment, I and view the fragment's view, G the called flag,
// s the host; M the animation info (d() makes it), a(u0.e) sets the postponed-enter listener and
// c() starts the postponed enter; e()/a(View) the view animating away, n() the state after it.
package com.google.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import android.u0;

import com.bilibili.live.z;
import com.kotlin.basiclib.utils.ItemGroup;

public class R$color extends Fragment {
    public static final Object X = new Object();

    public boolean G;
    public R$color w;
    public ItemGroup r;
    public z s;
    public View I;
    public View view;
    public Object T;
    public Object U;
    public u0.c M;
    private u0.e enterListener;
    private View animatingAway;
    private int stateAfterAnimating;

    public R$color() {
    }

    public static R$color a(Context context, String name, Bundle args) {
        try {
            R$color fragment = (R$color) Class.forName(name, false, context.getClassLoader())
                    .getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(fragment.getClass().getClassLoader());
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
    }

    public Context g() {
        return getContext();
    }

    public u0.c d() {
        if (M == null) {
            M = new u0.c();
        }
        return M;
    }

    public void a(u0.e listener) {
        enterListener = listener;
    }

    // The postponed enter may start now: clears the postponed flag and drops the listener.
    public void c() {
        if (M != null) {
            M.q = false;
        }
        enterListener = null;
    }

    public View e() {
        return animatingAway;
    }

    public void a(View view) {
        animatingAway = view;
    }

    public int n() {
        return stateAfterAnimating;
    }

    public void a(Context context) {
        G = true;
    }

    public void r() {
        G = true;
    }

    public void s() {
        G = true;
    }

    public void t() {
        G = true;
    }

    public void u() {
        G = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        w = parent instanceof R$color ? (R$color) parent : null;
        a(context);
    }

    @Override
    public void onViewCreated(View created, Bundle savedInstanceState) {
        super.onViewCreated(created, savedInstanceState);
        I = created;
        view = created;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        I = null;
        view = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        t();
    }

    @Override
    public void onStop() {
        super.onStop();
        u();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        r();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        s();
    }
}
