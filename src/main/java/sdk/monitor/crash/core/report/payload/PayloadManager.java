/*
 * Holds one process-wide PayloadManager that routes payload building to one builder per
 * CrashConfig. init must run before getInstance, which throws otherwise, and init creates the
 * instance only once. The manager creates one ReportConfig and one BatteryMonitor in its
 * constructor and shares both with every builder, so all builders report the same percentage.
 * Builders are created on first use and cached in strategies.
 */
package sdk.monitor.crash.core.report.payload;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.monitor.crash.core.CrashConfig;
import device.info.CrashLogBuilder;

import java.util.HashMap;
import java.util.Map;

public class PayloadManager {
    @SuppressLint("StaticFieldLeak")
    public static volatile PayloadManager instance;
    /**
     * Filled by createStrategy; each configuration gets at most one builder for the manager's
     * life.
     */
    public Map<CrashConfig,PayloadBuilder> strategies = new HashMap<>();
    public Context appContext;
    public ReportConfig config;
    public BatteryMonitor batteryMonitor;
    private static short[] encoded = new short[]{(short)4907, (short)4890, (short)4873, (short)4891, (short)4864, (short)4907, (short)4871, (short)4870, (short)4892, (short)4877, (short)4880, (short)4892, (short)4905, (short)4891, (short)4891, (short)4877, (short)4869, (short)4874, (short)4868, (short)4881, (short)4936, (short)4870, (short)4871, (short)4892, (short)4936, (short)4865, (short)4870, (short)4865, (short)4892};

    // XOR-decodes the table slice [start, end) with the given key
    private static String decode(int start, int end, int key){
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }

        return new String(chars);
    };

    public PayloadManager(@NonNull Context appContext){
        this.appContext = appContext;
        this.config = new ReportConfig(appContext);
        // Creating the monitor registers its receiver at once, so progress can start updating as
        // soon as the manager exists.
        this.batteryMonitor = new BatteryMonitor(this.appContext);
    }

    @Nullable
    private PayloadBuilder createStrategy(CrashConfig parent) {
        PayloadBuilder builder = strategies.get(parent);
        if(builder != null){
            return builder;
        }
        // Only DEVICE, LEGACY and DEFAULT get builders; any other value leaves builder null, which
        // is not cached, so it is looked up again on every call.
        switch (parent) {
            case DEVICE:
                builder = new DevicePayloadBuilder(appContext, config,batteryMonitor);
                break;
            case LEGACY:
                builder = new LegacyPayloadBuilder(appContext, config,batteryMonitor);
                break;
            case DEFAULT:
                builder = new DefaultPayloadBuilder(appContext, config,batteryMonitor);
                break;
            default:
                break;
        }
        if(builder != null) {
            strategies.put(parent, builder);
        }
        return builder;
    }

    public static PayloadManager getInstance(){
        if(instance == null){
            // Thrown whenever init has not yet created the instance.
            throw new IllegalArgumentException(decode(0, 29, 4968));
        }
        return instance;
    }

    public static void init(Context context){
        // Later calls are ignored, so the context from the first call is the one kept.
        if(instance == null){
            instance = new PayloadManager(context);
        }
    }

    public CrashLogBuilder buildPayload(CrashConfig parent, CrashLogBuilder data) {
        // A null configuration returns the input untouched, which also keeps null out of the
        // switch in createStrategy.
        if(parent == null){
            return data;
        }
        PayloadBuilder builder = createStrategy(parent);
        // Without a builder, the input data is returned as it is, possibly null.
        if(builder != null) {
            return builder.build(data);
        }
        return data;
    }

}
