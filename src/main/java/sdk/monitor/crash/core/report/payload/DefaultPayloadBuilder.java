package sdk.monitor.crash.core.report.payload;

import android.content.Context;

import sdk.monitor.crash.core.CrashConfig;

/**
 * Builds the common part of a record for the kinds with no builder of their own.
 */
public class DefaultPayloadBuilder extends PayloadBuilder {
    public DefaultPayloadBuilder(Context context, ReportConfig config, BatteryMonitor batteryMonitor) {
        super(CrashConfig.DEFAULT, context, config, batteryMonitor);
    }
}
