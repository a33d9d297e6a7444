/*
 * Process-wide singleton that holds session configuration and one ContextInfo per context
 * reference. setContext stores the current context weakly, and getCurrentInfo and getCuid look up
 * or create that context's ContextInfo in infoCache. stop empties the cache and drops the context.
 * After that, setContext must be called again before getContext or getCurrentInfo can return
 * anything useful.
 */
package com.baidu.tts.context;

import android.content.Context;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.controller.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class TtsSessionManager implements Lifecycle {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public volatile static TtsSessionManager instance;

    private static short[] encoded = {4654, 4655, 8494, 8498, 8489, 8498, 8489, 8498, 8493, 8492, 8485};

    public Hashtable<String, Object> configs;

    public WeakReference<Context> contextRef;

    public Hashtable<WeakReference<Context>, ContextInfo> infoCache
            = new Hashtable<WeakReference<Context>, ContextInfo>();

    // Rebuilds a string from encoded[start..end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public TtsSessionManager() {
        configs = new Hashtable<String, Object>();
        // Seeds the config table with two fixed entries, which are read back later through
        // getConfig and getStoredCuid.
        String cuidPrefix = decode(0, 2, 4639);
        configs.put(ParamKey.CUID_PREFIX.getKey(), cuidPrefix);
        configs.put(ParamKey.STORED_CUID.getKey(), decode(2, 11, 8476));
    }

    public static TtsSessionManager getInstance() {
        if (instance == null) {
            synchronized (TtsSessionManager.class) {
                if (instance == null) {
                    instance = new TtsSessionManager();
                }
            }
        }

        return instance;
    }

    public ContextInfo getInfo(WeakReference<Context> contextRef) {
        if (contextRef == null) {
            return null;
        }
        // WeakReference does not override equals or hashCode, so lookups match by reference
        // identity; each setContext call wraps the context anew and therefore gets a fresh
        // ContextInfo here.
        ContextInfo info = infoCache.get(contextRef);
        if (info == null) {
            info = new ContextInfo(contextRef);
            infoCache.put(contextRef, info);
        }

        return info;
    }

    public String getConfig(String key) {
        String value = null;
        try {
            // A non-String value makes the cast throw; the exception is swallowed, so the caller
            // gets null, just as for a missing key.
            value = (String) configs.get(key);
        } catch (Exception e) {

        }
        return value;
    }

    @Override
    public TtsError initialize() {
        return null;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {
        if (infoCache != null) {
            infoCache.clear();
        }

        this.contextRef = null;
    }

    public void setContext(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    public ContextInfo getCurrentInfo() {
        ContextInfo info = getInfo(this.contextRef);
        return info;
    }

    public Context getContext() {
        // Throws NullPointerException if setContext has never been called or stop has cleared the
        // reference.
        return this.contextRef.get();
    }

    public String getCuid() {
        String cuid = null;
        try {
            ContextInfo info = getCurrentInfo();
            if (info != null) {
                cuid = info.getCuid();
            }
        } catch (Exception e) {
        }
        return cuid;
    }

    public String getStoredCuid() {
        return getConfig(ParamKey.STORED_CUID.getKey());
    }
}
