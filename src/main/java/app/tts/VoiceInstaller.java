/*
 * Gets an offline text-to-speech voice ready, then passes speech calls on to the resulting
 * TtsEngine. startVoiceSetup either copies voice files bundled in the APK assets into the update
 * cache directory, or uses checkVoiceInstall to decide whether to prompt for a download. A
 * download runs through OkDownload and DownloadListener2, whose onFinish hands the archive to
 * installVoicePackage. That method unzips the archive, copies the voice files into place, records
 * success in preferences and calls initEngine. initEngine loads the native libraries and builds
 * the engine; the remaining methods forward to that engine under the instance lock. The
 * nativeLoaded, voiceReady, downloading and engine fields are shared by the UI thread, the
 * background tasks and the download callbacks.
 */
package app.tts;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.BaiduTtsConfigBean;
import com.nornenix.ebook.app.bean.DownloadFileModel;
import com.nornenix.ebook.app.bean.WebConfBean;

import app.account.task.BackgroundTask;
import app.listener.InstallCallback;
import app.config.ConfigManager;
import app.image.CallbackTask;
import app.net.CacheDirs;
import app.util.AppUtils2;
import app.util.FileManager;
import app.util.FileUtils;
import core.app.base.common.util.NavigationHelper;
import app.util.NotificationHelper;
import app.util.PrefsHelper;
import app.util.toast.ToastUtil;

import app.ui.dialog.ClickCallback;
import com.lzy.okgo.db.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

/**
 * Holds install state for a single voice setup flow; the static helpers below take the instance
 * explicitly so the anonymous background tasks and the inner listener can read and set its fields.
 */
public class VoiceInstaller {
    /**
     * Set to true by initEngine just before the native loads; any failed load inside loadLibrary
     * sets it back to false, so it ends true only when no load failed.
     */
    public boolean nativeLoaded = false;

    public final Context context2;
    /**
     * Written by findVoiceDir and never cleared, so it keeps the last matching directory across
     * searches.
     */
    public String voiceDir;
    public final InstallCallback listener;
    /**
     * Mirrors a preference flag: read from preferences in checkVoiceInstall and set true by
     * installVoicePackage after a complete install.
     */
    public boolean voiceReady;
    /**
     * True from the moment downloadVoice starts until onError or the install task finishes; while
     * true, both prompts are replaced by a toast.
     */
    public boolean downloading;
    /**
     * Null until one of the background setup tasks assigns it; the speech methods below call into
     * it without checking.
     */
    public TtsEngine engine;

    public VoiceInstaller(Context context2, InstallCallback installCallback) {
        this.context2 = context2;
        this.listener = installCallback;
    }

    /**
     * Depth-first search for a directory whose name equals the decoded name. It does not descend
     * into a match, but sibling subtrees are still searched, so when there are several matches the
     * last one visited wins. Non-directories and unreadable directories (listFiles returning null)
     * are skipped.
     */
    public final void findVoiceDir(File file) {
        if (file != null && file.isDirectory()) {
            String name = file.getName();
            if (decode(22, 25, 548).equals(name)) {
                this.voiceDir = file.getAbsolutePath();
                return;
            }
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File findVoiceDir : listFiles) {
                    findVoiceDir(findVoiceDir);
                }
            }
        }
    }

    /**
     * Returns voiceDir after the search; when nothing matched, that is the value from any earlier
     * search, or null.
     */
    public final String locateVoiceDir(File file) {
        findVoiceDir(file);
        return this.voiceDir;
    }

    /**
     * 加载本地库文件
     */
    public final void loadLibrary(String SIGN, String FILENAME) {
        // Libraries are expected under <private dir>/<PASSDIR>/<SIGN>/<FILENAME>, where SIGN is
        // the ABI directory name passed by initEngine.
        String PASSDIR = decode(103, 114, 3335);
        File file;
        try {
            Application context = AppContext.getInstance();
            file = context.getDir(decode(114, 121, 4), Context.MODE_PRIVATE);
            try {
                String filePath = file + File.separator + PASSDIR + File.separator + SIGN + File.separator + FILENAME;
                File soFile = new File(filePath);
                if (soFile.exists()) {
                    System.load(soFile.getAbsolutePath());
                } else {
                    // A missing file counts as a failed load, so initEngine sees nativeLoaded
                    // false after its four calls.
                    nativeLoaded = false;
                }

            } catch (Throwable ex) {
                ex.printStackTrace();
                nativeLoaded = false;
                // try the same file from the other ABI directories
                for (String dirName : (new File(file + File.separator + PASSDIR)).list()) {
                    if (!dirName.equals(SIGN)) {
                        try {
                            String soFilePath = file + File.separator + PASSDIR + File.separator + dirName + File.separator + FILENAME;
                            File soFile = new File(soFilePath);
                            if (soFile.exists()) {
                                System.load(soFile.getAbsolutePath());
                            }
                            // The loop stops after the first other ABI directory it reaches,
                            // whether or not the file existed there; it only moves on to the next
                            // directory when System.load throws.
                            break;

                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Calls onLoadingStart; the background tasks call it from onPreExecute, before their work
     * begins.
     */
    public final void notifyFinished() {
        if (this.listener != null) {
            this.listener.onLoadingStart();
        }
    }

    /**
     * Calls onLoadingEnd; the background tasks call it from onPostExecute, once the engine has
     * been assigned.
     */
    public final void notifyReady() {
        if (this.listener != null) {
            this.listener.onLoadingEnd();
        }
    }

    /**
     * The static accessors and setters below give the anonymous task classes access to instance
     * state; the setters return the value they store.
     */
    public static Context getContext(VoiceInstaller voiceInstaller) {
        return voiceInstaller.context2;
    }

    public static InstallCallback getListener(VoiceInstaller voiceInstaller) {
        return voiceInstaller.listener;
    }

    public static boolean isNativeLoaded(VoiceInstaller voiceInstaller) {
        return voiceInstaller.nativeLoaded;
    }

    public static boolean isVoiceReady(VoiceInstaller voiceInstaller) {
        return voiceInstaller.voiceReady;
    }

    public static void loadNative(VoiceInstaller voiceInstaller, String str, String str2) {
        voiceInstaller.loadLibrary(str, str2);
    }

    public static void signalFinished(VoiceInstaller voiceInstaller) {
        voiceInstaller.notifyFinished();
    }

    public static boolean setDownloading(VoiceInstaller voiceInstaller, boolean z) {
        voiceInstaller.downloading = z;
        return z;
    }

    public static TtsEngine setEngine(VoiceInstaller voiceInstaller, TtsEngine ttsEngine) {
        voiceInstaller.engine = ttsEngine;
        return ttsEngine;
    }

    /**
     * Recursively copies an asset path to a file-system path and returns false if any exception
     * reaches this level.
     */
    public static boolean copyAssetTree(Context context, String str, String str2) {
        String separator = decode(0, 1, 259);
        try {
            String[] list = context.getAssets().list(str);
            int length = list.length;
            // AssetManager.list returns an empty array for a plain file, so a path with no
            // children is opened and copied as a single file, 1024 bytes at a time.
            if (length <= 0) {
                InputStream open = context.getAssets().open(str);
                FileOutputStream fileOutputStream = new FileOutputStream(new File(str2));
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = open.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileOutputStream.flush();
                open.close();
                fileOutputStream.close();
            } else {
                // A path with children is treated as a directory: it is created at the target and
                // each child is copied under the same name, joined with the decoded separator.
                new File(str2).mkdirs();
                for (String str3 : list) {
                    copyAssetTree(context, str + separator + str3, str2 + separator + str3);
                }
            }
            // Failures inside recursive calls are caught and logged by those calls and do not
            // change this return value.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyAssets(Context context, String str, String str2) {
        return copyAssetTree(context, str, str2);
    }

    /**
     * Copies the native library tree from the update cache directory into the app's private
     * directory; it does nothing if the target folder already exists.
     */
    public static void extractLibraries() {
        String libDir = decode(1, 12, 3476);
        File dir;
        try {
            Application context = AppContext.getInstance();
            dir = context.getDir(decode(12, 19, 2690), Context.MODE_PRIVATE);
            File extractDir = new File(dir + File.separator + libDir);
            // Only the top-level folder is checked, so a partly copied folder is never copied
            // again.
            if (!extractDir.exists()) {
                FileManager.copyDirectory(CacheDirs.getInstance().getUpdateDir() + File.separator + libDir, dir + File.separator + libDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the decoded asset folder lists at least one entry; an exception, a null
     * result or an empty result all give false.
     */
    public static boolean hasBundledAssets() {
        try {
            String[] list = AppContext.getInstance().getAssets().list(decode(19, 22, 6680));
            if (list == null || list.length <= 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean setNativeLoaded(VoiceInstaller voiceInstaller, boolean z) {
        voiceInstaller.nativeLoaded = z;
        return z;
    }

    public static boolean setVoiceReady(VoiceInstaller voiceInstaller, boolean z) {
        voiceInstaller.voiceReady = z;
        return z;
    }

    public static void markEngineReady(VoiceInstaller voiceInstaller) {
        voiceInstaller.notifyReady();
    }

    public static void startDownload(VoiceInstaller voiceInstaller, Context context, String str, InstallCallback installCallback, boolean z) {
        voiceInstaller.downloadVoice(context, str, installCallback, z);
    }

    public static void installPackage(VoiceInstaller voiceInstaller, Context context, File file, InstallCallback installCallback) {
        voiceInstaller.installVoicePackage(context, file, installCallback);
    }

    public static void unpackNative() {
        extractLibraries();
    }

    public static String resolveExtractDir(VoiceInstaller voiceInstaller, File file) {
        return voiceInstaller.locateVoiceDir(file);
    }

    /**
     * Character table read in slices by decode; each caller passes a start index, an end index and
     * a key.
     */
    private static short[] encodedChars = {300, 3542, 3573, 3581, 3568, 3553, 3524, 3576, 3553, 3571, 3581, 3578, 2792, 2796, 2795,
            2766, 2795, 2784, 2801, 6764, 6764, 6763, 581, 596, 596, 2994, 2999, 2979, 2982, 2995, 2978, 3000, 2995,
            2982, 2976, 1492, 1527, 1535, 1522, 1507, 1478, 1530, 1507, 1521, 1535, 1528, 9131, 9137, 9117, 9126, 9133,
            9141, 9132, 9134, 9133, 9123, 9126, 9117, 9138, 9134, 9143, 9125, 9131, 9132, 2779, 2783, 2776, 2813, 2776,
            2771, 2754, 5742, 5748, 5720, 5731, 5736, 5744, 5737, 5739, 5736, 5734, 5731, 5720, 5751, 5739, 5746, 5728,
            5742, 5737, 5720, 5737, 5730, 5744, 5720, 5745, 5730, 5749, 5748, 5742, 5736, 5737, 5720, 5695, 3397, 3430,
            3438, 3427, 3442, 3415, 3435, 3442, 3424, 3438, 3433, 110, 106, 109, 72, 109, 102, 119};

    /**
     * Returns i2 - i characters, each taken from encodedChars[i + k] XOR i3; for example decode(0,
     * 1, 259) yields a one-character string.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Shows a one-button dialog with the package size from the web config; confirming downloads
     * the voice URL from that config with the flag set to false.
     */
    public final void showDownloadPrompt(Context context, InstallCallback installCallback) {
        final WebConfBean conf = ConfigManager.getInstance().getWebConfig();
        showDialogSafe(context, AppUtils2.getFormattedString(R.string.c7, conf.getSvasize()), new ClickCallback() {
            @Override
            public void onClick() {
                startDownload(VoiceInstaller.this, context, conf.getBdaivoice2(), installCallback, false);
            }
        }, null, false);
    }

    /**
     * Decides between building the engine, prompting a download and prompting an update. The voice
     * counts as installed only when all three hold: the native folder exists in private storage,
     * the voice folder in the update cache directory is non-empty, and the stored voiceReady flag
     * is true.
     */
    public final void checkVoiceInstall(final Context context, final InstallCallback installCallback) {
        boolean z = false;
        String packageName = decode(35, 46, 1430);
        try {
            this.voiceReady = PrefsHelper.getBoolean(decode(46, 64, 9154), false);
            Application context2 = AppContext.getInstance();
            File dir = context2.getDir(decode(64, 71, 2737), Context.MODE_PRIVATE);
            boolean z2 = new File(dir + File.separator + packageName).exists();
            File voiceDir = new File(CacheDirs.getInstance().getUpdateDir() + File.separator + packageName);
            // listFiles is only called after exists() passes; an empty folder counts as not
            // installed.
            boolean z3 = voiceDir.exists() && voiceDir.listFiles().length > 0;
            if (z2 && z3 && this.voiceReady) {
                z = true;
            }

            // Example: the native folder and voice files are present but the stored flag is false,
            // so z stays false and the download prompt is shown, unless a download is already
            // running.
            if (!z) {
                if (this.downloading) {
                    ToastUtil.showToast(R.string.c1);
                } else {
                    showDownloadPrompt(context, installCallback);
                }
            } else if (PrefsHelper.getBoolean(decode(71, 103, 5639), false)) {
                initEngine(context, installCallback, false);
            } else if (this.downloading) {
                ToastUtil.showToast(R.string.c1);
            } else {
                showUpdatePrompt(context, installCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示更新提示
     */
    public void showUpdatePrompt(final Context context, final InstallCallback installCallback) {
        // The positive button downloads with the flag set to true, which makes
        // DownloadListener2.onFinish delete an existing private folder before installing; the
        // negative button does nothing.
        final WebConfBean webConfBean = ConfigManager.getInstance().getWebConfig();
        showConfirmDialogSafe(context, AppUtils2.getFormattedString(R.string.c6, webConfBean.getSvasize()), AppUtils2.getStringRes(R.string.c5), new ClickCallback() {
            @Override
            public void onClick() {
                startDownload(VoiceInstaller.this, context, webConfBean.getBdaivoice2(), installCallback, true);
            }
        }, AppUtils2.getStringRes(R.string.c4), new ClickCallback() {
            @Override
            public void onClick() {
            }
        }, false);
    }

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException, which is
     * caught and logged and no dialog is shown; a null or finishing activity is skipped silently.
     */
    public static void showDialogSafe(Context context, String str, ClickCallback clickCallback, ClickCallback cancelAction, boolean z) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AppUtils2.showDialog(context, str, clickCallback, cancelAction, z);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as showDialogSafe, for the two-button dialog.
     */
    public static void showConfirmDialogSafe(Context context, String str, String str2, ClickCallback clickCallback, String str3, ClickCallback cancelAction, boolean z) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AppUtils2.showConfirmDialogWithButton(context, null, str, str2, clickCallback, str3, cancelAction, null, z);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Calls pause on the engine, skipping the call while no engine has been created.
     */
    public void releaseEngine() {
        if (this.engine != null) {
            this.engine.pause();
        }
    }

    /**
     * When the APK bundles voice assets, they are copied off the UI thread and the engine is built
     * directly, with no download; otherwise the flow falls back to checkVoiceInstall with the
     * constructor's context and listener.
     */
    public void startVoiceSetup() {
        if (VoiceInstaller.hasBundledAssets()) {
            new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
                // Key table for this task only; this decode shadows the outer one and reads these
                // entries.
                private short[] encodedChars = {-17703, -17703, -17698, -23380, -23409, -23417, -23414, -23397, -23362,
                        -23422, -23397, -23415, -23417, -23424};

                private String decode(int i, int i2, int i3) {
                    char[] cArr = new char[(i2 - i)];
                    for (int i4 = 0; i4 < i2 - i; i4++) {
                        cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
                    }
                    return new String(cArr);
                }

                @Override
                public Object doInBackground() {
                    String ASSPATH = decode(0, 3, -17747);
                    boolean z = false;
                    String[] files = null;
                    Map<String, String> fileMap = new HashMap<String, String>();
                    try {
                        // Every asset name is first added to fileMap; names already present on
                        // disk are then removed, leaving the missing ones.
                        files = VoiceInstaller.getContext(VoiceInstaller.this).getAssets().list(ASSPATH);
                        if (files != null && files.length > 0) {
                            for (String str : files) {
                                fileMap.put(str, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File voiceDir = new File(CacheDirs.getInstance().getUpdateDir() + File.separator + decode(3, 14, -23314));
                    // Example: the assets are [a, b] and the folder holds [a], so fileMap ends as
                    // {b}, z stays false and the whole asset tree is copied again.
                    if (voiceDir.exists() && voiceDir.listFiles().length > 0) {
                        for (File file : voiceDir.listFiles()) {
                            String name = file.getName();
                            if (fileMap.containsKey(name)) {
                                fileMap.remove(name);
                            }
                        }
                    }
                    if (fileMap.size() == 0) {
                        z = true;
                    }

                    if (!z) {
                        // The copy overwrites existing files as well, since copyAssets writes
                        // every entry under the asset path.
                        VoiceInstaller.copyAssets(VoiceInstaller.getContext(VoiceInstaller.this), ASSPATH, voiceDir.getAbsolutePath());
                    }
                    // The engine is built on the background thread, before onPostExecute runs.
                    VoiceInstaller.setEngine(VoiceInstaller.this, new TtsEngine(VoiceInstaller.getContext(VoiceInstaller.this), VoiceInstaller.getListener(VoiceInstaller.this)));
                    return super.doInBackground();
                }

                @Override
                public void onPostExecute(Object obj) {
                    super.onPostExecute(obj);
                    // Reports success unconditionally, with true for both onInitResult arguments,
                    // regardless of whether the copy succeeded.
                    VoiceInstaller.markEngineReady(VoiceInstaller.this);
                    if (VoiceInstaller.getListener(VoiceInstaller.this) != null) {
                        VoiceInstaller.getListener(VoiceInstaller.this).onInitResult(true, true);
                    }
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // Runs before doInBackground and triggers the listener's onLoadingStart.
                    VoiceInstaller.signalFinished(VoiceInstaller.this);
                }
            });
        } else {
            checkVoiceInstall(context2, listener);
        }
    }

    /**
     * Starts or resumes the download of the voice archive. It reuses a live OkDownload task, or
     * rebuilds one from the saved download record, or creates and saves a new task. The same
     * listener is registered in each case, so progress and completion always reach it.
     */
    public final void downloadVoice(Context context, String url, final InstallCallback installCallback, final boolean showToast) {
        // Set before any checks and not reset here; only onError or the install task's
        // onPostExecute clear it.
        downloading = true;
        DownloadFileModel downloadFileModel = new DownloadFileModel();
        downloadFileModel.url = url;

        downloadFileModel.info = AppUtils2.getStringRes(R.string.c_);

        // The notification id is the hash of the URL, so repeated calls for the same URL update
        // the same notification.
        DownloadListener2 downloadListener = new DownloadListener2(context, downloadFileModel, decode(25, 35, 3047), installCallback, showToast);

        com.lzy.okserver.download.DownloadTask downloadTask = null;
        if (com.lzy.okserver.OkDownload.getInstance().hasTask(downloadFileModel.url)) {
            downloadTask = com.lzy.okserver.OkDownload.getInstance().getTask(downloadFileModel.url);
            downloadTask.register(downloadListener);
        }

        if (downloadTask == null) {
            // When no task is in memory, the persisted Progress record, for example from an
            // earlier app session, lets an interrupted download continue.
            com.lzy.okgo.model.Progress downloadInfo = DownloadManager.getInstance().get(downloadFileModel.url);
            if (downloadInfo != null) {
                downloadTask = com.lzy.okserver.OkDownload.restore(downloadInfo);
                downloadTask.register(downloadListener);
            }
        }

        boolean isNew = false;
        if (downloadTask == null) {
            com.lzy.okgo.request.GetRequest<File> downloadRequest = com.lzy.okgo.OkGo.get(downloadFileModel.url);
            downloadTask = com.lzy.okserver.OkDownload.request(downloadFileModel.url, downloadRequest);
            downloadTask.register(downloadListener);
            downloadTask.save();
            isNew = true;
        }

        if (downloadTask != null) {
            try {
                int status = downloadTask.progress.status;
                // In OkGo's Progress these states are none, pause and error. A new task starts; a
                // restored task resumes with start only if its partial file still exists, and
                // otherwise restarts from zero.
                if (status == 0 || status == 3 || status == 4) {
                    if (isNew) {
                        downloadTask.start();
                    } else if (downloadTask.progress.filePath != null) {
                        boolean exists = new File(downloadTask.progress.filePath).exists();
                        if (exists) {
                            downloadTask.start();
                        } else {
                            downloadTask.restart();
                        }
                    } else {
                        downloadTask.restart();
                    }
                } else if (status == 5) {
                    com.lzy.okgo.model.Progress downloadInfo2 = downloadTask.progress;
                    File downloaded = new File(downloadInfo2.filePath);
                    if (downloaded.exists()) {
                        downloadListener.onFinish(downloaded, downloadInfo2);
                    } else {
                        downloadTask.restart();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Installs a downloaded archive in the background and returns true only when every step
     * reaches the end. The archive is unzipped next to it, the voice folder is located inside, and
     * its files and subfolders are copied into the fixed voice folder. The archive and the
     * unzipped folder are then removed and the ready flags are stored.
     */
    public final void installVoicePackage(final Context context, final File file, final InstallCallback installCallback) {
        new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
            private short[] encodedChars = {-26098, -26110, -26102, -26099, -22661, -22662, -22677, -19146, -19179,
                    -19171, -19184, -19199, -19164, -19176, -19199, -19181, -19171, -19174, -26468, -26482, -26482,
                    -26472, -26487, -26482, -19675, -19679, -19674, -19709, -19674, -19667, -19652, -20049, -20043,
                    -20071, -20062, -20055, -20047, -20056, -20054, -20055, -20057, -20062, -20071, -20042, -20054,
                    -20045, -20063, -20049, -20056, -17797, -17823, -17843, -17802, -17795, -17819, -17796, -17794,
                    -17795, -17805, -17802, -17843, -17822, -17794, -17817, -17803, -17797, -17796, -17843, -17796,
                    -17801, -17819, -17843, -17820, -17801, -17824, -17823, -17797, -17795, -17796, -17843, -17878};

            private String decode(int i, int i2, int i3) {
                char[] cArr = new char[(i2 - i)];
                for (int i4 = 0; i4 < i2 - i; i4++) {
                    cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public Boolean doInBackground() {
                String packageName = decode(0, 4, -26013);
                String voiceName = decode(4, 7, -22776);
                try {
                    File voiceZip = file;
                    // The unzip target is named after the archive via FileUtils.getFileName,
                    // inside the update cache directory.
                    File packInstallDir = new File(CacheDirs.getInstance().getUpdateDir(), FileUtils.getFileName(voiceZip));
                    if (!packInstallDir.exists()) {
                        packInstallDir.mkdirs();
                    }
                    if (FileUtils.unzipFile(voiceZip, packInstallDir, null)) {
                        // The fixed voice folder is the one that checkVoiceInstall and
                        // startVoiceSetup inspect.
                        File packInstallDir1 = new File(CacheDirs.getInstance().getUpdateDir(), decode(7, 18, -19084));
                        if (!packInstallDir1.exists()) {
                            packInstallDir1.mkdirs();
                        }
                        // Because voiceDir is not reset, an empty result here means no match in
                        // this or any earlier search; in that case the method falls through and
                        // returns false while leaving both the archive and the unzipped folder in
                        // place.
                        String extractDir = VoiceInstaller.resolveExtractDir(VoiceInstaller.this, packInstallDir);
                        if (!TextUtils.isEmpty(extractDir)) {
                            // Plain files from this subpath are copied flat into the voice folder;
                            // an unexpected archive layout makes listFiles return null, and the
                            // loop then throws into the outer catch.
                            String sourceDir1 = extractDir + File.separator + voiceName + File.separator + packageName + File.separator + decode(18, 24, -26371);
                            for (File voiceFile : new File(sourceDir1).listFiles()) {
                                FileManager.copyFile(voiceFile, new File(packInstallDir1, voiceFile.getName()));
                            }

                            // Each subfolder of the second subpath is copied as a whole under its
                            // own name.
                            String assetsDir1 = extractDir + File.separator + voiceName + File.separator + packageName + File.separator + decode(24, 31, -19633);
                            for (File subDir : new File(assetsDir1).listFiles()) {
                                FileManager.copyDirectory(subDir.getAbsolutePath(), packInstallDir1 + File.separator + subDir.getName());
                            }

                            try {
                                voiceZip.delete();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                            try {
                                if (packInstallDir.isDirectory()) {
                                    FileManager.deleteRecursively(packInstallDir.getAbsolutePath());
                                } else {
                                    packInstallDir.delete();
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }

                            // Both preference keys are written with the same true value;
                            // checkVoiceInstall reads each of them.
                            VoiceInstaller.setVoiceReady(VoiceInstaller.this, true);
                            PrefsHelper.putBoolean(decode(31, 49, -20026), VoiceInstaller.isVoiceReady(VoiceInstaller.this));
                            PrefsHelper.putBoolean(decode(49, 81, -17902), VoiceInstaller.isVoiceReady(VoiceInstaller.this));
                            return true;

                        }
                    } else {
                        // Cleanup after a failed unzip removes both the archive and any partial
                        // output, so the next attempt downloads the archive again.
                        try {
                            voiceZip.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (packInstallDir.isDirectory()) {
                                FileManager.deleteRecursively(packInstallDir.getAbsolutePath());
                            } else {
                                packInstallDir.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // On failure a toast is shown and the engine is not built.
                if (!aBoolean) {
                    ToastUtil.showToast(R.string.c3);
                } else {
                    VoiceInstaller.this.initEngine(context, installCallback, true);
                }
                // The downloading flag is cleared only here, after the task ends, so the prompts
                // stay blocked until the install finishes or fails.
                VoiceInstaller.setDownloading(VoiceInstaller.this, false);
            }
        });
    }

    /**
     * Builds the engine off the UI thread, loading the native libraries first if this instance has
     * not loaded them. The z argument is passed through unchanged as the second onInitResult
     * argument.
     */
    public void initEngine(final Context context, final InstallCallback installCallback, final boolean z) {
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            private short[] encodedChars = {-20164, -20167, -20174, -20206, -20204, -20221, -20192, -20171, -20171,
                    -20173, -20168, -20204, -20171, -20173, -20161, -20172, -20171, -20190, -20209, -20218, -20127,
                    -20098, -20189, -20161, -26318, -26313, -26308, -26311, -26320, -26325, -26323, -26326, -26318,
                    -26367, -26323, -26314, -26305, -26324, -26309, -26310, -26256, -26323, -26319, -23735, -23732,
                    -23737, -23737, -23743, -23686, -23744, -23727, -23727, -23722, -23797, -23722, -23734, -21146,
                    -21149, -21144, -21144, -21138, -21122, -21122, -21127, -21212, -21127, -21147, -23522, -23552,
                    -23537, -23552, -23530, -23427, -23538};

            private String decode(int i, int i2, int i3) {
                char[] cArr = new char[(i2 - i)];
                for (int i4 = 0; i4 < i2 - i; i4++) {
                    cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
                }
                return new String(cArr);
            }

            @Override
            public Object doInBackground() {
                // unpackNative copies the library folder from the update cache only when its
                // target is missing.
                if (!VoiceInstaller.isNativeLoaded(VoiceInstaller.this)) {
                    VoiceInstaller.unpackNative();
                }
                if (!VoiceInstaller.isNativeLoaded(VoiceInstaller.this)) {
                    String ABI = Build.CPU_ABI;
                    // Set optimistically before the four loads so that any loadLibrary failure can
                    // clear it; the ABI from Build.CPU_ABI picks the first directory tried.
                    VoiceInstaller.setNativeLoaded(VoiceInstaller.this, true);
                    VoiceInstaller.loadNative(VoiceInstaller.this, ABI, decode(0, 24, -20144));
                    VoiceInstaller.loadNative(VoiceInstaller.this, ABI, decode(24, 43, -26274));
                    VoiceInstaller.loadNative(VoiceInstaller.this, ABI, decode(43, 56, -23771));
                    VoiceInstaller.loadNative(VoiceInstaller.this, ABI, decode(56, 67, -21238));
                    // When any native load failed, the TTS config's yyonline value is replaced
                    // with the decoded value and saved, but only if it differs; a missing config
                    // starts from a new bean.
                    if (!VoiceInstaller.isNativeLoaded(VoiceInstaller.this)) {
                        BaiduTtsConfigBean webConfBean = ConfigManager.getInstance().getTtsConfig();
                        if (webConfBean == null) {
                            webConfBean = new BaiduTtsConfigBean();
                        }
                        String yyonline = webConfBean.getYyonline();
                        String onlineValue = decode(67, 74, -23479);
                        if (!onlineValue.equals(yyonline)) {
                            webConfBean.setYyonline(onlineValue);
                            ConfigManager.getInstance().setTtsConfig(webConfBean);
                        }
                    }
                }
                // The engine is always created, even after native loads fail.
                VoiceInstaller.setEngine(VoiceInstaller.this, new TtsEngine(context, installCallback));
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object obj) {
                super.onPostExecute(obj);
                VoiceInstaller.markEngineReady(VoiceInstaller.this);
                // When online, success is reported regardless of the native loads; offline, the
                // result is the nativeLoaded flag.
                if (NavigationHelper.isNetworkConnected()) {
                    installCallback.onInitResult(true, z);
                } else {
                    installCallback.onInitResult(VoiceInstaller.isNativeLoaded(VoiceInstaller.this), z);
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                VoiceInstaller.signalFinished(VoiceInstaller.this);
            }
        });
    }

    /**
     * Returns the engine's speak result, or -1 when it throws, which includes the engine still
     * being null.
     */
    public int getEngineStatus(String str) {
        int speak;
        synchronized (this) {
            try {
                speak = this.engine.speak(str);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return speak;
    }

    /**
     * Same contract as getEngineStatus, for a list of synthesis bags.
     */
    public int speakBatch(List<SpeechSynthesizeBag> list) {
        int speakBatch;
        synchronized (this) {
            try {
                speakBatch = this.engine.speakBatch(list);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return speakBatch;
    }

    /**
     * Calls stop on the engine under the lock; exceptions, including a null engine, are logged and
     * ignored.
     */
    public void clearSpeechQueue() {
        synchronized (this) {
            try {
                this.engine.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls release on the engine, not pause; exceptions are logged and ignored.
     */
    public void pauseSpeech() {
        synchronized (this) {
            try {
                this.engine.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other engine calls, this one is neither synchronized nor wrapped in a try block;
     * it only skips a null engine.
     */
    public void resumeSpeech() {
        if (this.engine != null) {
            this.engine.resume();
        }
    }

    /**
     * Passes the speaker string to the engine's loadModel under the lock.
     */
    public void setSpeaker(String str) {
        synchronized (this) {
            try {
                this.engine.loadModel(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The engine takes speed as a string, so the int is converted with String.valueOf.
     */
    public void setSpeed(int i) {
        synchronized (this) {
            try {
                this.engine.setSpeed(String.valueOf(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Download callbacks for a single voice archive: they show toasts, keep a progress
     * notification keyed by the URL hash, and hand the finished file to installVoicePackage.
     */
    public final class DownloadListener2 extends com.lzy.okserver.download.DownloadListener {

        private short[] encodedChars = {6771, 6775, 6768, 6741, 6768, 6779, 6762, 2626, 2657, 2665, 2660, 2677,
                2640, 2668, 2677, 2663, 2665, 2670};

        private String decode(int i, int i2, int i3) {
            char[] cArr = new char[(i2 - i)];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
            }
            return new String(cArr);
        }

        public final Context context;
        public final boolean showToastFlag;
        public final String title;
        /**
         * Derived from url.hashCode(), so it can be negative; it is used only as the notification
         * id.
         */
        public final int taskId;
        public final InstallCallback callback;

        public DownloadListener2(Context context, DownloadFileModel downloadFileModel, String str, InstallCallback installCallback, boolean z) {
            super(str);
            this.context = context;
            this.title = downloadFileModel.info;
            this.taskId = downloadFileModel.url.hashCode();
            this.callback = installCallback;
            this.showToastFlag = z;
        }

        /**
         * Shows a toast and opens the progress notification under taskId.
         */
        @Override
        public void onStart(com.lzy.okgo.model.Progress downloadInfo2) {
            //开始 显示Toast
            ToastUtil.showToast(R.string.c2);
            //获取App包下通知管理器，显示一个下载通知
            NotificationHelper.getInstance().showProgressNotification(this.context, this.taskId, this.title);
        }

        /**
         * Clears the notification and the downloading flag so the user can prompt again.
         */
        @Override
        public void onError(com.lzy.okgo.model.Progress downloadInfo2) {
            //取消通知
            NotificationHelper.getInstance().cancel(this.taskId);
            ToastUtil.showToast(R.string.c3);
            VoiceInstaller.setDownloading(VoiceInstaller.this, false);
        }

        /**
         * The long byte counts are cast to int before being passed to the notification.
         */
        @Override
        public void onProgress(com.lzy.okgo.model.Progress downloadInfo2) {
            //更新通知进度
            NotificationHelper.getInstance().updateProgress(this.taskId, (int) downloadInfo2.totalSize, (int) downloadInfo2.currentSize);
        }

        @Override
        public void onRemove(com.lzy.okgo.model.Progress downloadInfo2) {
        }

        @Override
        public void onFinish(File file, com.lzy.okgo.model.Progress downloadInfo2) {
            // The flag is true only for downloads started from the update prompt; those delete an
            // existing private folder before the new package is installed.
            if (this.showToastFlag) {
                FileManager.deleteRecursively(AppContext.getInstance().getDir(decode(0, 7, 6681), 0) + File.separator + decode(7, 18, 2560));
            }
            // The notification is cancelled after the install task is queued; the install runs
            // asynchronously.
            VoiceInstaller.installPackage(VoiceInstaller.this, this.context, file, this.callback);
            NotificationHelper.getInstance().cancel(this.taskId);
        }
    }


}
