// Stand-in for the image loader's request manager (Glide's RequestManager), called
// com.huawei.android.hms.agent.SimplePropertyPreFiterStringCodec by the copied internals; the
// lifecycle fragments only keep a reference to it.
package com.huawei.android.hms.agent;

public class SimplePropertyPreFiterStringCodec {
}
