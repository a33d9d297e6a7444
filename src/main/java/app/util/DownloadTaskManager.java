/*
 * Runs file downloads through OkDownload. startDownload and downloadWithListener look for a task
 * in three places: the one OkDownload holds, one restored from the stored Progress, or a new saved
 * one. They attach a listener, then start, restart or hand over a finished file depending on
 * status and whether the file is on disk. Book downloads use TaskListener, which caches the latest
 * Progress per URL and imports the finished file as a shelf book in the background, updating its
 * TaskInfo row in LitePal. Other downloads use DownloadNotifyListener; font downloads add
 * fontListener, which tracks NewReadFont entries in this instance's fontMap. State changes are
 * announced as EventMessage posts.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.DownloadFileModel;
import com.nornenix.ebook.app.bean.NewReadFont;
import com.nornenix.ebook.app.bean.TaskInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.task.BackgroundTask;
import app.collect.CollectManager;
import app.download.callback.FileDownloadCallback;
import app.image.CallbackTask;
import app.net.CacheDirs;
import app.util.toast.ToastUtil;
import com.lzy.okgo.model.Progress;
import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

/**
 * Static helpers that find or create a download task by URL and attach a listener to it. They also
 * keep the latest Progress per URL in taskCache and track font downloads in fontMap.
 */
public class DownloadTaskManager {
    /**
     * Created lazily by getInstance; the font methods, fontMap and fontListener belong to this
     * instance, while every other member is static.
     */
    public static DownloadTaskManager instance;

    /**
     * Created by the first saveTask call, so until a listener has reported anything getTask
     * returns null for every URL.
     */
    public static SoftReferenceMap<String, Progress> taskCache;
    /**
     * Character table read by decode for the event tags and query strings used below; each call
     * names its own slice and key.
     */
    private static short[] encoded = {5293, 5306, 5305, 5293, 5306, 5292, 5303, 5280, 5307, 5296, 5288, 5297, 5299, 5296,
            5310, 5307, 5280, 5291, 5287, 5291, 5280, 5295, 5293, 5296, 5304, 5293, 5306, 5292, 5292, 5280, 5300, 5306,
            5286, 1148, 1147, 1125, 1065, 1076, 1065, 1078, 1840, 1847, 1833, 1893, 1912, 1893, 1914, 6559, 6544, 6551,
            6544, 6538, 6545, 6617, 6596, 6617, 6598, 6009, 5743, 5736, 5750, 5690, 5671, 5690, 5669, 3621, 3634, 3633,
            3621, 3634, 3620, 3647, 3624, 3635, 3640, 3616, 3641, 3643, 3640, 3638, 3635, 3624, 3619, 3631, 3619, 3624,
            3644, 3634, 3630, 9068, 9059, 9060, 9059, 9081, 9058, 9002, 9015, 9002, 9013, 8648, 8174, 8172, 8174, 8165,
            8168, 8146, 8169, 8162, 8186, 8163, 8161, 8162, 8172, 8169, 8146, 8171, 8162, 8163, 8185, 8146, 8190, 8185,
            8172, 8191, 8185};
    /**
     * Maps a font URL to its NewReadFont while the download runs. A null value, set by
     * markFontPending, still counts for hasFont but gives null from getFont. Every method except
     * removeFont creates the map if it is missing.
     */
    public Map<String, NewReadFont> fontMap;

    // Decodes the characters between start and end of the table with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, each a table entry XORed with key; start must not
        // exceed end and end must not exceed the table length.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Forwards to saveTask, so a null info removes the cached entry for url instead of storing it.
     */
    public static void updateTask(String url, Progress info2) {
        saveTask(url, info2);
    }

    /**
     * Calls importBook directly; the work is moved off the calling thread inside importBook by its
     * CallbackTask.
     */
    public static void importBookAsync(final String name, final String url, final String path) {
        importBook(name, url, path);
    }

    /**
     * Finds the task in three steps, each tried only if the one before gave nothing: the task
     * a_2.b() holds for this URL, one rebuilt from the Progress that f_2.l() returns, or a new one
     * built from a request. The listener is attached in every case.
     */
    public static void startDownload(String name, String url) {
        // The model here only carries the URL; name is used solely by the listener.
        DownloadFileModel fileModel = new DownloadFileModel();
        fileModel.url = url;
        TaskListener listener = new TaskListener(name, url);
        com.lzy.okserver.download.DownloadTask task = null;
        // Step one: a task OkDownload already holds in memory for this URL.
        if (com.lzy.okserver.OkDownload.getInstance().hasTask(fileModel.url)) {
            task = com.lzy.okserver.OkDownload.getInstance().getTask(fileModel.url);
            task.register(listener);
        }
        boolean newTask = false;
        if (task == null) {
            // Step two: rebuild the task from the Progress row the OkGo DownloadManager stored for
            // this URL.
            Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(fileModel.url);
            if (info != null) {
                task = com.lzy.okserver.OkDownload.restore(info);
                task.register(listener);
            }
        }
        if (task == null) {
            // Step three: a fresh GET request; save() stores its Progress so later calls such as
            // resumeDownload can restore it.
            com.lzy.okgo.request.GetRequest<File> request = com.lzy.okgo.OkGo.get(fileModel.url);
            task = com.lzy.okserver.OkDownload.request(fileModel.url, request);
            task.register(listener);
            task.save();
            newTask = true;
        }
        if (task == null) return;
        try {
            // Statuses other than 0, 3, 4 and 5 fall through the switch, so such a task gets the
            // listener but no start call.
            switch (task.progress.status) {
                case 0:
                case 3:
                case 4:
                    // A new task starts directly. A reused one starts only if its partial file
                    // still exists; otherwise restart() begins again, since there is nothing on
                    // disk to continue from.
                    if (newTask) {
                        task.start();
                    } else {
                        File file = new File(task.progress.filePath);
                        if (file.exists()) {
                            task.start();
                        } else {
                            task.restart();
                        }
                    }
                    break;
                // Status 5: the file is already downloaded
                case 5:
                    Progress info = task.progress;
                    File file = new File(info.filePath);
                    if (file.exists()) {
                        // Calls the listener's onFinish directly with the existing file, so a finished
                        // download is handled as a completion; for TaskListener this imports the
                        // book.
                        listener.onFinish(file, info);
                    } else {
                        task.restart();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null callback, so only the model's toast, notice and install flags have an effect.
     */
    public static void download(Context context, DownloadFileModel fileModel) {
        downloadWithListener(context, fileModel, null);
    }

    public static void downloadWithListener(Context context, DownloadFileModel fileModel, FileDownloadCallback listener) {
        // A null model or empty URL returns before any task or listener is made.
        if (fileModel == null || TextUtils.isEmpty(fileModel.url)) return;
        DownloadNotifyListener notifyListener = new DownloadNotifyListener(context, fileModel, listener);
        com.lzy.okserver.download.DownloadTask task = null;
        if (com.lzy.okserver.OkDownload.getInstance().hasTask(fileModel.url)) {
            task = com.lzy.okserver.OkDownload.getInstance().getTask(fileModel.url);
            task.register(notifyListener);
        }
        boolean newTask = false;
        if (task == null) {
            Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(fileModel.url);
            if (info != null) {
                task = com.lzy.okserver.OkDownload.restore(info);
                task.register(notifyListener);
            }
        }
        if (task == null) {
            com.lzy.okgo.request.GetRequest<File> request = com.lzy.okgo.OkGo.get(fileModel.url);
            task = com.lzy.okserver.OkDownload.request(fileModel.url, request);
            task.register(notifyListener);
            // The file name is applied only to newly created tasks; a reused or restored task
            // keeps the name it already had.
            if (!TextUtils.isEmpty(fileModel.name)) {
                task.fileName(fileModel.name);
            }
            task.save();
            newTask = true;
        }
        // savePath overrides the folder on the Progress of any task, new or reused, before the
        // start call below.
        if (task != null && !TextUtils.isEmpty(fileModel.savePath)) {
            task.progress.folder = fileModel.savePath;
        }
        if (task == null) return;
        try {
            switch (task.progress.status) {
                case 0:
                case 3:
                case 4:
                    if (newTask) {
                        task.start();
                    } else {
                        File file = new File(task.progress.filePath);
                        if (file.exists()) {
                            task.start();
                        } else {
                            task.restart();
                        }
                    }
                    break;
                // Status 5: the file is already downloaded
                case 5:
                    Progress info = task.progress;
                    File file = new File(info.filePath);
                    if (file.exists()) {
                        // The listener is fed the existing file without a network request, so
                        // install, notice cancelling and the callback's onFileReady run as for a
                        // fresh finish.
                        notifyListener.onFinish(file, info);
                    } else {
                        task.restart();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * info becomes the text in the start toast and notification title of DownloadNotifyListener.
     */
    public static void downloadWithInfo(Context context, String url, String info) {
        if (TextUtils.isEmpty(url)) return;
        DownloadFileModel fileModel = new DownloadFileModel();
        fileModel.url = url;
        fileModel.info = info;
        download(context, fileModel);
    }

    /**
     * Unlike startDownload, only restores from the stored Progress; with no stored row nothing
     * happens and no new task is made.
     */
    public static void resumeDownload(String name, String url) {
        com.lzy.okserver.download.DownloadTask task = null;
        boolean newTask = false;
        Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(url);
        if (info != null) {
            task = com.lzy.okserver.OkDownload.restore(info);
            task.register(new TaskListener(name, url));
            // newTask here means the partial file exists, and decides between start and restart
            // below.
            if (info.filePath != null) {
                File file = new File(info.filePath);
                newTask = file.exists();
            }
        }
        if (task != null) {
            // A stored status of 2 pauses the task instead; any other status starts it when the
            // file exists and restarts it when not.
            if (info.status == 2) {
                task.pause();
            } else {
                if (newTask) {
                    task.start();
                } else {
                    task.restart();
                }
            }
        }
    }

    /**
     * Returns true only when the TaskInfo reports itself finished; after resuming, for null input
     * or on an exception it returns false.
     */
    public static boolean resumeTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            try {
                if (taskInfo.isFinishTask(taskInfo.getFinish())) {
                    return true;
                }
                resumeDownload(taskInfo.getName(), taskInfo.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Read-only: a missing cache or missing entry both give null, and nothing is created.
     */
    public static Progress getTask(String url) {
        Progress info2 = null;
        if (taskCache != null) {
            info2 = taskCache.get(url);
        }
        return info2;
    }

    /**
     * Double-checked: the lock is taken only while instance is still null.
     */
    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    public static void saveTask(String url, Progress info2) {
        if (taskCache == null) {
            taskCache = new SoftReferenceMap<>();
        }
        // An empty URL leaves the cache untouched, but the event below is still posted.
        if (!TextUtils.isEmpty(url)) {
            if (info2 != null) {
                taskCache.put(url, info2);
            } else {
                // A null info removes the entry; importBook's completion relies on this to drop a
                // finished book's progress.
                taskCache.remove(url);
            }
        }
        // The URL travels as the event's data; EventMessage leaves data unset when url is null.
        EventMessage.postWithData(decode(0, 33, 5375), url);
    }

    /**
     * Calls n() on every stored task that can be rebuilt and then deletes its row. Rows for which
     * no Progress is found stay.
     */
    public static void resumeAllTasks() {
        try {
            List<TaskInfo> modelList = LitePal.findAll(TaskInfo.class);
            if (modelList != null && modelList.size() > 0) {
                int i2 = modelList.size();
                for (int i = 0; i < i2; i++) {
                    TaskInfo taskInfo = modelList.get(i);
                    com.lzy.okserver.download.DownloadTask task = null;
                    Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(taskInfo.getUrl());
                    if (info != null) {
                        task = com.lzy.okserver.OkDownload.restore(info);
                        task.register(new TaskListener(taskInfo.getName(), taskInfo.getUrl()));
                    }
                    if (task != null) {
                        // The row is deleted only after a task was restored and removed; rows with
                        // no stored Progress are kept for a later pass.
                        task.remove();
                        LitePal.deleteAll(TaskInfo.class, decode(33, 40, 1033), taskInfo.getUrl());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * taskInfo must be non-null, as getUrl is called at once. Returns false when no Progress is
     * stored, and never touches the TaskInfo row itself.
     */
    public static boolean cancelTask(TaskInfo taskInfo) {
        com.lzy.okserver.download.DownloadTask task = null;
        Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(taskInfo.getUrl());
        if (info != null) {
            task = com.lzy.okserver.OkDownload.restore(info);
            task.register(new TaskListener(taskInfo.getName(), taskInfo.getUrl()));
        }
        if (task != null) {
            task.remove();
            return true;
        }
        return false;
    }

    public static boolean deleteTask(TaskInfo taskInfo) {
        try {
            // The row is deleted only when cancelTask found and removed a task; a URL with no
            // stored Progress keeps its row and returns false.
            if (taskInfo != null && cancelTask(taskInfo)) {
                LitePal.deleteAll(TaskInfo.class, decode(40, 47, 1861), taskInfo.getUrl());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void importBook(final String name, final String url, final String path) {
        new CallbackTask<String>().execute(new BackgroundTask<String>() {
            private short[] encoded = {3575, 3576, 3583, 3576, 3554, 3577, 6087, 7078, 7083, 7083, 7087, 7053, 7072,
                    3743, 3736, 3718, 3786, 3799, 3786, 3797, 3111, 3120, 3123, 3111, 3120, 3110, 3133, 3114, 3121,
                    3130, 3106, 3131, 3129, 3130, 3124, 3121, 3114, 3105, 3117, 3105, 3114, 3129, 3132, 3110, 3105,
                    3114, 3134, 3120, 3116};

            // Decodes the characters between start and end of the table with the given key.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public String doInBackground() {
                String filePath = path;
                // An archive is unzipped into the temp dir under a folder derived from name, and
                // the first text file found among its top-level entries becomes the imported file;
                // if unzip fails or none is found, the archive path itself is imported.
                if (AppUtils2.isArchiveFile(filePath)) {
                    try {
                        String parentPath = AppUtils2.getParentPath(name);
                        String childPath = CacheDirs.getInstance().getTempDir() + File.separator + parentPath;
                        boolean success = FileUtils.unzipFileByPath(path, childPath, null);
                        if (success) {
                            File file = new File(childPath);
                            if (file.isDirectory()) {
                                File[] files = file.listFiles();
                                // File.listFiles gives no fixed order, so with several text files
                                // which one is picked is not fixed.
                                for (File file2 : files) {
                                    if (file2 == null || !file2.exists()) continue;
                                    if (AppUtils2.isTextFile(file2.getAbsolutePath())) {
                                        filePath = file2.getAbsolutePath();
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The id joins the URL hash and the current time as text, e.g. hash 42 at time
                // 1000 gives "421000", so the same URL imported twice gets different ids.
                String id = String.valueOf(url.hashCode()) + System.currentTimeMillis();
                try {
                    CollectBook book = CollectManager.createCollectBook(id, name, filePath, 1);
                    AppUtils2.setShelfChanged(true);
                    AppUtils2.showDefaultToast();
                    ContentValues values = new ContentValues();
                    values.put(decode(0, 6, 3473), decode(6, 7, 6134));
                    values.put(decode(7, 13, 7108), id);
                    // Writes two values, one of them the new book id, into every TaskInfo row
                    // whose URL matches.
                    LitePal.updateAll(TaskInfo.class, values, decode(13, 20, 3818), url);
                    EventMessage.post(decode(20, 49, 3189));
                    // The book's own name goes to the toast; if any step above throws, the name
                    // passed in is used instead.
                    return book.getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return name;
            }

            @Override
            public void onPostExecute(String name) {
                super.onPostExecute(name);
                try {
                    // Clears the cached Progress for this URL once the import has finished; any
                    // exception here, including from the toast, is swallowed.
                    updateTask(url, null);
                    ToastUtil.showToastMessage(AppUtils2.getFormattedString(R.string.fi, name));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Every matching row is restored and started or restarted by whether its partial file exists;
     * unlike resumeDownload there is no status check, so a paused task is resumed too.
     */
    public static void resumeUnfinishedTasks() {
        try {
            List<TaskInfo> modelList =
                    LitePal.where(decode(47, 57, 6649), decode(57, 58, 5961)).find(TaskInfo.class);
            if (modelList != null && modelList.size() > 0) {
                int i2 = modelList.size();
                for (int i = 0; i < i2; i++) {
                    TaskInfo taskInfo = modelList.get(i);
                    com.lzy.okserver.download.DownloadTask task = null;
                    boolean newTask = false;
                    Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(taskInfo.getUrl());
                    if (info != null) {
                        task = com.lzy.okserver.OkDownload.restore(info);
                        task.register(new TaskListener(taskInfo.getName(), taskInfo.getUrl()));
                        if (info.filePath != null) {
                            File file = new File(info.filePath);
                            newTask = file.exists();
                        }
                    }
                    if (task != null) {
                        if (newTask) {
                            task.start();
                        } else {
                            task.restart();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null input or a URL that already has a TaskInfo row returns false; the duplicate case also
     * shows a toast.
     */
    public static boolean addTask(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        TaskInfo oldTask = LitePal.where(decode(58, 65, 5658), taskInfo.getUrl()).findFirst(TaskInfo.class);
        if (oldTask != null) {
            ToastUtil.showToast(R.string.su);
            return false;
        }
        // Saved before the download starts, so when startDownload finds an already finished file
        // and imports it at once, importBook's update by URL finds this row.
        taskInfo.save();
        EventMessage.postWithData(decode(65, 89, 3703), taskInfo);
        startDownload(taskInfo.getName(), taskInfo.getUrl());
        ToastUtil.showToast(R.string.fj);
        return true;
    }

    /**
     * Rows without a stored Progress are skipped; the rest are restored with a fresh TaskListener
     * and paused.
     */
    public static void pauseAllTasks() {
        try {
            List<TaskInfo> modelList =
                    LitePal.where(decode(89, 99, 8970), decode(99, 100, 8696)).find(TaskInfo.class);
            if (modelList != null && modelList.size() > 0) {
                int i2 = modelList.size();
                for (int i = 0; i < i2; i++) {
                    TaskInfo taskInfo = modelList.get(i);
                    com.lzy.okserver.download.DownloadTask task = null;
                    Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(taskInfo.getUrl());
                    if (info != null) {
                        task = com.lzy.okserver.OkDownload.restore(info);
                        task.register(new TaskListener(taskInfo.getName(), taskInfo.getUrl()));
                    }
                    if (task != null) {
                        task.pause();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The font is put in fontMap before the download starts, so fontListener can find it by URL
     * from the first callback. It is saved to the cover dir with install and toast turned off.
     */
    public void downloadFont(Context context, NewReadFont font) {
        if (fontMap == null) {
            fontMap = new HashMap<>();
        }
        if (font != null) {
            font.setFinish(false);
            font.setStartDownload(true);
            // saveFont only posts an event carrying the font; nothing is written to the database
            // here.
            saveFont(font);
            fontMap.put(font.getUrl(), font);
            DownloadFileModel downloadFile = new DownloadFileModel();
            downloadFile.url = font.getUrl();
            downloadFile.info = font.getFontname();
            downloadFile.isInstall = false;
            downloadFile.isShowToast = false;
            downloadFile.savePath = CacheDirs.getInstance().getCoverDir();
            downloadWithListener(context, downloadFile, fontListener);
        }
    }

    /**
     * A URL marked pending and an unknown URL both return null; use hasFont to tell them apart.
     */
    public NewReadFont getFont(String url) {
        if (fontMap == null) {
            fontMap = new HashMap<>();
        }
        if (fontMap.containsKey(url)) {
            return fontMap.get(url);
        }
        return null;
    }

    public boolean hasFont(String url) {
        if (fontMap == null) {
            fontMap = new HashMap<>();
        }
        return fontMap.containsKey(url);
    }

    /**
     * The null entry makes hasFont true while fontListener's callbacks skip it, as they only act
     * on a non-null font.
     */
    public void markFontPending(String url) {
        if (fontMap == null) {
            fontMap = new HashMap<>();
        }
        fontMap.put(url, null);
    }

    public void saveFont(NewReadFont font) {
        EventMessage.postWithData(decode(100, 125, 8077), font);
    }

    /**
     * Unlike the other font methods this does not create the map, so it is a no-op before first
     * use.
     */
    public void removeFont(String url) {
        if (fontMap != null) {
            fontMap.remove(url);
        }
    }

    /**
     * Shared by every downloadFont call; each callback finds its font through the URL key in
     * fontMap.
     */
    public final FileDownloadCallback fontListener = new FileDownloadCallback() {
        private short[] encoded = {9798, 9746, 9729, 9752, 9056, 8980, 8967, 8990, 7921, 543, 517, 560, 543, 536, 543,
                517, 542, 6548, 6551, 6555, 6553, 6548, 6568, 6553, 6540, 6544, 9101, 9090, 9103, 9163, 9174, 9163,
                9172};

        // Decodes the characters between start and end of the table with the given key.
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onFileReady(File file, String url) {
            if (fontMap == null) {
                fontMap = new HashMap<>();
            }
            try {
                String newPath = null;
                // Only an existing file whose path ends with one of two suffixes from the table is
                // unpacked into the cover dir; anything else skips straight to marking the font
                // finished.
                if (file != null && file.exists() && ((file.getAbsolutePath().endsWith(decode(0, 4, 9832)) || file.getAbsolutePath().endsWith(decode(4, 8, 9038))))) {
                    try {
                        net.lingala.zip4j.core.ZipFile fontManager = new net.lingala.zip4j.core.ZipFile(file.getAbsolutePath());
                        fontManager.extractAll(CacheDirs.getInstance().getCoverDir());
                        // The font's file name comes from the archive comment, falling back to the
                        // progress monitor's file name; if both are empty, newPath stays null and
                        // the archive is kept.
                        String fontName = fontManager.getComment();
                        if (TextUtils.isEmpty(fontName)) {
                            net.lingala.zip4j.progress.ProgressMonitor features = fontManager.getProgressMonitor();
                            if (features != null) {
                                fontName = features.getFileName();
                            }
                        }
                        if (!TextUtils.isEmpty(fontName)) {
                            String fontDir = CacheDirs.getInstance().getCoverDir();
                            newPath = fontDir + decode(8, 9, 7902) + fontName;
                            // The archive is deleted only after a name was found, leaving the
                            // extracted font as the local file.
                            fontManager.getFile().delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A URL with no entry or a null entry is not marked finished, even after a
                // successful extraction.
                NewReadFont font = fontMap.get(url);
                if (font != null) {
                    font.setFinish(true);
                    font.setStartDownload(false);
                    // The local path changes only when a name was found, both here and in the row
                    // below.
                    if (!TextUtils.isEmpty(newPath)) {
                        font.setLocalPath(newPath);
                    }
                    saveFont(font);
                    ContentValues values = new ContentValues();
                    values.put(decode(9, 17, 630), Boolean.TRUE);
                    if (!TextUtils.isEmpty(newPath)) {
                        values.put(decode(17, 26, 6648), newPath);
                    }
                    // The database row is matched by the font's fid, not by URL.
                    LitePal.updateAll(NewReadFont.class, values, decode(26, 33, 9195), font.getFid());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg, String url) {
            if (fontMap == null) {
                fontMap = new HashMap<>();
            }
            try {
                NewReadFont font = fontMap.get(url);
                if (font != null) {
                    font.setFinish(false);
                    font.setStartDownload(false);
                    saveFont(font);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Removed even when the entry was null, so after a failure hasFont is false and a
            // retry starts clean; onFileReady keeps its entry.
            fontMap.remove(url);
        }

        @Override
        public void onProgress(int total, int current, String url) {
            if (fontMap == null) {
                fontMap = new HashMap<>();
            }
            try {
                NewReadFont font = fontMap.get(url);
                if (font != null) {
                    // Sizes arrive as ints from DownloadNotifyListener, which narrows the Progress
                    // values with a cast.
                    font.setCurrentSize(current);
                    font.setTotalSize(total);
                    saveFont(font);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Turns OkDownload events into toasts, progress notifications, an APK install and calls on an
     * optional FileDownloadCallback, each gated by a flag on the model.
     */
    public static class DownloadNotifyListener extends com.lzy.okserver.download.DownloadListener {

        public final Context context;
        public final int taskId;
        public final DownloadFileModel model;
        public final FileDownloadCallback callback;

        public DownloadNotifyListener(Context context, DownloadFileModel model, FileDownloadCallback callback) {
            super(model.url);
            this.context = context;
            // The notification id is the URL's hash, so two listeners for the same URL update the
            // same notification.
            this.taskId = model.url.hashCode();
            this.model = model;
            this.callback = callback;
        }

        @Override
        public void onProgress(Progress info2) {
            if (this.model.isShowNotice) {
                // Both sizes are cast from Progress's values to int for the notification and the
                // callback.
                NotificationHelper.getInstance().updateProgress(taskId, (int) info2.totalSize, (int) info2.currentSize);
            }
            if (this.callback != null) {
                this.callback.onProgress((int) info2.totalSize, (int) info2.currentSize, this.model.url);
            }
        }

        @Override
        public void onStart(Progress info2) {
            if (this.model.isShowToast && !TextUtils.isEmpty(model.info)) {
                // The start toast needs both the flag and a non-empty info text; the notification
                // uses info whether or not it is empty.
                ToastUtil.showToastMessage(AppUtils2.getFormattedString(R.string.fp, this.model.info));
            }
            if (this.model.isShowNotice) {
                NotificationHelper.getInstance().showProgressNotification(context, taskId, this.model.info);
            }
        }

        @Override
        public void onRemove(Progress info2) {
        }

        @Override
        public void onError(Progress info2) {
            if (this.model.isShowToast) {
                ToastUtil.showToast(R.string.fo);
            }
            if (this.model.isShowNotice) {
                NotificationHelper.getInstance().cancel(taskId);
            }
            if (this.callback != null) {
                // The failure message comes from the exception on the Progress, paired with the
                // model's URL.
                this.callback.onFailure(info2.exception.getMessage(), this.model.url);
            }
        }

        @Override
        public void onFinish(File file, Progress info2) {
            // The install runs for any finished file when isInstall is set; downloadFont clears it
            // so fonts are never installed.
            if (this.model.isInstall) {
                AppUtils.installApk(context, file);
            }
            if (this.model.isShowNotice) {
                NotificationHelper.getInstance().cancel(taskId);
            }
            if (this.callback != null) {
                this.callback.onFileReady(file, this.model.url);
            }
        }
    }

    /**
     * Every event except onFinish only refreshes taskCache through updateTask. onFinish imports the finished
     * file as a book, and file must be non-null there.
     */
    public static class TaskListener extends com.lzy.okserver.download.DownloadListener {
        /**
         * The URL this listener caches Progress under and imports for.
         */
        public final String taskUrl;

        public final String taskName;

        public TaskListener(String name, String url) {
            super(url);
            this.taskName = name;
            this.taskUrl = url;
        }

        @Override
        public void onStart(Progress info2) {
            DownloadTaskManager.updateTask(this.taskUrl, info2);
        }

        @Override
        public void onError(Progress info2) {
            DownloadTaskManager.updateTask(this.taskUrl, info2);
        }

        @Override
        public void onProgress(Progress info2) {
            DownloadTaskManager.updateTask(this.taskUrl, info2);
        }

        @Override
        public void onRemove(Progress info2) {
            DownloadTaskManager.updateTask(this.taskUrl, info2);
        }

        @Override
        public void onFinish(File file, Progress info2) {
            // Uses the file's path as given, whether relative or absolute, and the name given at
            // construction as the book name.
            DownloadTaskManager.importBookAsync(this.taskName, this.taskUrl, file.getPath());
        }
    }
}
