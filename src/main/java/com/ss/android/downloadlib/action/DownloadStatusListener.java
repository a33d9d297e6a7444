/*
 * Reacts to retry callbacks and to the engine becoming ready. On each retry, it updates a status
 * value on the ad model, saves the model and logs a labelled event describing the download. Five
 * seconds after onReady, it walks every loaded ad model. For downloads whose settings enable it,
 * it schedules one of three DownloadActionScheduler actions, up to a configured number of times
 * per download. Attempt counts are stored as values on the DownloadInfo. Both paths call
 * ModelManager.loadModels before reading models, and every key comes from a decode helper over a
 * short table.
 */
package com.ss.android.downloadlib.action;

import androidx.annotation.WorkerThread;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.DownloadExecutors;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.appdownloader.depend.DownloadRetryHandler;
import com.ss.android.socialbase.downloader.depend.DownloadStatusMonitor;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.utils.DownloadFileUtils;

import java.util.List;

import org.json.JSONObject;

public class DownloadStatusListener implements DownloadRetryHandler, DownloadStatusMonitor {

    /**
     * No setup happens here; all work is done in onRetry and onReady.
     */
    @Override
    public void onInit() {

    }

    @WorkerThread
    public void reportRetryEvent(DownloadInfo downloadInfo, int currentStatus, boolean isResume) {
        ModelManager.getInstance().loadModels();
        AdDownloadInfo adInfo =
                ModelManager.getInstance().getModel(downloadInfo);
        if (adInfo == null) {
            return;
        }
        try {
            if (isResume) {
                // For example, a download with 3 failed resumes stores 3 here.
                adInfo.setDownloadStatus(downloadInfo.getFailedResumeCount());
            } else {
                if (adInfo.getDownloadStatus() == -1) {
                    return;
                }
                adInfo.setDownloadStatus(-1);
            }
            ModelManager.getInstance().addModel(adInfo);
            JSONObject json = new JSONObject();
            json.put(decode(0, 11, 8529), downloadInfo.getId());
            json.put(decode(11, 15, 3763), downloadInfo.getName());
            json.put(decode(15, 18, 1087), downloadInfo.getUrl());
            json.put(decode(18, 31, 2687), downloadInfo.getDownloadTime());
            json.put(decode(31, 46, 9067), currentStatus);
            json.put(decode(46, 55, 1706), downloadInfo.getCurBytes());
            json.put(decode(55, 66, 6834), downloadInfo.getTotalBytes());
            json.put(decode(66, 75, 6226), downloadInfo.isOnlyWifi() ? 1 : 0);
            json.put(decode(75, 86, 206), downloadInfo.getChunkCount());
            // Encodes the retry kind as 1 for a resume and 2 otherwise.
            json.put(decode(86, 100, 7041), isResume ? 1 : 2);
            json.put(decode(100, 119, 4372), downloadInfo.getFailedResumeCount());
            AdEventLogger.getInstance().sendLabelExtraEvent(decode(119, 129, 1942),
                    decode(129, 149, 2558),
                    json, adInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null info is ignored. The status passed on is getRealStatus rather than getStatus.
     */
    @Override
    public void onRetry(DownloadInfo info, boolean isResume) {
        if (info == null) {
            return;
        }
        reportRetryEvent(info, info.getRealStatus(), isResume);
    }

    @Override
    public void onDownloadInfosLoaded(List<DownloadInfo> infoList) {

    }

    @Override
    public void onReady() {
        // The scan is posted to DownloadExecutors with a 5000 ms delay, so it runs later than the
        // onReady call instead of inside it.
        DownloadExecutors.getInstance().executeDelayed(new Runnable() {
            private short[] strings = {-25578, -25577, -25588, -25583, -25570, -25583, -25573, -25575, -25588, -25583, -25577, -25578, -25561, -25577, -25592, -25588, -25561, -25526, -19294, -19275, -19293, -19292, -19279, -19294, -19292, -19313, -19266, -19265, -19292, -19271, -19274, -19287, -19313, -19265, -19296, -19275, -19266, -19313, -19279, -19296, -19296, -19313, -19277, -19265, -19291, -19266, -19292, -21605, -21606, -21631, -21604, -21590, -21606, -21627, -21616, -21605, -21590, -21625, -21616, -21626, -21631, -21612, -21625, -21631, -21590, -21631, -21604, -21608, -21616, -21626, -22680, -22657, -22679, -22674, -22661, -22680, -22674, -22715, -22668, -22667, -22674, -22669, -22660, -22685, -22715, -22663, -22667, -22668, -22674, -22669, -22668, -22673, -22657, -22715, -22663, -22667, -22673, -22668, -22674, -17267, -17268, -17257, -17270, -17220, -17280, -17268, -17267, -17257, -17270, -17267, -17258, -17274, -17220, -17263, -17274, -17264, -17257, -17278, -17263, -17257, -17220, -17257, -17270, -17266, -17274, -17264, -19137, -19160, -19138, -19143, -19156, -19137, -19143, -19182, -19165, -19166, -19143, -19164, -19157, -19148, -19182, -19164, -19165, -19138, -19143, -19156, -19167, -19167, -19182, -19154, -19166, -19144, -19165, -19143, -22250, -22249, -22260, -22255, -22233, -22255, -22250, -22261, -22260, -22247, -22252, -22252, -22233, -22262, -22243, -22261, -22260, -22247, -22262, -22260, -22233, -22260, -22255, -22251, -22243, -22261};

            // Decodes an XOR-masked string from this task's own table.
            private String decode(int i, int i1, int i2) {
                char[] cArr = new char[i1 - i];
                for (int i3 = 0; i3 < (i1 - i); i3++) {
                    cArr[i3] = (char) (strings[i + i3] ^ i2);
                }
                return new String(cArr);
            }

            @Override
            public void run() {
                // loadModels runs before the model map is read, as in reportRetryEvent.
                ModelManager.getInstance().loadModels();
                for (AdDownloadInfo adInfo : ModelManager.getInstance().getModels().values()) {
                    int downloadId = adInfo.getPosition();
                    // A position of 0 is skipped before any settings lookup.
                    if (downloadId == 0) {
                        continue;
                    }
                    DownloadSettings settings = DownloadSettings.obtain(downloadId);
                    // A per-download setting must equal exactly 1 for any action; getInt is called
                    // here without a default.
                    if (settings.getInt(decode(0, 18, -25480)) != 1) {
                        continue;
                    }
                    DownloadInfo downloadInfo = Downloader.getInstance(
                            DownloadGlobals.getContext()).getDownloadInfo(downloadId);
                    if (downloadInfo == null) {
                        continue;
                    }
                    // The three branches are exclusive and checked in order. The first is a model
                    // passing checkModelState whose package is not installed. The second is a
                    // download whose real status is -2. The third is real status -3 with the file
                    // fully on disk and a model failing checkModelState. Each branch has its own
                    // counter key and its own limit setting, with a default of 1.
                    if (DownloadUtils.checkModelState(adInfo) &&
                            !DownloadUtils.isAppInstalled(adInfo.getPackageName())) {
                        String key = decode(18, 47, -19248);
                        // With the default limit of 1, the first run reads 0, acts, and stores
                        // "1". Later runs read 1, which is not below 1, so this branch schedules
                        // nothing more for that download. The counter is written as a string
                        // through setSpValue and read back as an int.
                        int times = downloadInfo.getSpIntVal(key);
                        if (times < settings.optInt(decode(47, 70, -21515), 1)) {
                            DownloadActionScheduler.getInstance().scheduleUnlessBlocked(adInfo);
                            times++;
                            downloadInfo.setSpValue(key, String.valueOf(times));
                        }
                    } else if (downloadInfo.getRealStatus() == -2) {
                        String key = decode(70, 99, -22758);
                        int times = downloadInfo.getSpIntVal(key);
                        if (times < settings.optInt(decode(99, 126, -17181), 1)) {
                            DownloadActionScheduler.getInstance().resumeDownload(adInfo);
                            times++;
                            downloadInfo.setSpValue(key, String.valueOf(times));
                        }
                    } else if (downloadInfo.getRealStatus() == -3 &&
                            DownloadFileUtils.isFileDownloaded(downloadInfo)
                            && !DownloadUtils.checkModelState(adInfo)) {
                        String key = decode(126, 154, -19123);
                        int times = downloadInfo.getSpIntVal(key);
                        if (times < settings.optInt(decode(154, 180, -22152), 1)) {
                            DownloadActionScheduler.getInstance().retryDownload(adInfo);
                            times++;
                            downloadInfo.setSpValue(key, String.valueOf(times));
                        }
                    }
                }
            }
        }, 5000L);
    }

    // Decodes an XOR-masked string from the table below.
    private static String decode(int i, int i1, int i2) {
        // Reads i1 - i entries from index i; for example, decode(129, 149, 2558) spans 20 entries
        // ending at index 148.
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < (i1 - i); i3++) {
            cArr[i3] = (char) (strings[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    private static short[] strings = {8501, 8510, 8486, 8511, 8509, 8510, 8496, 8501, 8462, 8504, 8501, 3805, 3794, 3806, 3798, 1098, 1101, 1107, 2587, 2576, 2568, 2577, 2579, 2576, 2590, 2587, 2592, 2571, 2582, 2578, 2586, 8975, 8964, 8988, 8965, 8967, 8964, 8970, 8975, 9012, 8984, 8991, 8970, 8991, 8990, 8984, 1737, 1759, 1752, 1781, 1736, 1747, 1758, 1743, 1753, 6854, 6877, 6854, 6867, 6878, 6893, 6864, 6859, 6854, 6871, 6849, 6205, 6204, 6206, 6187, 6157, 6181, 6203, 6196, 6203, 173, 166, 187, 160, 165, 145, 173, 161, 187, 160, 186, 7149, 7136, 7156, 7151, 7138, 7145, 7134, 7155, 7140, 7154, 7156, 7148, 7140, 7141, 4466, 4469, 4477, 4472, 4465, 4464, 4427, 4454, 4465, 4455, 4449, 4473, 4465, 4427, 4471, 4475, 4449, 4474, 4448, 2035, 2043, 2036, 2035, 2034, 2035, 2034, 1993, 2039, 2034, 2458, 2449, 2441, 2448, 2450, 2449, 2463, 2458, 2465, 2443, 2448, 2461, 2449, 2451, 2446, 2450, 2459, 2442, 2459, 2458};
}
