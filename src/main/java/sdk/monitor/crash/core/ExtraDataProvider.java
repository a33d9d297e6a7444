package sdk.monitor.crash.core;

import java.util.Map;

/**
 * Adds its own values to the records of the crash kinds it is registered for.
 */
public interface ExtraDataProvider {
    Map<String, String> getExtraData(CrashConfig type);
}
