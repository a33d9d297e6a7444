/*
 * Builds the payload for the DEVICE crash configuration. It first runs the shared base build, then
 * adds a fixed integer flag and a fixed string pair. Next come the config-derived parameters from
 * addConfigParams and a device-info object. The device info is collected fresh on every call and
 * filled with custom params, channel and user id before it is written.
 */
package sdk.monitor.crash.core.report.payload;

import android.content.Context;

import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.SdkConfig;
import device.info.CrashLogBuilder;
import sdk.sdk.core.sdk.device.DeviceInfo;
import sdk.core.internal.base.util.ParamHelper;

public class DevicePayloadBuilder extends PayloadBuilder {
    private static short[] encoded = new short[]{(short)4521, (short)4536, (short)4536, (short)4503, (short)4523, (short)4519, (short)4541, (short)4518, (short)4540, (short)2173, (short)2161, (short)2167, (short)2169, (short)2163, (short)2127, (short)2148, (short)2161, (short)2167, (short)8346, (short)8346, (short)8374, (short)8328, (short)8345, (short)8345, (short)8374, (short)8325, (short)8326, (short)8334};

    // XOR-decodes the table slice [start, end) with the given key
    private static String decode(int start, int end, int key){
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }

        return new String(chars);
    };

    public DevicePayloadBuilder(Context context, ReportConfig config, BatteryMonitor batteryMonitor) {
        super(CrashConfig.DEVICE, context, config, batteryMonitor);
    }

    @Override
    public CrashLogBuilder build(CrashLogBuilder data) {
        // The base build runs first, so common and provider-supplied fields are written before any
        // device-specific field.
        data = super.build(data);
        Integer v = 1;
        data.putValue(decode(0, 9, 4552), v);
        data.putValue(decode(9, 18, 2064), decode(18, 28, 8425));
        addConfigParams(data);
        // Collected per call rather than cached, so each payload reflects the device state when it
        // was built.
        DeviceInfo deviceInfo = DeviceInfo.collect(this.context);
        deviceInfo.merge(SdkConfig.getConfigManager().getCustomParams());
        deviceInfo.setChannel(SdkConfig.getChannelSource().getChannel());
        deviceInfo.setUserId(this.appInfo.getUserId());
        // Written only after the three setters above, so the stored object already includes the
        // merged params, channel and user id.
        data.putObject(deviceInfo);
        // Runs last, once the device info is complete, and receives the DEVICE configuration held
        // in the base class.
        ParamHelper.addCombinedValue(data, deviceInfo, this.parent);
        return data;
    }
}
