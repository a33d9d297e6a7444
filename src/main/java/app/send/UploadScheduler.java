/*
 * Drives batch uploads of stored records on one background HandlerThread, shared through a lazily
 * created singleton. resetAndSchedule posts message 3000. The callback checks shouldUpload, prunes
 * old records, loads up to maxItems and uploads them through ReportUploader, then posts 3000
 * again, so uploading repeats until a check fails. When no upload is due, shouldUpload arms a
 * delayed message 3100, which runs the same callback later. uploadCount counts consecutive failed
 * uploads and is cleared on success.
 */
package app.send;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.cache.config.AppSettings;
import app.cache.store.LogRecord;
import app.cache.store.RecordDatabase;
import app.identity.PrefsHelper;
import app.identity.DebugLog;
import app.identity.NetworkUtils;
import sdk.analytics.Analytics;

import java.util.List;

public class UploadScheduler {
    public static volatile UploadScheduler instance;
    /**
     * Consecutive failures. Once it exceeds retryLimit, shouldUpload blocks every attempt until
     * resetAndSchedule(false) clears it.
     */
    public int uploadCount;
    public Handler handler;
    public HandlerThread handlerThread;
    private static short[] encodedChars = {4114, 4206, 4170, 4186, 4173, 4166, 4222, 4177, 4187, 4202, 4175, 4179, 4176, 4190, 4187, 4203, 4183, 4173, 4186, 4190, 4187, 9289, 9288, 9281, 9288, 9305, 9288, 9229, 9288, 9301, 9309, 9284, 9311, 9292, 9305, 9284, 9282, 9283, 9229, 9288, 9307, 9288, 9283, 9305, 9229, 9294, 9282, 9304, 9283, 9305, 9239};
    private static String decodeString(int from, int to, int key) { char[] chars = new char[to - from]; for (int i = 0; i < to - from; i++) { chars[i] = (char) (encodedChars[from + i] ^ key); } return new String(chars); }

    public UploadScheduler() {
        uploadCount = 0;
        handlerThread = new HandlerThread(UploadScheduler.class.getSimpleName() + decodeString(0, 21, 4159));
        handlerThread.start();
        // The handler is bound to the started thread's looper, so every callback and every
        // shouldUpload check from it runs on that thread.
        handler = new Handler(handlerThread.getLooper(), uploadCallback);
    }

    public Handler.Callback uploadCallback = new Handler.Callback() {
        private short[] encodedChars = {26428, 26393, 26373, 26374, 26376, 26381, 26441, 26426, 26396, 26378, 26378, 26380, 26394, 26394};
        private String decodeString(int from, int to, int key) { char[] chars = new char[to - from]; for (int i = 0; i < to - from; i++) { chars[i] = (char) (encodedChars[from + i] ^ key); } return new String(chars); }

        @Override
        public boolean handleMessage(Message msg) {
            // Both message 3000 and message 3100 take this path; shouldUpload can return true only
            // when the minCount passed in is 0.
            if (canUpload(UploadScheduler.this, Analytics.getInstance().minCount)) {
                // count adds the value deleteById returns for the cutoff of now minus maxAgeMillis
                // to the int saved by an earlier failed attempt. For example, 2 returned plus a
                // stored 3 sends 5.
                int count = RecordDatabase.getInstance().deleteById(System.currentTimeMillis() - Analytics.getInstance().maxAgeMillis) + PrefsHelper.getStoredInt(AppSettings.getAppContext());
                List<LogRecord> records = RecordDatabase.getInstance().loadRecords(Analytics.getInstance().maxItems);
                // An empty load ends the cycle without posting another message.
                if (records != null && records.size() != 0) {
                    logPendingCountFor(UploadScheduler.this, count);
                    boolean isSuccess = ReportUploader.upload(records, count);
                    if (isSuccess) {
                        // On success the batch is passed to insertRecords and the success time is
                        // stored for the ttl check. The carried count is cleared only when there
                        // was one.
                        RecordDatabase.getInstance().insertRecords(records);
                        PrefsHelper.saveSecondTimestamp(AppSettings.getAppContext());
                        if (count > 0) {
                            PrefsHelper.setStoredInt(AppSettings.getAppContext(), 0);
                        }
                        setUploadCount(UploadScheduler.this, 0);
                        DebugLog.log(decodeString(0, 14, 26473));
                    } else {
                        incrementUploadCount(UploadScheduler.this);
                        // Saving count lets the next attempt add it to the new deleteById result.
                        PrefsHelper.setStoredInt(AppSettings.getAppContext(), count);
                    }
                    // Passing true keeps uploadCount, so failures build up toward retryLimit. With
                    // retryLimit 3, attempts run at counts 0 to 3, and the fourth failure raises
                    // the count to 4, which stops uploads.
                    UploadScheduler.this.resetAndSchedule(true);
                }

            }
            return true;
        }
    };

    public static int incrementUploadCount(UploadScheduler scheduler) {
        return scheduler.uploadCount++;
    }

    public static UploadScheduler getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field makes the finished instance visible to
            // threads that pass the first check without taking the lock.
            Class lock = UploadScheduler.class;
            synchronized (lock) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    public static boolean canUpload(UploadScheduler scheduler, int minCount) {
        return scheduler.shouldUpload(minCount);
    }

    public static void logPendingCountFor(UploadScheduler scheduler, int count) {
        scheduler.logPendingCount(count);
    }

    /**
     * Removing queued 3000 messages first leaves a single pending trigger however often this is
     * called.
     */
    public void resetAndSchedule(boolean keepUploadCount) {
        if (!keepUploadCount) {
            uploadCount = 0;
        }

        handler.removeMessages(3000);
        handler.obtainMessage(3000).sendToTarget();
    }

    public static int setUploadCount(UploadScheduler scheduler, int count) {
        scheduler.uploadCount = count;
        return count;
    }

    /**
     * Returns false for any nonzero minCount. With minCount 0 and the enabled flag set, only
     * network type 1 proceeds. An upload is then due when the count reaches maxItems or ttlMillis
     * has passed since the stored success time; otherwise a delayed check is armed if none is
     * pending.
     */
    public final boolean shouldUpload(int minCount) {
        if (!AppSettings.isSdkEnabled()) {
            return false;
        }

        if (!NetworkUtils.isNetworkConnected(AppSettings.getAppContext())) {
            return false;
        }

        if (uploadCount > Analytics.getInstance().retryLimit) {
            return false;
        }

        int count = RecordDatabase.getInstance().getCount();
        if (count <= 0) {
            return false;
        }

        if (minCount == 0) {
            int network = NetworkUtils.getActiveNetworkType(AppSettings.getAppContext());
            if (Analytics.getInstance().enabled && network != 1) {
                return false;
            } else {
                if (count >= Analytics.getInstance().maxItems) {
                    return true;
                }

                if (System.currentTimeMillis() - PrefsHelper.getStoredLongSecond(AppSettings.getAppContext()) >= Analytics.getInstance().ttlMillis) {
                    return true;
                }

                if (!handler.hasMessages(3100)) {
                    scheduleRetry();
                }

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Replaces any pending 3100 message with one delayed by ttlMillis, so at most one delayed
     * check is queued.
     */
    public final void scheduleRetry() {
        handler.removeMessages(3100);
        handler.sendMessageDelayed(handler.obtainMessage(3100), Analytics.getInstance().ttlMillis);
    }

    public final void logPendingCount(int count) {
        // Logs only positive counts, and only while debug logging is on.
        if (count > 0 && DebugLog.isEnabled()) {
            DebugLog.log(decodeString(21, 51, 9261) + count);
        }
    }
}
