// Stand-in for the HTTP/2 error code enum that the copied stream internals call
// com.huawei.hianalytics.R$integer.
package com.huawei.hianalytics;

public enum R$integer {
    PROTOCOL_ERROR,
    CANCEL
}
