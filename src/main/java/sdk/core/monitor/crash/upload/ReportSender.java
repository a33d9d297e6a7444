package sdk.core.monitor.crash.upload;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.core.internal.base.util.FilePaths;
import sdk.core.internal.base.util.FileUtils;
import sdk.core.monitor.crash.SdkConfig;

import org.json.JSONObject;

/**
 * Turns a non-empty exception JSON object into a file on disk and, in sendReport, also uploads it.
 */
public class ReportSender {

    /*
     * 上报内容发送器
     */

    @SuppressLint("StaticFieldLeak")
    public volatile static ReportSender instance;

    private static short[] encoded = {6588, 6585, 6565, 6566, 6568, 6573, 6550, 6586, 6570, 6572, 6567, 6572, 3916, 3905,
            3930, 3917, 3915, 3932};

    public volatile Context context;

    // Rebuilds a string by XOR-ing a slice of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ReportSender(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Built on first call from the context held by SdkConfig, then reused.
     */
    public static ReportSender getInstance() {
        if (instance == null) {
            instance = new ReportSender(SdkConfig.getContext());
        }

        return instance;
    }

    /**
     * Saves the map under a timestamp id and returns the file path. Returns null for a null or
     * empty map, or when any step throws.
     */
    @Nullable
    public String buildPayload(JSONObject exceptionMap) {
        if (exceptionMap != null && exceptionMap.length() > 0) {
            try {
                String dataKey = HookFlag.deriveKey(SdkConfig.getConfig().getKey());
                String filePath = FileUtils.saveJson(FilePaths.getSecondaryFile(context),
                        FilePaths.generateTimestampId(), dataKey, exceptionMap, HookFlag.isEncrypted());
                return filePath;
            } catch (Throwable throwable) { // NOSONAR
            }
        }
        return null;
    }

    public void sendReport(JSONObject exceptionMap) {
        if (exceptionMap != null && exceptionMap.length() > 0) {
            try {
                String dataKey = HookFlag.deriveKey(SdkConfig.getConfig().getKey());
                String filePath = FileUtils.saveJson(FilePaths.getSecondaryFile(context),
                        FilePaths.generateTimestampName(), dataKey, exceptionMap, HookFlag.isCompressed());
                // This entry is added after the file is written, so only the uploaded JSON carries
                // it and the saved copy does not.
                exceptionMap.put(decode(0, 12, 6601), decode(12, 18, 3880));
                APIResponse apiResponse = HookFlag.send(dataKey, exceptionMap.toString());

                // The saved file is removed only after a successful send. After a failure or
                // exception it stays on disk.
                if (apiResponse.isSuccess()) {
                    FileUtils.deleteFile(filePath);
                }
            } catch (Throwable throwable) { // NOSONAR
            }
        }
    }

}
