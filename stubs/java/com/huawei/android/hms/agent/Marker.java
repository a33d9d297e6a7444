// Stand-in for the marker interface that com.google.gason.DimenDecoder implements
// (com.huawei.android.hms.agent.Marker).
package com.huawei.android.hms.agent;

public interface Marker {
}
