// Stand-in for the image loader's model-loader factory interface, called com.xiaomi.push.R by the
// copied internals: a(multiFactory) builds the factory's loader.
package com.xiaomi.push;

import com.google.android.h_2;

public interface R {

    h_2 a(com.huawei.android.hms.pps.R$attr multiFactory);
}
