/*
 * Forwards each downloader event to the ad event logger. It looks up the ad record tied to the
 * download, packs the status and offset into a JSON object under two keys, and sends that object
 * as an extra event under a fixed label. The keys and the label are rebuilt on every call from
 * slices of the static char table.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.socialbase.downloader.downloader.DownloadEventListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadEventSender implements DownloadEventListener {
    @Override
    public void onDownloadEvent(DownloadInfo downloadInfo, int offset, int status) {
        // The lookup result is passed to the logger unchecked, so a download with no ad record
        // reaches sendExtraEvent with whatever the model manager returns.
        AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(downloadInfo);
        JSONObject eventJson = new JSONObject();
        try {
            // If either put throws, the stack trace is printed and the event is still sent with
            // the keys set so far.
            eventJson.putOpt(DownloadEventSender.decodeString(0, 19, 8678), Integer.valueOf(status));
            eventJson.putOpt(DownloadEventSender.decodeString(19, 38, 3098), Integer.valueOf(offset));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent after the try block, so it goes out even when building the JSON
        // failed.
        AdEventLogger.getInstance().sendExtraEvent(DownloadEventSender.decodeString(38, 56, 8444), eventJson, adInfo);
    }

    // Decodes the XOR-masked characters in [start, end) of encodedChars.
    private static String decodeString(int start, int end, int xorKey) {
        // The output length is end - start, so start must not exceed end and end must not exceed
        // the table length. Each char is XORed with the key and then cast to char, which keeps the
        // low 16 bits.
        char[] characters = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            characters[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(characters);
    }

    /**
     * The calls here read three back-to-back slices, [0,19), [19,38) and [38,56). Each slice is
     * decoded with its own key.
     */
    private static short[] encodedChars = {8596, 8579, 8597, 8579, 8596, 8592, 8579, 8633, 8593, 8591, 8576, 8591, 8633, 8597, 8585, 8595, 8596, 8581, 8579, 3176, 3199, 3177, 3199, 3176, 3180, 3199, 3141, 3181, 3187, 3196, 3187, 3141, 3177, 3182, 3195, 3182, 3183, 3177, 8332, 8349, 8329, 8335, 8345, 8355, 8334, 8345, 8335, 8345, 8334, 8330, 8345, 8355, 8331, 8341, 8346, 8341};
}
