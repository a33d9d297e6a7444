/*
 * Base for per-configuration payload builders. build creates a CrashLogBuilder if none is given,
 * fills it with common process, app and environment fields, then with values from registered
 * extra-data providers, and returns the same instance. Subclasses override build, call super.build
 * first and then add their own fields; addConfigParams is a helper they can call to copy selected
 * custom params into the payload. Every field key is decoded at run time from one XOR table, each
 * from its own slice and key.
 */
package sdk.monitor.crash.core.report.payload;

import android.content.Context;

import sdk.monitor.crash.core.ConfigSource;
import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.ExtraDataProvider;
import sdk.monitor.crash.core.SdkConfig;
import device.info.CrashLogBuilder;
import apm.sdk.monitor.core.collect.CommandExecutor;
import sdk.core.internal.base.util.StorageInfo;
import sdk.core.internal.base.util.SystemInfoCollector;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public abstract class PayloadBuilder {
    private static short[] encoded = new short[]{(short)8012, (short)8026, (short)8028, (short)8027, (short)8000, (short)8002, (short)1672, (short)1689, (short)1674, (short)1688, (short)1667, (short)1716, (short)1694, (short)1691, (short)1679, (short)1674, (short)1695, (short)1678, (short)1716, (short)1693, (short)1678, (short)1689, (short)1688, (short)1666, (short)1668, (short)1669, (short)1716, (short)1672, (short)1668, (short)1679, (short)1678, (short)6251, (short)6266, (short)6249, (short)6267, (short)6240, (short)6231, (short)6270, (short)6253, (short)6266, (short)6267, (short)6241, (short)6247, (short)6246, (short)6231, (short)6251, (short)6247, (short)6252, (short)6253, (short)6505, (short)6520, (short)6520, (short)6487, (short)6526, (short)6509, (short)6522, (short)6523, (short)6497, (short)6503, (short)6502, (short)7924, (short)7909, (short)7926, (short)7908, (short)7935, (short)7880, (short)7905, (short)7922, (short)7909, (short)7908, (short)7934, (short)7928, (short)7929, (short)6329, (short)6314, (short)6333, (short)6332, (short)6310, (short)6304, (short)6305, (short)6288, (short)6305, (short)6318, (short)6306, (short)6314, (short)8214, (short)8197, (short)8210, (short)8211, (short)8201, (short)8207, (short)8206, (short)8255, (short)8195, (short)8207, (short)8196, (short)8197, (short)3008, (short)3013, (short)3025, (short)3028, (short)3009, (short)3024, (short)3050, (short)3011, (short)3024, (short)3015, (short)3014, (short)3036, (short)3034, (short)3035, (short)3050, (short)3030, (short)3034, (short)3025, (short)3024, (short)7844, (short)7870, (short)7826, (short)7855, (short)7852, (short)7854, (short)7846, (short)7850, (short)7871, (short)7842, (short)7864, (short)7843, (short)7849, (short)8426, (short)8435, (short)8446, (short)8408, (short)8411, (short)8398, (short)8398, (short)8415, (short)8392, (short)8387, (short)9432, (short)9423, (short)9417, (short)9427, (short)9428, (short)9439, (short)9417, (short)9417, (short)5052, (short)5030, (short)5002, (short)5048, (short)5029, (short)2577, (short)2560, (short)2579, (short)2561, (short)2586, (short)2605, (short)2567, (short)2567, (short)2587, (short)2582};

    // XOR-decodes the table slice [start, end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }

        return new String(chars);
    }

    /**
     * Holds the reference returned at construction; the builder keeps using that object for the
     * rest of its life.
     */
    public ConfigSource appInfo;
    /**
     * Must be non-null, because addCommonParams calls getProgress on it with no check.
     */
    public BatteryMonitor batteryMonitor;
    /**
     * Passed to the provider registry and to each provider to select the extra data for this
     * configuration.
     */
    public CrashConfig parent;
    public Context context;
    public ReportConfig config;

    public PayloadBuilder(CrashConfig parent,Context context, ReportConfig config, BatteryMonitor batteryMonitor){
        this.parent = parent;
        this.context = context;
        this.config = config;
        this.batteryMonitor = batteryMonitor;
        this.appInfo = SdkConfig.getConfigManager().getConfigSource();
    }

    private void addExtraParams(CrashLogBuilder data) {

        // When the registry returns null, no extra-data field is written at all, not even an empty
        // object.
        List<ExtraDataProvider> providers =  SdkConfig.getProviderRegistry().getProviders(parent);
        if(providers == null){
            return;
        }
        JSONObject combined = new JSONObject();
        // All providers' keys go into one object, so for a key supplied twice the later provider's
        // value wins; an exception from getExtraData itself is not caught here.
        for(ExtraDataProvider provider : providers){
            Map<String, String> map = provider.getExtraData(parent);
            if(map==null){
                continue;
            }
            // The catch wraps each provider separately: a failing put stops that provider's loop,
            // keeps the keys it already added, and moves on to the next provider.
            try {
                Set<String> keys = map.keySet();
                for(String key:keys){
                    combined.put(key,map.get(key));
                }
            }catch (Throwable e){

            }
        }
        // Written once, after all providers, even when the combined object is empty.
        data.putValue(decode(0, 6, 7983), combined);
    }

    public void addConfigParams(CrashLogBuilder data) {
        String firstTarget = decode(6, 31, 1771);
        String secondTarget = decode(31, 49, 6152);
        // Without custom params, none of the four mappings below is applied.
        Map<String, String> extMap = SdkConfig.getConfigManager().getCustomParams();
        if(extMap == null){
            return;
        }

        String sharedKey = decode(49, 60, 6408);
        if(extMap.containsKey(sharedKey)){
            Object sharedValue = extMap.get(sharedKey);
            // Copies the value under a different output key; the entry stays in the source map.
            data.putValue(decode(60, 73, 7831), sharedValue);
        }

        String aliasKey = decode(73, 85, 6351);
        if(extMap.containsKey(aliasKey)){
            // The alias's value is written using sharedKey as the output key, not the alias name.
            data.putValue(sharedKey, extMap.get(aliasKey));
        }

        String secondSource = decode(85, 97, 8288);
        if(extMap.containsKey(secondSource)){
            // Numeric text becomes an Integer, so "42" gives 42. Anything else, such as "4.2" or a
            // null value whose toString throws, falls back to storing the raw map value.
            try{
                Integer secondInt = Integer.parseInt(extMap.get(secondSource).toString());
                data.putValue(secondTarget, secondInt);
            }catch (Exception parseError){
                data.putValue(secondTarget, extMap.get(secondSource));
            }
        }

        // Applies the same parse-or-raw rule to the other source key and its own target key.
        String firstSource = decode(97, 116, 2997);
        if(extMap.containsKey(firstSource)){
            try{
                Integer firstInt = Integer.parseInt(extMap.get(firstSource).toString());
                data.putValue(firstTarget, firstInt);
            }catch (Exception parseError){
                data.putValue(firstTarget, extMap.get(firstSource));
            }
        }
    }

    /**
     * Gates writing the ReportConfig object in addCommonParams; it returns true here and is open
     * to overriding.
     */
    public boolean isEnabled(){
        return true;
    }

    public CrashLogBuilder build(CrashLogBuilder data){
        // A null argument starts a new builder; otherwise the caller's builder is filled in place
        // and returned.
        if(data == null){
            data = new CrashLogBuilder();
        }
        // Common fields are written before the provider fields.
        addCommonParams(data);
        addExtraParams(data);
        return data;
    }

    /**
     * Controls whether addSignedDeviceInfo runs during addCommonParams; it returns true in this
     * class.
     */
    public boolean shouldAddDeviceInfo(){
        return true;
    }

    public void addCommonParams(CrashLogBuilder data) {
        // The report config object is added only when isEnabled holds and a config was supplied.
        if(this.isEnabled() && config != null){
            data.putObject(config);
        }
        data.putObject(SdkConfig.getCommonData());
        // Stored as the inverse of the foreground check, so true means the app was not in the
        // foreground when the payload was built.
        Boolean isBg = !SystemInfoCollector.isAppInForeground(context);
        String key = decode(116, 129, 7885);
        data.putValue(key, isBg);
        Integer pid = android.os.Process.myPid();
        data.putValue(decode(129, 132, 8346), pid);
        // Whatever percentage BatteryMonitor last computed, which is 0 if no broadcast has been
        // handled.
        Integer progress = batteryMonitor.getProgress();
        data.putValue(decode(132, 139, 8378), progress);
        data.putStringArray(appInfo.getStringArray());
        data.putThreadNames(SdkConfig.getThreadNames());
        data.putIntAndText(SdkConfig.getIntValue(), SdkConfig.getTextValue());
        data.putIntMap(appInfo.getIntMap());
        data.putObject(StorageInfo.toJson(context));
        if(shouldAddDeviceInfo()) {
            addSignedDeviceInfo(data);
        }
        data.putStringList(appInfo.getStringList());
        String extraString = SdkConfig.getExtraString();
        // The extra string field is written only when a value is set; the flag below is only ever
        // written as 1, never as 0.
        if(extraString != null) {
            String extraKey = decode(139, 147, 9402);
            data.putValue(extraKey, extraString);
        }
        if(SdkConfig.isFlagged()){
            Integer flag = 1;
            String flagKey = decode(147, 152, 5077);
            data.putValue(flagKey, flag);
        }
        data.putStringMap(SdkConfig.getProviderRegistry().getGlobalParams());
        // A new random UUID on every call, so each payload built gets a distinct identifier.
        String randomId = UUID.randomUUID().toString();
        data.putValue(decode(152, 162, 2674), randomId);
    }

    public void addSignedDeviceInfo(CrashLogBuilder data) {
        // Passes the primary and secondary identifiers from the identifier reader to
        // CommandExecutor.executeCommand and appends the returned string list.
        data.putStringList(CommandExecutor.executeCommand(SdkConfig.getIdentifierReader().getPrimaryId(), SdkConfig.getIdentifierReader().getSecondaryId()));
    }
}
