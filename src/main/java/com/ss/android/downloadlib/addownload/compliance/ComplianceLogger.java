/*
 * Static helpers that send compliance-flow analytics through AdEventLogger. Events are either
 * label events with an extra JSON carrying a numeric type code, or plain label events tied to an
 * AdRequest. Methods that take a downloadId first resolve the request through AdDownloadManager.
 */
package com.ss.android.downloadlib.addownload.compliance;

import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.database.AdEventLogger;

import org.json.JSONObject;

public class ComplianceLogger {
    // Decodes an XOR-obfuscated string from the table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (xorTable[start + i] ^ key);
        }
        return new String(chars);
    }
    private static short[] xorTable = {
    };

    /**
     * Callers pass a different code at each early exit; for example, BitmapCache passes 12 when
     * there is no icon URL.
     */
    public static void sendEventById(int type, long downloadId) {
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt(decodeString(0, 10, 3724), type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdEventLogger.getInstance().sendAdLabelExtraEvent(decodeString(10, 29, 9351), extraJson,
                AdDownloadManager.getInstance().getRequest(downloadId));
    }

    public static void sendEvent(int type, AdRequest adRequest) {
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt(decodeString(29, 39, 4744), type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdEventLogger.getInstance().sendAdLabelExtraEvent(decodeString(39, 58, 4468), extraJson, adRequest);
    }

    /**
     * The given string becomes the request's refer, not the event name, which is fixed. It stays
     * set on request.eventConfig after this call. Nothing is sent when the request is invalid.
     */
    public static void logWithRefer(String event, long downloadId) {
        AdRequest request = AdDownloadManager.getInstance().getRequest(downloadId);
        if (!request.isInvalid()) {
            request.eventConfig.setRefer(event);
            AdEventLogger.getInstance().sendAdLabelEvent(decodeString(58, 77, 4463), request);
        }
    }

    public static void logEvent(String event, AdRequest request) {
        AdEventLogger.getInstance().sendAdLabelEvent(event, request);
    }

    /**
     * No validity check is made here; jsonObject may be null, as logEventWithoutExtra passes.
     */
    public static void logEventWithExtra(String event, JSONObject jsonObject, long downloadId) {
        AdRequest request = AdDownloadManager.getInstance().getRequest(downloadId);
        AdEventLogger.getInstance().sendAdLabelExtraEvent(event, jsonObject, request);
    }

    public static void logEventWithoutExtra(String event, long downloadId) {
        logEventWithExtra(event, null, downloadId);
    }

}
