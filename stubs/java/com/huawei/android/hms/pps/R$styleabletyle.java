// Stand-in for the marker type (a serialization context) that the copied library internals
// name com.huawei.android.hms.pps.R$styleabletyle; they only implement it and hand it on.
package com.huawei.android.hms.pps;

public interface R$styleabletyle {
}
