// Stand-in for the callback type that the copied library internals name
// com.xiaomi.clientreport.R$attr: one action on an activity and its value holder.
package com.xiaomi.clientreport;

import android.app.Activity;

public interface R$attr {
    void a(Activity activity, com.taobao.accs.R$dimen dimen);
}
