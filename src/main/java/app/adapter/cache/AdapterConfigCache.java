/*
 * Lazily creates and caches adapter configuration objects keyed by class name, and keeps a
 * separate registry of custom adapter configurations. A network name is mapped to a class name
 * through DefaultAdapterClasses, the class is built by reflection with its no-argument
 * constructor, and the instance is kept in a concurrent map for reuse. getBiddingToken and
 * getAdapterConfigurations both go through this same cache, so an instance created by either is
 * shared. Custom configurations are filled only by putCustomAdapterConfiguration; nothing here
 * creates them.
 */
package app.adapter.cache;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.adapter.config.DefaultAdapterClasses;
import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.adapter.util.Preconditions;
import com.bytedance.msdk.adapter.util.Reflection;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 适配器配置缓存
 */
public class AdapterConfigCache {

    /**
     * Keyed by adapter class name rather than network name, so network names that map to the same
     * class share one instance.
     */
    public final Map<String, ITTAdapterConfiguration> adapters = new ConcurrentHashMap<>();
    public final Map<String, GMCustomAdapterConfiguration> customConfigurations = new ConcurrentHashMap<>();

    public ITTAdapterConfiguration getAdapterConfiguration(String adnName) {
        String className = DefaultAdapterClasses.getClassNameByAdnName(adnName);
        // An unknown network name yields no class name, so null is returned without touching the
        // cache.
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        ITTAdapterConfiguration config = adapters.get(className);
        if (config == null) {
            // On a miss the class is instantiated reflectively; a null result is not cached, so
            // the next call tries again.
            try {
                config = Reflection.instantiateClassWithEmptyConstructor(
                        className,
                        ITTAdapterConfiguration.class
                );
                if (config != null) {
                    adapters.put(className, config);
                }
            } catch (Throwable error) {
                // config is still null when instantiation throws, so the caller gets null just as
                // for an unknown name.
                return config;
            }
        }
        return config;
    }

    public String getBiddingToken(Context context, Map<String, Object> extras, String adnName) {
        // The context must be non-null even when the network turns out to have no configuration.
        Preconditions.checkNotNull(context);

        ITTAdapterConfiguration config = getAdapterConfiguration(adnName);
        if (config == null) {
            return null;
        }
        return config.getBiddingToken(context, extras);
    }

    /**
     * Walks every known adapter class and adds each one not yet cached; a class that fails to load
     * is skipped. It returns the cache map itself, so the caller also sees later additions.
     */
    public Map<String, ITTAdapterConfiguration> getAdapterConfigurations() {
        for (String className : DefaultAdapterClasses.getClassNamesSet()) {
            try {
                ITTAdapterConfiguration config = null;
                if (adapters.containsKey(className)) {
                    config = adapters.get(className);
                }
                if (config == null) {
                    config = Reflection.instantiateClassWithEmptyConstructor(
                            className,
                            ITTAdapterConfiguration.class
                    );
                    if (config != null) {
                        adapters.put(className, config);
                    }
                }
            } catch (Exception error) {
                continue;
            }
        }
        return adapters;
    }

    /**
     * 注册自定义适配器配置
     */
    public void putCustomAdapterConfiguration(
            String className,
            GMCustomAdapterConfiguration config
    ) {
        // A second call with the same class name replaces the earlier configuration;
        // ConcurrentHashMap throws NullPointerException for a null name or config.
        customConfigurations.put(className, config);
    }

    /**
     * 获取自定义适配器配置
     */
    public GMCustomAdapterConfiguration getCustomAdapterConfiguration(String className) {
        // Returns null when nothing was registered under this name.
        return customConfigurations.get(className);
    }
}
