package sdk.core.monitor.crash.upload;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import sdk.core.internal.base.util.DebugLog;
import sdk.core.internal.base.util.IoUtils;

/**
 * The upload side of the crash monitor: whether DeviceChecks found a hook, the address reports
 * go to, how a stored report is kept and the POST that sends one.
 */
public class HookFlag {
    public static volatile boolean hookFound;

    /**
     * The upload address for the configured key (SdkConfig's upload address); empty when none is
     * set, so send then fails and the stored report stays for a later run.
     */
    public static String deriveKey(String key) {
        return key == null ? "" : key.trim();
    }

    /** Reports are stored and sent as plain JSON. */
    public static boolean isEncrypted() {
        return false;
    }

    /** Reports are stored and sent uncompressed. */
    public static boolean isCompressed() {
        return false;
    }

    public static APIResponse send(String url, String body) {
        return send(url, body, null);
    }

    /**
     * Posts the JSON body to url, the tag (when there is one) in a header. A missing address or
     * any I/O failure answers code 0, which is not a success.
     */
    public static APIResponse send(String url, String body, String tag) {
        if (TextUtils.isEmpty(url) || body == null) {
            return new APIResponse(0, null);
        }
        HttpURLConnection connection = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (!TextUtils.isEmpty(tag)) {
                connection.setRequestProperty("tag", tag);
            }
            out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.flush();
            int code = connection.getResponseCode();
            in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    answer.write(buffer, 0, read);
                }
            }
            return new APIResponse(code, answer.toString("UTF-8"));
        } catch (Throwable e) {
            DebugLog.logWarning(e);
            return new APIResponse(0, null);
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
