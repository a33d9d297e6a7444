// Stand-in for the image loader's resource transcoder interface, called com.xiaomi.push.R$dimen
// by the copied internals: a(resource, options) turns one resource into another.
package com.xiaomi.push;

import com.google.gason.R$attr;

public interface R$dimen {

    R$attr a(R$attr resource, R$drawable options);
}
