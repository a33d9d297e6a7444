// Stand-in for the image loader's request manager that the copied internals name
// com.huawei.android.hms.agent.SimplePropertyPreFiterStringCodec; the connectivity listener holds
// it and locks on it while it restarts requests; a(target) clears a target's request.
package com.huawei.android.hms.agent;

public class SimplePropertyPreFiterStringCodec {

    // Clears a target (RequestManager.clear): its request is cleared and unbound.
    public void a(com.bilibili.api.R target) {
        if (target == null) {
            return;
        }
        com.tencent.open.R$attr request = target.getAttributeValue();
        if (request != null) {
            request.clear();
            target.bindAttr(null);
        }
    }
}
