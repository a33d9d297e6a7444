/*
 * Sends one event right away on its own background thread and falls back to local storage when the
 * server keeps refusing it. The constructor wraps the event in a single LogRecord, starts a
 * HandlerThread and posts message 4000. The callback then calls ReportUploader.upload with count 0
 * and reposts 4000 on failure while retries remain. On final failure it writes the event into
 * RecordDatabase. Each instance handles one event and quits its thread once the upload succeeds or
 * the event is stored.
 */
package app.send;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.cache.config.AppSettings;
import app.cache.store.LogRecord;
import app.cache.store.RecordDatabase;
import app.identity.DebugLog;
import sdk.analytics.Analytics;

import java.util.ArrayList;

public class EventUploader {
    public String eventName;
    public String eventData;
    /**
     * Failed attempts so far for this event, compared against the configured retryLimit in the
     * callback.
     */
    public int retryCount = 0;
    public ArrayList<LogRecord> pendingEvents;
    public HandlerThread handlerThread;
    public Handler handler;
    public EventUploader(String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
        pendingEvents = new ArrayList<>();
        LogRecord record = new LogRecord(AppSettings.getUserId(), eventName, eventData);
        pendingEvents.add(record);
        handlerThread = new HandlerThread(EventUploader.class.getSimpleName() + decodeString(0, 21, 4281));
        handlerThread.start();
        // The Handler is created only after start(), because getLooper() needs the running thread;
        // every attempt then runs in the callback on that thread.
        handler = new Handler(handlerThread.getLooper(), handlerCallback);
        handler.obtainMessage(4000).sendToTarget();
    }

    private static short[] encodedChars = {4244, 4331, 4316, 4312, 4309, 4333, 4304, 4308, 4316, 4332, 4297, 4309, 4310, 4312, 4317, 4333, 4305, 4299, 4316, 4312, 4317};
    private static String decodeString(int from, int to, int key) { char[] chars = new char[to - from]; for (int i = 0; i < to - from; i++) { chars[i] = (char) (encodedChars[from + i] ^ key); } return new String(chars); }
    public Handler.Callback handlerCallback = new Handler.Callback() {
        private short[] encodedChars = {26694, 26723, 26751, 26748, 26738, 26743, 26675, 26688, 26726, 26736, 26736, 26742, 26720, 26720, 29259, 29294, 29298, 29297, 29311, 29306, 29246, 29304, 29311, 29303, 29298, -5849, -3265, 966, 4602, 12453, 3789, 9521, 9243, 12810, -6626, -27593, -6944, -7305, 3095, 15371, 14381, 12863, 7997};
        private String decodeString(int from, int to, int key) { char[] chars = new char[to - from]; for (int i = 0; i < to - from; i++) { chars[i] = (char) (encodedChars[from + i] ^ key); } return new String(chars); }

        @Override
        public boolean handleMessage(Message msg) {
            // The count argument is 0 because this path sends one fresh event, not a batch drawn
            // from the database.
            boolean isSuccess = ReportUploader.upload(getPendingEvents(EventUploader.this), 0);
            if (isSuccess) {
                DebugLog.log(decodeString(0, 14, 26643));
                setRetryCount(EventUploader.this, 0);
            } else {
                DebugLog.log(decodeString(14, 25, 29214));
                // With retryLimit 3 the counter moves 0 to 1, 2 and 3 across failures, so there
                // are four upload attempts before the event is stored.
                if (getRetryCount(EventUploader.this) < Analytics.getInstance().retryLimit) {
                    incrementRetryCount(EventUploader.this);
                    DebugLog.log(decodeString(25, 28, 30954) + getRetryCount(EventUploader.this) + decodeString(28, 29, 31451));
                    // Removing queued 4000 messages first keeps at most one attempt pending; the
                    // repost carries no delay.
                    getHandler(EventUploader.this).removeMessages(4000);
                    getHandler(EventUploader.this).obtainMessage(4000).sendToTarget();
                    // Returning here, before quit, keeps the thread alive for the next attempt.
                    return true;
                } else {
                    DebugLog.log(decodeString(29, 43, 27451));
                    RecordDatabase.getInstance().insertRecord(AppSettings.getUserId(), getEventName(EventUploader.this), getEventData(EventUploader.this));
                }

            }
            // Reached after a success or after the event was saved to the database, ending this
            // uploader's thread.
            handlerThread.quit();
            return false;
        }
    };

    public static int setRetryCount(EventUploader uploader, int count) {
        uploader.retryCount = count;
        return count;
    }

    public static ArrayList getPendingEvents(EventUploader uploader) {
        return uploader.pendingEvents;
    }

    public static int getRetryCount(EventUploader uploader) {
        return uploader.retryCount;
    }

    /**
     * Post-increment, so the returned value is the count before one was added.
     */
    public static int incrementRetryCount(EventUploader uploader) {
        return uploader.retryCount++;
    }

    public static Handler getHandler(EventUploader uploader) {
        return uploader.handler;
    }

    public static String getEventName(EventUploader uploader) {
        return uploader.eventName;
    }

    public static String getEventData(EventUploader uploader) {
        return uploader.eventData;
    }
}
