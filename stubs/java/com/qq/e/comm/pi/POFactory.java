// Stand-in for the GDT (Tencent ads) SDK's plugin object factory: hands out the delegate that
// drives the SDK's ad activity.
package com.qq.e.comm.pi;

import android.app.Activity;

public interface POFactory {
    ACTD getActivityDelegate(String name, Activity activity);
}
