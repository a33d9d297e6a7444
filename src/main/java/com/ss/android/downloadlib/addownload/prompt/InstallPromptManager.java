/*
 * Decides whether to prompt the user to install a finished APK download that is not yet installed,
 * then shows that prompt through the download config's dialog factory. On construction, records
 * are loaded from DownloadRecordStore; saveRecord adds to or replaces entries in that list and
 * writes it back, and showing a prompt clears it. The flow runs showIfNeeded → findDownloadInfo →
 * tryShowPrompt → showPromptAndClearRecords → showInstallDialog. showInstallDialog sets
 * pendingPackageName, which the dialog callbacks and resetPending clear. Once dialogShown is set,
 * no later prompt is shown by this instance. Every text and key is built at runtime by decrypt
 * from the short table.
 */
package com.ss.android.downloadlib.addownload.prompt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.ss.android.download.api.config.DialogBuilderHolder;
import com.ss.android.download.api.model.dialog.DialogBuilder;
import com.ss.android.download.api.model.dialog.DialogCallback;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.DownloadInfoProvider;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.DownloadMessage;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.install.EventLogger;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class InstallPromptManager {
    /**
     * Created lazily by getInstance with no locking.
     */
    public static InstallPromptManager instance;
    /**
     * Each string is a slice [start, end) of this table, XORed with a per-call key. The offsets
     * used throughout this class must stay inside the table, and each slice belongs to exactly one
     * string.
     */
    private static short[] obfuscatedChars = {3256, 3259, 3220, 3242, 3247, 3220, 3234, 3237, 3256, 3263, 3242, 3239, 3239, 3220,
            3241, 3242, 3240, 3232, 3220, 3247, 3234, 3242, 3239, 3236, 3244, 2949, 2955, 2967, 2993, 2971, 2944, 2951,
            2944, 2973, 2970, 2959, 2946, 2946, 2955, 2954, 2993, 2946, 2951, 2973, 2970, 2462, 2437, 2434, 2458, 2479,
            2444, 2446, 2438, 2468, 2435, 2462, 2457, 2444, 2433, 2433, 2473, 2436, 2444, 2433, 2434, 2442, 2509, 2435,
            2444, 2457, 2436, 2459, 2440, 2464, 2434, 2441, 2440, 2433, 2509, 2435, 2456, 2433, 2433, 20095, 26051,
            19298, -26578, 26757, -25777, -27457, 21829, 31953, -28901, 29915, 29915, 26826, -22084, 20549, 30805,
            21481, 8498, 8486, 8499, 8548, 28444, -20886, 31387, 17159, -8677, 18232, 30001, 23516, 29284, 31390,
            -22062, -8696, 31473, 21321, 23475, -30465, 31157, 20794, 17598, -26638, -24802, 24292, 3899, 3887, 3898,
            3949, 2, 1, 3, 11, 4, 9, 1, 12, 15, 7, 63, 19, 8, 15, 23, 7517, 7515, 7504, 7546, 7489, 7494, 7518, 7520,
            7495, 7514, 7517, 7496, 7493, 7493, 7533, 7488, 7496, 7493, 7494, 7502, 7433, 7488, 7514, 7546, 7489, 7494,
            7518, 7443, 6519, 6524, 6515, 6512, 6526, 6519, 6477, 6527, 6523, 6524, 6523, 6515, 6498, 6498, 6477, 6518,
            6523, 6515, 6526, 6525, 6517, 209, 192, 192, 220, 217, 211, 209, 196, 217, 223, 222, 159, 198, 222, 212,
            158, 209, 222, 212, 194, 223, 217, 212, 158, 192, 209, 211, 219, 209, 215, 213, 157, 209, 194, 211, 216,
            217, 198, 213, 7649, 7675, 7621, 7649, 7654, 7649, 7625, 7672, 7672, 7343, 7329, 7357, 7323, 7345, 7338,
            7341, 7338, 7351, 7344, 7333, 7336, 7336, 7329, 7328, 7323, 7336, 7341, 7351, 7344, 6595, 6592, 6639, 6609,
            6612, 6639, 6617, 6622, 6595, 6596, 6609, 6620, 6620, 6639, 6610, 6609, 6611, 6619, 6639, 6612, 6617, 6609,
            6620, 6623, 6615, 8251, 8248, 8215, 8233, 8236, 8215, 8225, 8230, 8251, 8252, 8233, 8228, 8228, 8215, 8234,
            8233, 8235, 8227, 8215, 8236, 8225, 8233, 8228, 8231, 8239, 3548, 3538, 3534, 3560, 3522, 3545, 3550, 3545,
            3524, 3523, 3542, 3547, 3547, 3538, 3539, 3560, 3547, 3550, 3524, 3523, 2507, 2509, 2502, 2540, 2519, 2512,
            2504, 2550, 2513, 2508, 2507, 2526, 2515, 2515, 2555, 2518, 2526, 2515, 2512, 2520, 2463, 2518, 2508, 2540,
            2519, 2512, 2504, 2437, 2507, 2509, 2506, 2522, 4022, 4029, 4018, 4017, 4031, 4022, 3980, 4028, 4003, 4022,
            4029, 3980, 4018, 4003, 4003, 3980, 4023, 4026, 4018, 4031, 4028, 4020, 4788, 4793, 4771, 4785, 4786, 4796,
            4789, 4751, 4793, 4798, 4771, 4772, 4785, 4796, 4796, 4751, 4785, 4768, 4768, 4751, 4788, 4793, 4785, 4796,
            4799, 4791, 9793};
    /**
     * Set to true after a prompt is shown and never set back to false in this class, so
     * showIfNeeded returns false from then on.
     */
    public boolean dialogShown;
    /**
     * Package of the app whose install dialog was shown last. It is empty or null when nothing is
     * pending.
     */
    public String pendingPackageName;
    public DownloadRecordStore storage;
    public static String tag = decrypt(412, 413, 9760);
    /**
     * The initializer assigns storage inside the same expression, so storage exists before
     * loadRecords runs. Field initializers run before the constructor body, so constructing the
     * instance reads SharedPreferences synchronously.
     */
    @NonNull
    public CopyOnWriteArrayList<DownloadMessage> records = (this.storage = new DownloadRecordStore()).loadRecords(decrypt(0, 25, 3275), decrypt(25, 45, 3054));

    public interface ActionCallback {
        void onAction();
    }

    public InstallPromptManager() {
        this.dialogShown = false;
    }

    // Decodes a string from the XOR-encoded table.
    private static String decrypt(int start, int end, int key) {
        // If end is less than start, the array size is negative and a NegativeArraySizeException
        // is thrown. Each char is the table value XORed with the key, narrowed to 16 bits.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (obfuscatedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private void showInstallDialog(final Context context, final DownloadMessage downloadMessage, final ActionCallback actionCallback, boolean z2) {
        final AdDownloadInfo adInfo = AdDownloadManager.getInstance().getAdInfo(downloadMessage.adId);
        // With no ad info registered for this adId, only a warning is reported. No dialog is shown
        // and pendingPackageName is left unchanged.
        if (adInfo == null) {
            ExceptionLogger.getInstance().reportWarning(decrypt(45, 83, 2541));
        } else {
            DialogBuilderHolder adDownloads = DownloadGlobals.getDownloadConfig();
            // z2 picks between two decoded themes and two titles. When z2 is false, the title
            // formats the host app's label, read through labelRes.
            DialogBuilder theme = new DialogBuilder(context).setTheme(z2 ? decrypt(83, 89, 4331) : decrypt(89, 93, 1215));
            String decrypt = decrypt(93, 100, 9921);
            String[] strArr = new String[1];
            // Falls back to a decoded default name when the message has no appName.
            strArr[0] = TextUtils.isEmpty(downloadMessage.appName) ? decrypt : downloadMessage.appName;
            // The dialog cannot be cancelled, carries the intent DownloadUtils.fileIntent builds
            // for the file path, and is built as type 1.
            adDownloads.createDialog(theme.setMessage(String.format(decrypt(100, 116, 8471), strArr)).setPositiveText(decrypt(116, 120, 58)).setTitle(z2 ? decrypt(120, 124, 7991) : String.format(decrypt(124, 130, 3870), context.getResources().getString(context.getApplicationContext().getApplicationInfo().labelRes))).setCancelable(false).setIntent(DownloadUtils.fileIntent(context, downloadMessage.filePath)).setCallback(new DialogCallback() {
                // This table is separate from the outer one. Inside the callback, this decrypt
                // shadows the outer method.
                private short[] obfuscatedChars = {9463, 9460, 9462, 9470, 9457, 9468, 9460, 9465, 9466, 9458, 9418, 9468, 9467,
                        9446, 9441, 9460, 9465, 9465, 3281, 3282, 3280, 3288, 3287, 3290, 3282, 3295, 3292, 3284, 3308,
                        3286, 3275, 3290, 3271};

                private String decrypt(int i2, int i3, int i4) {
                    char[] cArr = new char[i3 - i2];
                    for (int i5 = 0; i5 < i3 - i2; i5++) {
                        cArr[i5] = (char) (obfuscatedChars[i2 + i5] ^ i4);
                    }
                    return new String(cArr);
                }

                @Override
                public void onPositiveClick(DialogInterface dialogInterface) {
                    AdEventLogger.getInstance().sendAdLabelEvent(decrypt(0, 18, 9365), adInfo);
                    // downloadId is a long narrowed to int here. Unlike the negative and cancel
                    // paths, this path leaves pendingPackageName set.
                    AppDownloadManager.isDownloadComplete(context, (int) downloadMessage.downloadId);
                    dialogInterface.dismiss();
                }

                @Override
                public void onNegativeClick(DialogInterface dialogInterface) {
                    AdEventLogger.getInstance().sendAdLabelEvent(decrypt(18, 33, 3251), adInfo);
                    // The caller's callback runs before the pending package is cleared.
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                    InstallPromptManager.this.resetPending("");
                    dialogInterface.dismiss();
                }

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling clears the pending package but neither calls actionCallback nor
                    // dismisses the dialog.
                    InstallPromptManager.this.resetPending("");
                }
            }).setType(1).build());
            // The show event is logged and the package is marked pending after the dialog is
            // handed to createDialog.
            AdEventLogger.getInstance().sendAdLabelEvent(decrypt(130, 145, 96), adInfo);
            this.pendingPackageName = downloadMessage.packageName;
        }
    }

    /**
     * Empties the in-memory records, shows the dialog, then sets dialogShown, resets
     * DownloadInfoProvider and blanks a stored key. The in-memory list is cleared even when
     * showInstallDialog finds no ad info and shows nothing.
     */
    public void showPromptAndClearRecords(Context context, DownloadMessage downloadMessage, boolean z2, ActionCallback actionCallback) {
        this.records.clear();
        showInstallDialog(context, downloadMessage, actionCallback, z2);
        this.dialogShown = true;
        DownloadInfoProvider.getInstance(context).reset();
        this.storage.clearRecord(decrypt(287, 312, 8264), decrypt(312, 332, 3511));
        EventLogger.log(tag, decrypt(332, 364, 2495), null);
    }

    /**
     * Returns false when there is neither a download nor a record, when activity is null or
     * finishing, or when anything throws. When there is a download and no records, the prompt is
     * for that download. Otherwise the newest qualifying record is compared with the download
     * file's modification time, which counts as 0 with no download. For example, a record file at
     * 1000 and a download file at 2000 prompt for the download; at 2000 and 1000 they prompt for
     * the record.
     */
    private boolean tryShowPrompt(Activity activity, DownloadInfo downloadInfo, boolean z2, ActionCallback actionCallback) {
        boolean z3 = false;
        try {
            if (downloadInfo == null && this.records.isEmpty()) {
                return false;
            }
            if (activity != null && !activity.isFinishing()) {
                if (downloadInfo != null && this.records.isEmpty()) {
                    // Built with 0 for the second and third arguments and null for the sixth;
                    // saveRecord treats the second argument as adId.
                    showPromptAndClearRecords(activity, new DownloadMessage(downloadInfo.getId(), 0L, 0L, downloadInfo.getPackageName(), downloadInfo.getTitle(), null, downloadInfo.getTargetFilePath()), z2, actionCallback);
                    return true;
                }
                long j = 0;
                if (downloadInfo != null) {
                    // Note for the comparison below: File.lastModified returns 0 for a missing
                    // file.
                    j = new File(downloadInfo.getTargetFilePath()).lastModified();
                }
                // Walks backwards from the end, so records appended most recently by saveRecord
                // come first. A CopyOnWriteArrayList iterator works on a snapshot, so a concurrent
                // saveRecord cannot break the walk.
                ListIterator<DownloadMessage> listIterator = this.records.listIterator(this.records.size());
                while (true) {
                    // Only records whose package is not installed and whose file still exists
                    // qualify; the first qualifying record ends the loop.
                    if (!listIterator.hasPrevious()) {
                        break;
                    }
                    DownloadMessage previous = listIterator.previous();
                    if (previous != null && !DownloadUtils.isPackageInstalled(DownloadGlobals.getContext(), previous.packageName) && DownloadUtils.fileExists(previous.filePath)) {
                        // When the download is null, j stays 0 and lastModified is never negative,
                        // so the else branch runs only with a non-null download.
                        if (new File(previous.filePath).lastModified() >= j) {
                            showPromptAndClearRecords(activity, previous, z2, actionCallback);
                        } else {
                            showPromptAndClearRecords(activity, new DownloadMessage(downloadInfo.getId(), 0L, 0L, downloadInfo.getPackageName(), downloadInfo.getTitle(), null, downloadInfo.getTargetFilePath()), z2, actionCallback);
                        }
                        z3 = true;
                        break;
                    }
                }
                // Logs the outcome with the boolean appended.
                EventLogger.log(tag, decrypt(145, 173, 7465) + z3, null);
                return z3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unsynchronized lazy init; calls from two threads at once could create two instances.
     */
    public static InstallPromptManager getInstance() {
        if (instance == null) {
            instance = new InstallPromptManager();
        }
        return instance;
    }

    public void autoOpenIfNeeded(AdDownloadInfo adDownloadInfo) {
        // Acts only when this setting is exactly 1; it defaults to 0.
        if (DownloadGlobals.getDownloadSettings().optInt(decrypt(364, 386, 4051), 0) != 1) {
            return;
        }
        // autoInstall is set before the guide is shown, so a repeat call for the same info skips
        // it.
        if (!adDownloadInfo.getAutoInstall() && adDownloadInfo.isEnableNewActivity()) {
            adDownloadInfo.setAutoInstall(true);
            TTDelegateActivity.showInstallGuideDialog(adDownloadInfo);
        }
    }

    @MainThread
    public boolean showIfNeeded(Activity activity, boolean z2, ActionCallback actionCallback) {
        // Does nothing when this setting is 1 or a prompt has already been shown in this instance.
        if (DownloadGlobals.getDownloadSettings().optInt(decrypt(386, 412, 4816)) == 1 || this.dialogShown) {
            return false;
        }
        return tryShowPrompt(activity, findDownloadInfo(activity), z2, actionCallback);
    }

    /**
     * Returns null when the gating setting is 0 or missing, when there are no successful downloads
     * of the decoded mime type, or when none qualifies. A download qualifies when its package is
     * not installed, its file exists and is modified at or after lastReportTime, and its extra
     * JSON has the decoded key. Of these, the latest file wins. For example, with lastReportTime
     * 600 and files at 500 and 800, only 800 qualifies. On a tie, the strict > keeps the first one
     * found. Malformed extra JSON skips only that entry.
     */
    public DownloadInfo findDownloadInfo(Context context) {
        long optLong;
        DownloadInfo downloadInfo = null;
        try {
            long lastReportTime = DownloadInfoProvider.getInstance(context).getLastReportTime();
            if (DownloadGlobals.getDownloadSettings().optInt(decrypt(173, 194, 6418), 0) == 0) {
                return null;
            }
            List<DownloadInfo> successedDownloadInfosWithMimeType = Downloader.getInstance(context).getSuccessedDownloadInfosWithMimeType(decrypt(194, 233, 176));
            if (successedDownloadInfosWithMimeType == null || successedDownloadInfosWithMimeType.isEmpty()) {
                return null;
            }
            Iterator<DownloadInfo> it = successedDownloadInfosWithMimeType.iterator();
            long j = 0;
            while (it.hasNext()) {
                DownloadInfo next = it.next();
                if (next != null && !DownloadUtils.isPackageInstalled(context, next.getPackageName()) && DownloadUtils.fileExists(next.getTargetFilePath()) && (optLong = new File(next.getTargetFilePath()).lastModified()) >= lastReportTime) {
                    if (next.getExtra() != null) {
                        try {
                            // j == 0 lets the first qualifying candidate through whatever its
                            // time.
                            if (new JSONObject(next.getExtra()).has(decrypt(233, 242, 7560)) && (j == 0 || optLong > j)) {
                                downloadInfo = next;
                                j = optLong;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return downloadInfo;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null argument matches before any dialog is
     * shown. After resetPending the field is "" rather than null.
     */
    public boolean isPending(String str) {
        return TextUtils.equals(this.pendingPackageName, str);
    }

    public void resetPending(String str) {
        // A null or empty argument clears the pending package unconditionally; otherwise it is
        // cleared only when the name matches.
        if (!TextUtils.isEmpty(str)) {
            if (TextUtils.equals(this.pendingPackageName, str)) {
                this.pendingPackageName = "";
            }
        } else {
            this.pendingPackageName = "";
        }
    }

    /**
     * Upserts by the second argument, matched against adId: the first record with that adId is
     * replaced in place, otherwise the new one is appended. The whole list is then persisted. For
     * example, saving adId 7 twice leaves one record at its original position holding the newer
     * values.
     */
    public void saveRecord(long j, long j2, long j3, String str, String str2, String str3, String str4) {
        int i = 0;
        while (true) {
            if (i < this.records.size()) {
                DownloadMessage downloadMessage = this.records.get(i);
                if (downloadMessage == null || downloadMessage.adId != j2) {
                    i++;
                } else {
                    this.records.set(i, new DownloadMessage(j, j2, j3, str, str2, str3, str4));
                    this.storage.saveRecords(decrypt(262, 287, 6576), decrypt(242, 262, 7364), this.records);
                    return;
                }
            } else {
                this.records.add(new DownloadMessage(j, j2, j3, str, str2, str3, str4));
                this.storage.saveRecords(decrypt(262, 287, 6576), decrypt(242, 262, 7364), this.records);
                return;
            }
        }
    }
}
