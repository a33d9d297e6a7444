/*
 * Obtains the device advertising ID, preferring a copy cached in PrefStore and otherwise querying
 * Google Play services' AdvertisingIdClient on a dedicated executor. One shared instance comes
 * from getInstance. loadAdvertisingId blocks briefly for the answer, while fetchAdvertisingId only
 * starts the lookup. AdIdFetcher writes its result into the outer advertisingId field and caches
 * it through cacheAdvertisingId for later reads.
 */
package mediation.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import app.settings.SdkContext;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdvertisingIdHelper {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile AdvertisingIdHelper instance;
    private static short[] encodedStrings = {7001, 7001, 7026, 6985, 6984, 7003, 6980, 6990, 6984, 7026, 6980, 6979, 6987, 6978,
            8039, 8033, 8041, 8036, 4528, 4528, 4507, 4512, 4513, 4530, 4525, 4519, 4513, 4507, 4525, 4522, 4514, 4523,
            129, 135, 143, 130, 6228, 6226, 6234, 6231, 4355, 4355, 4371, 4371, 4355, 4355, 4366, 4425, 4427, 4442,
            4457, 4463, 4455, 4426, 4474, 4423, 4419, 4427, 4449, 4443, 4442, 4355, 4419, 4457, 4463, 4455, 4426, 4366,
            4371, 4366, 1498, 1498, 1521, 1482, 1483, 1496, 1479, 1485, 1483, 1521, 1479, 1472, 1480, 1473, 3979, 3981,
            3973, 3976, 1398, 1392, 1400, 1397, 2968, 2968, 2952, 2952, 2968, 2968, 2965, 3036, 3035, 3036, 3009, 3058,
            3060, 3068, 3025, 3063, 3020, 3060, 3014, 3020, 3030, 2968, 3032, 3058, 3060, 3068, 3025, 2965, 2952, 2965};
    /**
     * Starts empty; an empty value is what makes both the load path and the fetch path start a
     * lookup.
     */
    public volatile String advertisingId = "";
    /**
     * The empty handler drops refused tasks silently. This field becomes null once
     * loadAdvertisingId has obtained a non-empty ID.
     */
    public volatile ExecutorService executor = ThreadHelper.initSingleThreadExecutor(2, new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        }
    });

    public String loadAdvertisingId() {
        try {
            // Reads the cached ID first; if that read throws, the current field value is returned
            // as is.
            this.advertisingId = PrefStore.getInstance(decode(18, 32, 4548), SdkContext.getContext()).getString(decode(32, 36, 230), "");
        } catch (Throwable th) {
            return this.advertisingId;
        }
        try {
            Logger.d(decode(36, 40, 6195), decode(40, 70, 4398) + this.advertisingId);
            if (TextUtils.isEmpty(this.advertisingId)) {
                // Locking on the instance stops concurrent callers, including fetchAdvertisingId,
                // from queueing lookups at the same moment.
                synchronized (this) {
                    if (this.executor != null) {
                        FutureTask futureTask = new FutureTask(new AdIdFetcher());
                        this.executor.execute(futureTask);
                        // Waits at most 500000 microseconds, which is half a second. On a timeout
                        // the exception is swallowed below and the possibly empty field is
                        // returned, while the lookup keeps running and may fill the field later.
                        this.advertisingId = (String) futureTask.get(500000L, TimeUnit.MICROSECONDS);
                        if (!TextUtils.isEmpty(this.advertisingId)) {
                            // Once a non-empty ID is known, the executor is shut down and cleared,
                            // so later calls with an empty cache no longer start lookups.
                            this.executor.shutdown();
                            this.executor = null;
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        return this.advertisingId;
    }

    /**
     * Null or empty IDs are not stored, so a failed lookup never overwrites a cached value.
     */
    public static void cacheAdvertisingId(String str) {
        if (!TextUtils.isEmpty(str)) {
            Context context = SdkContext.getContext();
            PrefStore.getInstance(decode(0, 14, 6957), context).putString2(decode(14, 18, 7936), str);
        }
    }

    public static AdvertisingIdHelper getInstance() {
        if (instance == null) {
            synchronized (AdvertisingIdHelper.class) {
                if (instance == null) {
                    instance = new AdvertisingIdHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Asynchronous counterpart of loadAdvertisingId: it does the same cache check but queues the
     * lookup without waiting, and it leaves the executor open.
     */
    public void fetchAdvertisingId() {
        synchronized (this) {
            try {
                this.advertisingId = PrefStore.getInstance(decode(70, 84, 1454), SdkContext.getContext()).getString(decode(84, 88, 4076), "");
                Logger.d(decode(88, 92, 1297), decode(92, 122, 2997) + this.advertisingId);
                if (TextUtils.isEmpty(this.advertisingId)) {
                    if (this.executor != null) {
                        // Nothing waits on this task; callers see its result only on a later read
                        // of advertisingId or of the cache.
                        this.executor.execute(new FutureTask(new AdIdFetcher()));
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    // Rebuilds a string from its XOR-masked char codes.
    private static String decode(int start, int end, int key) {
        // Indices are half-open: decode(0, 14, k) XORs entries 0 through 13 with k and gives a
        // 14-character string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Runs off the main thread because AdvertisingIdClient.getAdvertisingIdInfo is a blocking call
     * that must not run on the main thread.
     */
    public class AdIdFetcher implements Callable<String> {
        private short[] encodedStrings = {24282, 24284, 24276, 24281, 24208, 24276, 24278, 24263, 24306, 24279, 24261, 24278,
                24257, 24263, 24282, 24256, 24282, 24285, 24276, 24314, 24279, 24201, 24211, 30791, 30829, 30827, 30819,
                30798, 30736, 25041, 25053, 25041, 24982, 24980, 24965, 25041, 24982, 24976, 24984, 24981, 25041, 24978,
                24990, 24991, 24962, 24964, 24988, 24980, 25041, 24965, 24984, 24988, 24980, 25041, 25035, 32491, 32462,
                32476, 32463, 32472, 32478, 32451, 32473, 32451, 32452, 32461, 32483, 32462, 32482, 32463, 32454, 32474,
                32463, 32472};

        public AdIdFetcher() {
        }

        @Override
        public String call() throws Exception {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // The first query only logs and caches the ID; if it fails, the failure is ignored
                // and the second query still runs.
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(SdkContext.getContext());
                if (advertisingIdInfo != null) {
                    String id = advertisingIdInfo.getId();
                    Logger.d(decode(0, 5, 24253), decode(5, 23, 24243) + id);
                    AdvertisingIdHelper.cacheAdvertisingId(id);
                }
            } catch (Throwable th) {
            }
            try {
                AdvertisingIdClient.Info advertisingIdInfo2 = AdvertisingIdClient.getAdvertisingIdInfo(SdkContext.getContext());
                if (advertisingIdInfo2 != null) {
                    // The second query sets the shared field, which is also the value returned. If
                    // both queries fail, the prior field value comes back unchanged.
                    AdvertisingIdHelper.this.advertisingId = advertisingIdInfo2.getId();
                    advertisingIdInfo2.isLimitAdTrackingEnabled();
                }
            } catch (Throwable unused) {
            }
            Logger.d(decode(55, 74, 32426), decode(23, 29, 30762) + AdvertisingIdHelper.this.advertisingId + decode(29, 55, 25073) + (System.currentTimeMillis() - currentTimeMillis));
            return AdvertisingIdHelper.this.advertisingId;
        }

        // Rebuilds a string from its XOR-masked char codes.
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(chars);
        }
    }
}
