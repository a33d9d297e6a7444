/*
 * Per-context holder that works out two values on first request and caches them: a client ID from
 * GetCUID, and a cache path that joins the app's files directory with a fixed name. The Context is
 * held weakly, so it may be null when either value is first computed.
 */
package com.baidu.tts.context;

import android.content.Context;

import com.baidu.tts.tools.FileTools;
import com.baidu.tts.tools.GetCUID;
import com.baidu.tts.tools.ResourceTools;

import java.lang.ref.WeakReference;

public class ContextInfo {

    private static short[] encoded = {9657, 9658, 9650, 9663, 9646, 9604, 9647, 9647, 9640, 9604, 9655, 9650, 9656,
            9662, 9653, 9640, 9662};

    public WeakReference<Context> contextRef;
    public String cuid;
    public String cachePath;

    // Rebuilds a string from encoded[start..end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ContextInfo(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    private Context getContext() {
        if (this.contextRef == null) {
            return null;
        }

        return this.contextRef.get();
    }

    public String getCuid() {
        Context context = getContext();
        // The ID is recomputed only while the cached value is null; once a non-null ID is stored,
        // it is reused even if the context later goes away.
        if (cuid == null) {
            this.cuid = GetCUID.getCUID(context);
        }
        return cuid;
    }

    public String getCachePath() {
        Context context = getContext();
        if (cachePath == null) {
            String filesDirPath = ResourceTools.getAppFilesDirPath(context);
            this.cachePath = FileTools.jointPathAndName(filesDirPath, decode(0, 17, 9691));
        }

        return cachePath;
    }

}
