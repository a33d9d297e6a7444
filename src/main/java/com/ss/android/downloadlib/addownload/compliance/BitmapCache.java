/*
 * Keeps a process-wide LRU cache of small icon bitmaps keyed by a long model key, and lets one
 * waiting callback per key receive the bitmap. requestBitmap delivers at once on a cache hit or
 * parks the callback in pendingCallbacks. loadBitmap either serves a cached bitmap to the parked
 * callback, or fetches the URL in an AsyncTaskRunner chain. That chain decodes the image
 * downsampled toward a 60 dp square, logs its size, stores it, and then notifies the parked
 * callback in a second stage. Callbacks are held through SoftReference, so a parked listener can
 * be collected before delivery.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.AsyncTaskRunner;
import com.ss.android.downloadlib.install.AsyncTaskRunner.TaskCallback;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.network.DownloadConnection;
import com.ss.android.socialbase.downloader.util.DownloadUtils;
import com.ss.android.socialbase.downloader.util.LruCache2;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BitmapCache extends LruCache2<Long, Bitmap> {
    /**
     * Holds at most one callback per key: a second requestBitmap for the same key replaces the
     * first. Entries are removed when a loadBitmap call delivers to them.
     */
    public final Map<Long, SoftReference<BitmapCallback>> pendingCallbacks = new HashMap<>();

    /**
     * The instance is created only when this holder class is first initialised, which happens on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        public static BitmapCache instance = new BitmapCache();

        public static BitmapCache getInstance() {
            return instance;
        }
    }

    private BitmapCache() {
        super(8, 8);
    }

    public static int sampleSize(int w, int h, BitmapFactory.Options options) {
        return computeSampleSize(w, h, options);
    }

    public static BitmapCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns 1 when the image already fits in w by h. Otherwise it rounds each axis ratio and
     * keeps the smaller one, so the decoded image stays at least about the target size on one
     * side. Example: 300x200 into 60x60 gives round(5.0)=5 and round(3.33)=3, so 3. If the bounds
     * decode failed, BitmapFactory leaves the out sizes at -1, so this returns 1.
     */
    public static int computeSampleSize(int w, int h, BitmapFactory.Options options) {
        if (options.outWidth <= w && options.outHeight <= h) {
            return 1;
        }
        return Math.min(Math.round((float) options.outWidth / w),
                Math.round((float) options.outHeight / h));
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }


    /**
     * On a hit the callback runs synchronously on the caller's thread. On a miss it is only
     * notified by a later loadBitmap for the same key.
     */
    public void requestBitmap(long modelId, @NonNull BitmapCallback callback) {
        if (get(modelId) != null) {
            callback.onBitmapLoaded(get(modelId));
        } else {
            pendingCallbacks.put(modelId, new SoftReference<>(callback));
        }
    }

    /**
     * A cache hit skips the network and serves any parked callback directly. An empty URL sends
     * compliance event 12 and returns, leaving any parked callback in place.
     */
    public void loadBitmap(final long modelId, final long downloadId, final String url) {
        if (get(modelId) != null) {
            SoftReference<BitmapCallback> ref = pendingCallbacks.remove(modelId);
            if (ref != null && ref.get() != null) {
                ref.get().onBitmapLoaded(get(modelId));
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ComplianceLogger.sendEventById(12, downloadId);
            return;
        }
        AsyncTaskRunner.create(new TaskCallback<Object, Object>() {
                    // Decodes an XOR-obfuscated string from the table.
                    private String decodeString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(chars);
                    }
                    private short[] encodedChars = {
                    };

                    @Override
                    public Object apply(Object result) {
                // Returns null on every path; the next stage does not use this value.
                InputStream is = null;
                try {
                    DownloadConnection conn = AppContextProvider.getDownloadConnection(true, 0, url, null, null, 0, false, null);
                    if (conn == null) {
                        return null;
                    }
                    is = new BufferedInputStream(conn.getInputStream());
                    // The mark with the largest limit lets reset() rewind past everything the
                    // bounds pass read, because BufferedInputStream grows its buffer to keep the
                    // marked bytes. Without it, reset() would throw.
                    is.mark(Integer.MAX_VALUE);

                    // First pass reads only the bounds to pick a sample size.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // The target is 60 dp in pixels. For example, at density 3 that is 180 px, so
                    // a 1024x1024 icon gets round(5.69)=6 as its sample size.
                    int size = com.ss.android.downloadlib.install.DownloadUtils.dpToPx(
                            DownloadGlobals.getContext(), 60.0f);
                    options.inSampleSize = sampleSize(size, size, options);
                    // Must be cleared before the second decode, otherwise that decode would again
                    // return only bounds and no bitmap.
                    options.inJustDecodeBounds = false;

                    is.reset();
                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

                    JSONObject extraJson = new JSONObject();
                    try {
                        extraJson.putOpt(decodeString(0, 17, 229), decodeString(17, 28, 2848));
                        extraJson.putOpt(decodeString(28, 41, 114), outWidth);
                        extraJson.putOpt(decodeString(41, 54, 8693), outHeight);
                        // The byte count is -1 when the real decode returned null.
                        extraJson.putOpt(decodeString(54, 62, 8108), bitmap == null ? -1 : bitmap.getByteCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AdEventLogger.getInstance().sendExtraEventById(decodeString(62, 78, 3393), extraJson, downloadId);

                    // The put runs only after the event is sent. An exception from logging skips
                    // it through the outer catch, leaving the key uncached.
                    put(modelId, bitmap);
                } catch (Exception e) {
                    ExceptionLogger.getInstance().reportException(e, decodeString(78, 100, 1187));
                } finally {
                    DownloadUtils.closeQuietly(is);
                }
                return null;
            }
        }, null)
                .then(new TaskCallback<Object, Object>() {
                    @Override
                    public Object apply(Object param) {
                        // The callback is removed before it is called, so each registration is
                        // notified at most once per load. It receives whatever get(modelId)
                        // returns at that moment.
                        SoftReference<BitmapCallback> ref = pendingCallbacks.remove(modelId);
                        if (ref != null && ref.get() != null) {
                            ref.get().onBitmapLoaded(get(modelId));
                        }
                        return null;
                    }
                }).start();
    }

}
