// Stand-in for the image loader's request manager that the copied internals name
// com.huawei.android.hms.agent.SimplePropertyPreFiterStringCodec; the connectivity listener only
// holds it and locks on it while it restarts requests.
package com.huawei.android.hms.agent;

public class SimplePropertyPreFiterStringCodec {
}
