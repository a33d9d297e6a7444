// Stand-in for the type that com.huawei.android.hms.agent.R$color returns from b(); the copied
// code only names it (com.taobao.statistic.b).
package com.taobao.statistic;

public interface b {
}
