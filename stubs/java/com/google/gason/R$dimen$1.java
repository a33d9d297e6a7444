// Stand-in for the shared instance that the interface com.huawei.android.hms.agent.R$dimen builds
// once (called com.google.gason.R$dimen$1 by the copies); the interface asks nothing of it.
package com.google.gason;

public class R$dimen$1 implements com.huawei.android.hms.agent.R$dimen {
}
