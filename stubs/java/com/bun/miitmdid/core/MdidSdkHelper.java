// Stand-in for the MSA device-id library (com.bun.miitmdid.core.MdidSdkHelper), a device service:
// this device offers no vendor id service, so InitSdk answers "device not supported" and the
// listener is not called (as the SDK does on such devices).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
