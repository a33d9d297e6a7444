/*
 * Runs a delayed confirmation check for a download flow and then acts on the answer, depending on
 * a type code. submitFunnelCheck hands a callback to DelayedCheckManager with getDelayMillis as
 * the delay, and the callback calls handleFunnelResult. Types 4 and 5 report the result and, when
 * declined, tell the controller to finish the flow or to start the download with false. Type 7
 * takes the task stored in pendingTasks under the model id, logs a click when confirmed, and runs
 * the task when declined. Any other type only sets the funnel type.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.DownloadControllerRegistry;
import com.ss.android.downloadlib.event.AdDialogCallback;
import com.ss.android.downloadlib.event.DelayedCheckManager;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

public class PendingDownloadManager {
    public static String tag = "c";
    public static volatile PendingDownloadManager instance;
    /**
     * Runnables keyed by model id; the type-7 result removes the entry for its id.
     */
    public ConcurrentHashMap<Long, Runnable> pendingTasks;
    private static short[] encodedStrings = new short[]
            {2692, 2688, 2716, 2710, 2718, 2730, 2708, 2693, 2693, 2730, 2710, 2717, 2704, 2710, 2718, 2730, 2716, 2715, 2689, 2704, 2695, 2715, 2708, 2713};

    // XOR-decodes the slice [start, end) of the encoded string table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];

        for (int i = 0; i < end - start; ++i) {
            char c = (char) (encodedStrings[start + i] ^ key);
            chars[i] = c;
        }

        return new String(chars);
    }

    public PendingDownloadManager() {
        this.pendingTasks = null;
        this.pendingTasks = new ConcurrentHashMap<Long, Runnable>();
    }

    public static PendingDownloadManager getInstance() {
        if (instance == null) {
            synchronized (PendingDownloadManager.class) {
                if (instance == null) {
                    instance = new PendingDownloadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Every call logs the result; a confirmed result also routes with code 3 and all null
     * arguments.
     */
    private void reportFunnel(long id, boolean confirmed, int type) {
        AdEventLogger.getInstance().sendQuickAppEvent(id, confirmed, type);
        if (confirmed) {
            DownloadGlobals.getRouteConfig().route(null, null, null, null, null, 3);
        }

    }

    /**
     * True for null info or for status 0 or -4.
     */
    public static boolean isInvalidStatus(DownloadInfo info) {
        return info == null || info.getStatus() == 0 || info.getStatus() == -4;
    }

    public void submitFunnelCheck(final DownloadOrchestrator controller, final int type, final DownloadModel model) {
        DelayedCheckManager.getInstance().scheduleCheckWithDelay(new AdDialogCallback() {
            @Override
            public void onResult(boolean confirmed) {
                PendingDownloadManager.this.handleFunnelResult(controller, confirmed, type, model);
            }
        }, this.getDelayMillis());
    }

    public void handleFunnelResult(DownloadOrchestrator controller, boolean confirmed, int type, DownloadModel model) {
        // Only ad models get funnel type 3; other models skip this step.
        if (model instanceof AdDownloadModel) {
            ((AdDownloadModel) model).setFunnelType(3);
        }

        long id = model.getId();
        if (type != 4) {
            if (type != 5) {
                if (type == 7) {
                    // The entry is removed whether or not the answer is a confirmation, so a
                    // stored task runs at most once and is dropped when confirmed.
                    Runnable task = this.pendingTasks.remove(id);
                    if (confirmed) {
                        AdEventLogger.getInstance().sendClickEvent(id, 1);
                        this.reportFunnel(id, true, 1);
                    } else {
                        if (task != null) {
                            // The task is posted to the registry's handler, not run on the current
                            // thread.
                            DownloadControllerRegistry.getInstance().getHandler().post(task);
                        }

                        this.reportFunnel(id, false, 1);
                    }
                }
            } else if (!confirmed) {
                this.reportFunnel(id, false, 1);
                controller.startDownloadChecked(false);
            } else {
                this.reportFunnel(id, true, 1);
            }
        } else if (!confirmed) {
            // Type 4 reports with type 2, while types 5 and 7 report with type 1.
            this.reportFunnel(id, false, 2);
            controller.finishDownloadFlow(false);
        } else {
            this.reportFunnel(id, true, 2);
        }

    }

    public long getDelayMillis() {
        // Defaults to 1200 ms when the extra JSON has no value for the key.
        return DownloadGlobals.getExtraJson().optLong(decode(0, 24, 2805), 1200L);
    }
}
