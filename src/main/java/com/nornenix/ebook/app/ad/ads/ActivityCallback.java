/*
 * Adapts the q_2 callback to a stored Activity: each callback casts its argument to R$dimen and
 * passes it, with that activity, to the static BaseActivity.a.
 */
package com.nornenix.ebook.app.ad.ads;

import android.app.Activity;

import androidx.appcompat.app.BaseActivity;

import com.google.utils.q_2;
import com.taobao.accs.R$dimen;

public final class ActivityCallback implements q_2 {

    private final Activity activity;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object dimen) {
        BaseActivity.a((Activity) this.activity, (R$dimen) dimen);
    }

}
