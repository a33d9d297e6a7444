// Stand-in for the image loader's multi model-loader factory, called
// com.huawei.android.hms.pps.R$attr by the copied internals: a(model, data) builds the loader
// for a pair of classes.
package com.huawei.android.hms.pps;

import com.google.android.h_2;

public abstract class R$attr {

    public abstract h_2 a(Class modelClass, Class dataClass);
}
