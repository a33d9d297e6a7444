/*
 * Binds TxtDownloadCollectFragment's mRecyclerView to the view with id a0i under the source view,
 * and clears it again in unbind. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class TxtDownloadCollectFragment_ViewBinding implements Unbinder {
    /**
     * Characters for the text passed to ViewUtils with the id, decoded as one XORed slice with a
     * single key.
     */
    private static short[] encoded = {8988, 8979, 8991, 8982, 8990, 9050, 9053, 8983, 9000, 8991, 8985, 8963, 8985, 8982,
            8991, 8968, 9004, 8979, 8991, 8973, 9053};
    /**
     * Set in the constructor and nulled on the first unbind, which is how a repeat call is
     * detected.
     */
    private TxtDownloadCollectFragment target;

    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (data[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    @UiThread
    public TxtDownloadCollectFragment_ViewBinding(TxtDownloadCollectFragment target, View source) {
        this.target = target;
        // getView with RecyclerView.class returns the view already typed for the field.
        target.mRecyclerView = ViewUtils.getView(source, R.id.a0i, decode(encoded, 0, 21, 9082), RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TxtDownloadCollectFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mRecyclerView = null;
            return;
        }
        throw new IllegalStateException();
    }
}
