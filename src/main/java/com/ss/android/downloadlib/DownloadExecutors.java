/*
 * Holds a process-wide singleton with three lazily created thread pools: a cached pool and a
 * secondary pool, each unbounded with 30-second idle threads, plus a scheduled pool for delayed
 * work. Each getter creates its pool under a lock on the class object after a null check outside
 * and inside the lock. The execute methods either queue a task or run it inline, depending on a
 * flag and the current thread. clearAllDownloadData takes the same class lock on a cached-pool
 * thread while it clears a fixed set of SharedPreferences files and then the data of each download
 * in the data store cache.
 */
package com.ss.android.downloadlib;

import android.content.SharedPreferences;
import android.util.SparseArray;

import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.utils.DownloadUtils;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadDataStore;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.impls.DownloadDataStoreImpl;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.scheduler.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutors {
    /**
     * Character data for the three thread-name suffixes built by decode.
     */
    private static short[] encodedChars = {8650, 8612, 8631, 8626, 8627, 8591, 8597, 8578, 8582, 8579, 8631, 8584, 8584, 8587, 6396, 6296, 6302, 6277, 6329, 6307, 6324, 6320, 6325, 6273, 6334, 6334, 6333, 1895, 1817, 1833, 1826, 1839, 1838, 1855, 1830, 1839, 1838, 1822, 1826, 1848, 1839, 1835, 1838, 1818, 1829, 1829, 1830};
    /**
     * The three pool fields stay null until their getter is first called, so other code should use
     * the getters rather than read these fields.
     */
    public ScheduledExecutorService scheduledExecutor;
    public ExecutorService secondaryExecutor;
    public ExecutorService cachedExecutor;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    private DownloadExecutors() {
    }

    /**
     * The instance is created when InstanceHolder is first initialized, which happens on the first
     * call here.
     */
    public static DownloadExecutors getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static DownloadExecutors INSTANCE = new DownloadExecutors();

        public static DownloadExecutors getInstance() {
            return INSTANCE;
        }
    }

    public void execute(Runnable runnable) {
        executeMaybeInline(runnable, false);
    }

    /**
     * The delay is in milliseconds; a Throwable from scheduling, such as a rejection, is printed
     * and dropped, so the task does not run and the caller is not told.
     */
    public void executeDelayed(Runnable runnable, long delayMillis) {
        try {
            getScheduledExecutor().schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * With onMain true, a task runs inline when the caller is off the main thread and is queued
     * when on it; with onMain false it is always queued. A null task is ignored.
     */
    public void executeMaybeInline(Runnable runnable, boolean onMain) {
        if (runnable == null) {
            return;
        }
        if (onMain && !DownloadUtils.isOnMainThread()) {
            runnable.run();
        } else {
            getCachedExecutor().execute(runnable);
        }
    }

    public ExecutorService getCachedExecutor() {
        if (cachedExecutor == null) {
            synchronized (DownloadExecutors.class) {
                if (cachedExecutor == null) {
                    // Core size 0 with a SynchronousQueue means no task waits in a queue: each
                    // submit uses an idle thread or starts a new one, and idle threads end after
                    // 30 seconds.
                    cachedExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(DownloadInfoProvider.class.getName() + decode(0, 14, 8679)));
                }
            }
        }
        return cachedExecutor;
    }

    public void executeOnSecondary(Runnable runnable) {
        executeOnSecondaryMaybeInline(runnable, false);
    }

    /**
     * Same inline rule as executeMaybeInline, but tasks that are not run inline go to the
     * secondary pool.
     */
    public void executeOnSecondaryMaybeInline(Runnable runnable, boolean onMain) {
        if (runnable == null) {
            return;
        }
        if (onMain && !DownloadUtils.isOnMainThread()) {
            runnable.run();
        } else {
            getSecondaryExecutor().execute(runnable);
        }
    }

    public ExecutorService getSecondaryExecutor() {
        if (secondaryExecutor == null) {
            synchronized (DownloadExecutors.class) {
                if (secondaryExecutor == null) {
                    // Configured like the cached pool but a separate instance with its own
                    // thread-name suffix, so its work never shares threads with the cached pool.
                    secondaryExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(DownloadInfoProvider.class.getName() + decode(14, 27, 6353)));
                }
            }
        }
        return secondaryExecutor;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (DownloadExecutors.class) {
                if (scheduledExecutor == null) {
                    // Used by executeDelayed; its threads get the third name suffix.
                    scheduledExecutor = new ScheduledThreadPoolExecutor(0, new NamedThreadFactory(DownloadInfoProvider.class.getName() + decode(27, 47, 1866)));
                }
            }
        }
        return scheduledExecutor;
    }

    /**
     * Runs on the cached pool and returns at once; a getter that must still create its pool waits
     * for the lock until the clearing ends.
     */
    public void clearAllDownloadData() {
        execute(new Runnable() {
            @Override
            public void run() {
                synchronized (DownloadExecutors.class) {
                    try {
                        // Thirteen preference file names; each file is cleared with apply(), which
                        // writes to disk asynchronously.
                        final String[] strArray = {decode(0, 20, -20653), decode(20, 44, -22913), decode(44, 67, -21869), decode(67, 86, -19365), decode(86, 107, -26147), decode(107, 118, -18076), decode(118, 143, -16483), decode(143, 164, -21272), decode(164, 181, -19752), decode(181, 189, -22696), decode(189, 201, -26162), decode(201, 217, -26574), decode(217, 233, -21529)};
                        int length = strArray.length;
                        for (int index = 0; index < length; index++) {
                            String str = strArray[index];
                            SharedPreferences sharedPreferences = DownloadGlobals.getContext().getSharedPreferences(str, 0);
                            if (sharedPreferences != null) {
                                sharedPreferences.edit().clear().apply();
                            }
                        }
                        DownloadDataStore instance = AppContextProvider.getDataStore();
                        // Downloads are cleared only when the data store is a
                        // DownloadDataStoreImpl, the type whose cache is read here; otherwise only
                        // the preferences are cleared.
                        if (!(instance instanceof DownloadDataStoreImpl)) {
                            return;
                        }
                        // Walks the snapshot from the last index down, skips null entries, and
                        // clears data by each entry's download id.
                        SparseArray<DownloadInfo> snapshot = ((DownloadDataStoreImpl) instance).getCache().snapshot();
                        for (int size = snapshot.size() - 1; size >= 0; size--) {
                            DownloadInfo downloadInfo = snapshot.get(snapshot.keyAt(size));
                            if (downloadInfo != null) {
                                // A Throwable at any step ends the clearing silently, and files or
                                // downloads already cleared stay cleared.
                                Downloader.getInstance(DownloadGlobals.getContext()).clearDownloadData(downloadInfo.getId());
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            private short[] encodedChars = {-20704, -20701, -20724, -20686, -20681, -20724, -20681, -20676, -20700, -20675, -20673, -20676, -20686, -20681, -20724, -20682, -20699, -20682, -20675, -20697, -23028, -23025, -23008, -23013, -23024, -23032, -23023, -23021, -23024, -23010, -23013, -23008, -23015, -23018, -23023, -23018, -23028, -23017, -23008, -23012, -23010, -23012, -23017, -23014, -21792, -21789, -21812, -21769, -21770, -21761, -21774, -21782, -21812, -21764, -21789, -21770, -21791, -21774, -21785, -21766, -21764, -21763, -21812, -21766, -21763, -21771, -21764, -19416, -19413, -19452, -19409, -19409, -19393, -19404, -19412, -19403, -19401, -19404, -19398, -19393, -19394, -19415, -19452, -19402, -19393, -19346, -26194, -26195, -26238, -26189, -26180, -26192, -26184, -26238, -26188, -26189, -26194, -26199, -26180, -26191, -26191, -26184, -26183, -26238, -26180, -26195, -26195, -18167, -18163, -18153, -18169, -18117, -18169, -18165, -18166, -18174, -18163, -18173, -16402, -16403, -16446, -16388, -16391, -16446, -16396, -16397, -16402, -16407, -16388, -16399, -16399, -16446, -16385, -16388, -16386, -16394, -16446, -16391, -16396, -16388, -16399, -16398, -16390, -21349, -21352, -21321, -21348, -21348, -21364, -21369, -21345, -21370, -21372, -21369, -21367, -21364, -21363, -21350, -21321, -21365, -21372, -21363, -21367, -21370, -19797, -19800, -19833, -19785, -19798, -19780, -19779, -19798, -19833, -19780, -19785, -19793, -19786, -19788, -19785, -19783, -19780, -22741, -22744, -22777, -22727, -22777, -22726, -22777, -22725, -26179, -26178, -26223, -26193, -26202, -26223, -26195, -26207, -26208, -26200, -26201, -26199, -26559, -26558, -26515, -26538, -26531, -26555, -26532, -26530, -26531, -26541, -26538, -26515, -26533, -26532, -26540, -26531, -21612, -21609, -21576, -21626, -21609, -21609, -21629, -21624, -21616, -21623, -21621, -21624, -21626, -21629, -21630, -21611};

        });
    }
}
