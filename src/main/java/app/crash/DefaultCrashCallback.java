/*
 * Accepts every crash and turns it into a Java crash report. It builds a crash log from the time,
 * thread and throwable, writes a timestamped file, wraps the log into a payload, and hands the
 * payload's JSON to the report sender.
 */
package app.crash;

import android.content.Context;

import sdk.monitor.crash.core.CrashConfig;
import device.info.CrashLogBuilder;
import sdk.monitor.crash.core.report.payload.PayloadManager;
import sdk.core.monitor.crash.upload.ReportSender;
import sdk.core.internal.base.util.FileUtils;

public class DefaultCrashCallback implements CrashCallback {

    public Context context;

    public DefaultCrashCallback(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldHandle(Throwable throwable) {
        return true;
    }

    @Override
    public void onCrash(long time, Thread thread, Throwable throwable) {
        CrashLogBuilder crashLogBuilder = CrashLogBuilder.createCrashLog(time, context, thread, throwable);
        // Passes the name of the thread running this callback, taken from Thread.currentThread,
        // rather than that of the thread parameter.
        FileUtils.writeTimestampedFile(context, CrashConfig.JAVA.getName(), Thread.currentThread().getName());
        CrashLogBuilder builder = PayloadManager.getInstance().buildPayload(CrashConfig.JAVA, crashLogBuilder);
        ReportSender.getInstance().buildPayload(builder.getJson());
    }
}
