/*
 * Connects BookEditCategoryPopupView's channel view and close control to views found in a source
 * view, using ButterKnife's binding types. After binding, a tap on the close control calls
 * menuClick, which dismisses the popup.
 */
package com.nornenix.ebook.app.ui.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milalor.ui.widget.channel.BookChannelView;

import muguayuedu.xsapps.co.R;

public class BookEditCategoryPopupView_ViewBinding implements Unbinder {
    private static short[] ENCODED = {2211, 2220, 2208, 2217, 2209, 2277, 2274, 2214, 2221, 2212, 2219, 2219, 2208, 2217,
            2195, 2220, 2208, 2226, 2274, 7538, 7546, 7531, 7543, 7536, 7547, 7487, 7480, 7538, 7546, 7537, 7530, 7516,
            7539, 7542, 7548, 7540, 7480};

    // Decodes the XOR-masked characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookEditCategoryPopupView_ViewBinding(final BookEditCategoryPopupView target, View source) {
        // findRequiredViewAsType fails with the given description if the view is missing or is not
        // a BookChannelView.
        target.channelView = Utils.findRequiredViewAsType(source, R.id.hu, decode(0, 19, 2245), BookChannelView.class);
        View view = Utils.findRequiredView(source, R.id.xs, decode(19, 37, 7455));
        // The debouncing listener ignores rapid repeat taps before it calls menuClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick();
            }
        });
    }

    /**
     * Nothing is released here, so the target keeps its view reference and click listener after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
