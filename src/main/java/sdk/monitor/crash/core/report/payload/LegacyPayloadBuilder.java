/*
 * Builds the payload for the LEGACY configuration: the base build plus a device-info object filled
 * with custom params, channel and user id. Unlike DevicePayloadBuilder, it adds no fixed flag or
 * string pair, no config-derived parameters and no combined value.
 */
package sdk.monitor.crash.core.report.payload;

import android.content.Context;

import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.SdkConfig;
import device.info.CrashLogBuilder;
import sdk.sdk.core.sdk.device.DeviceInfo;

@Deprecated
public class LegacyPayloadBuilder extends PayloadBuilder {
    public LegacyPayloadBuilder(Context context,ReportConfig config, BatteryMonitor batteryMonitor) {
        super(CrashConfig.LEGACY,context,config,batteryMonitor);
    }

    @Override
    public CrashLogBuilder build(CrashLogBuilder data) {
        data = super.build(data);
        // As in DevicePayloadBuilder, the setters must run before putObject for their values to
        // reach the payload.
        DeviceInfo deviceInfo = DeviceInfo.collect(this.context);
        deviceInfo.merge(SdkConfig.getConfigManager().getCustomParams());
        deviceInfo.setChannel(SdkConfig.getChannelSource().getChannel());
        deviceInfo.setUserId(this.appInfo.getUserId());
        data.putObject(deviceInfo);
        return data;
    }
}
