/*
 * Base pager adapter holding a list of fragments that the subclass fills, and tracking which
 * fragment is currently shown. The constructor passes the list to initFragments, getCount and
 * getItem read from it, and setPrimaryItem records the page the pager makes primary.
 */
package com.nornenix.ebook.app.adapter.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共主Fragment 适配器
 */
public abstract class BaseFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    public final List<T> fragments = new ArrayList<>();
    public T currentFragment;

    public T getCurrentFragment() {
        return this.currentFragment;
    }

    public abstract void initFragments(FragmentManager fragmentManager, List<T> list);

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // initFragments runs before the subclass's own field initializers, so an override must not
        // rely on those fields.
        initFragments(fragmentManager, this.fragments);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public T getItem(int i) {
        return (T) this.fragments.get(i);
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        if (getCurrentFragment() != obj) {
            // The pager passes the fragment that getItem returned, so this cast matches T.
            this.currentFragment = (T) obj;
        }
        super.setPrimaryItem(viewGroup, i, obj);
    }
}
