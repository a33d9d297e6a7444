// Stand-in for the insets listener (androidx OnApplyWindowInsetsListener) that the copied library
// internals name com.huawei.updatesdk.sdk.R$id: a(view, insets) gives the insets the view keeps.
package com.huawei.updatesdk.sdk;

import android.view.View;

import com.google.android.f_2;

public interface R$id {
    f_2 a(View view, f_2 insets);
}
