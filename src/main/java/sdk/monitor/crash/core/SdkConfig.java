package sdk.monitor.crash.core;

import android.content.Context;
import android.os.Looper;

import app.identity.DeviceIdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The crash monitor's settings and registries: the app context, the app's values for each
 * record, the callbacks that hear crashes and ANRs, the crash filter and the extra-data providers.
 * init(Context) is called once at the app's start.
 */
public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();

    private static Context context;
    private static final LogConfig logConfig = new LogConfig();
    private static final ConfigManager configManager = new ConfigManager();
    private static final SessionInfo sessionInfo = new SessionInfo();
    private static final ChannelSource channelSource = new ChannelSource();
    private static final ProviderRegistry providerRegistry = new ProviderRegistry();
    private static final IdentifierReader identifierReader = new IdentifierReader();
    private static final DeviceId deviceInfo = new DeviceId();
    private static final JSONObject commonData = new JSONObject();
    private static int intValue;
    private static String textValue;
    private static String extraString;
    private static boolean flagged;

    private final List<AnrCallback> listeners = new CopyOnWriteArrayList<>();
    public CrashFilter crashFilter;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public List<AnrCallback> getListeners() {
        return listeners;
    }

    public CrashFilter getCrashFilter() {
        return crashFilter;
    }

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    public static SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public static ChannelSource getChannelSource() {
        return channelSource;
    }

    public static ProviderRegistry getProviderRegistry() {
        return providerRegistry;
    }

    public static IdentifierReader getIdentifierReader() {
        return identifierReader;
    }

    public static DeviceId getDeviceInfo() {
        return deviceInfo;
    }

    public static JSONObject getCommonData() {
        return commonData;
    }

    /**
     * Names of the live threads by id, taken when a record is built.
     */
    public static Map<Integer, String> getThreadNames() {
        Map<Integer, String> names = new HashMap<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            names.put((int) thread.getId(), thread.getName());
        }
        names.put((int) Looper.getMainLooper().getThread().getId(), Looper.getMainLooper().getThread().getName());
        return names;
    }

    public static int getIntValue() {
        return intValue;
    }

    public static String getTextValue() {
        return textValue;
    }

    public static String getExtraString() {
        return extraString;
    }

    public static boolean isFlagged() {
        return flagged;
    }

    public static class LogConfig {
        public boolean debugEnabled;

        public boolean isDebugEnabled() {
            return debugEnabled;
        }
    }

    public static class ConfigManager {
        private final ConfigSource configSource = new ConfigSource();
        private final Map<String, String> customParams = new HashMap<>();

        public ConfigSource getConfigSource() {
            return configSource;
        }

        public Map<String, String> getCustomParams() {
            return customParams;
        }
    }

    public static class SessionInfo {
        private final Map<String, Object> params = new HashMap<>();

        public Map<String, Object> getParams() {
            return params;
        }
    }

    public static class ChannelSource {
        public String channel = "";

        public String getChannel() {
            return channel;
        }
    }

    public static class ProviderRegistry {
        private final Map<CrashConfig, List<ExtraDataProvider>> providers = new HashMap<>();
        private final Map<String, String> globalParams = new HashMap<>();

        public synchronized void register(CrashConfig type, ExtraDataProvider provider) {
            List<ExtraDataProvider> list = providers.get(type);
            if (list == null) {
                list = new ArrayList<>();
                providers.put(type, list);
            }
            list.add(provider);
        }

        public synchronized List<ExtraDataProvider> getProviders(CrashConfig type) {
            List<ExtraDataProvider> list = providers.get(type);
            return list == null ? null : new ArrayList<>(list);
        }

        public Map<String, String> getGlobalParams() {
            return globalParams;
        }
    }

    /**
     * The two values the log command of a record is run with: how many lines, and which of its
     * six buffers.
     */
    public static class IdentifierReader {
        public int lines = 200;
        public int buffer = 0;

        public int getPrimaryId() {
            return lines;
        }

        public int getSecondaryId() {
            return buffer;
        }
    }

    /**
     * The device id of the app's own identity helper.
     */
    public static class DeviceId {
        public String getId() {
            return context == null ? "" : DeviceIdManager.getInstance(context).getDeviceId();
        }
    }
}
