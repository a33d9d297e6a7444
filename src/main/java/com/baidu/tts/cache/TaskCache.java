/*
 * Caches one computed value per key so that a later or concurrent request can reuse it. Each key
 * is itself the Callable that a FutureTask runs, and the resulting Future is stored in the tasks
 * map. getOrCompute first finds a stored key that compareTo reports as equal, and returns its
 * result while that result is still valid. Otherwise it drops the entry and runs a new task in the
 * calling thread. A computation that fails is removed from the map, so the next call tries again.
 */
package com.baidu.tts.cache;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class TaskCache<K extends CacheKey<K, V>, V extends CacheValue> {

    /**
     * Maps each key to the Future of its computation. find walks the keys with compareTo, while
     * putIfAbsent and remove go by the key's equals and hashCode.
     */
    public final ConcurrentMap<K, Future<V>> tasks = new ConcurrentHashMap<K, Future<V>>();

    public TaskCache() {
        super();
    }

    /**
     * 按compareTo方法在tasks中查找等价的key
     */
    private K find(K k) {
        // This is a linear scan, so its cost grows with the cache size. It returns the first
        // stored key whose compareTo gives 0, or null when nothing matches or the map is empty.
        Iterator<K> iterator = tasks.keySet().iterator();
        while (iterator.hasNext()) {
            K key = iterator.next();
            if (k.compareTo(key) == 0) {
                return key;
            }
        }

        return null;
    }

    /**
     * 根据key获取values，或者运算得到对应的value
     */
    public V getOrCompute(K k) throws Exception {
        K key = find(k);
        Future<V> f = null;
        if (key != null) {
            // The lookup uses the stored key rather than k, because k may match that key only
            // through compareTo.
            f = tasks.get(key);

        }

        // TAG and every log message below are built by get from encodedStrings.
        final String TAG = get(0, 9, 1124);
        if (f != null) {
            LoggerProxy.d(TAG, get(9, 17, 3458) + f);

            // This blocks until the cached computation has finished.
            V value = f.get();
            LoggerProxy.d(TAG, get(17, 25, 9422) + f);

            // 缓存的结果已失效时移除，之后重新计算
            if (!value.isValid()) {
                LoggerProxy.d(TAG, get(25, 39, 3588) + value);

                // The entry is removed under the stored key and f is cleared, so the next block
                // installs a fresh task.
                tasks.remove(key);
                f = null;
            }
        }

        if (f == null) {

            // k is the Callable, so its call method produces the value.
            FutureTask<V> ft = new FutureTask<V>(k);
            f = ft;

            // putIfAbsent decides which thread computes. Only the thread that inserts runs the
            // task; a thread that loses the race waits on the winner's Future instead.
            Future<V> oldF = tasks.putIfAbsent(k, f);

            if (oldF == null) {

                LoggerProxy.d(TAG, get(39, 47, 1836) + f);
                // run executes the computation synchronously in this thread. Any exception is kept
                // inside the FutureTask and comes back out of f.get below.
                ft.run();

                LoggerProxy.d(TAG, get(47, 55, 3565) + f);
            } else {
                f = oldF;
            }
        }

        try {
            return f.get();
        } catch (ExecutionException ee) {
            // remove(k, f) drops the entry only while it still maps to this Future, so a newer
            // task installed by another thread is kept. The cause is rethrown unwrapped.
            tasks.remove(k, f);
            throw (Exception) ee.getCause();

        } catch (Exception e) {
            tasks.remove(k, f);
            throw e;
        }

    }

    /**
     * Empties the cache. Callers already holding a Future still receive its result.
     */
    public void clear() {
        if (tasks != null) {
            tasks.clear();
        }
    }

    private static short[] encodedStrings =
            {1065, 1025, 1033, 1035, 1046, 1037, 1054, 1025, 1046, 3497, 3490, 3557, 3559, 3574, 3490, 3556,
                    3519, 9443, 9454, 9385, 9387, 9402, 9454, 9384, 9459, 3685, 3702, 3683, 3620, 3693, 3690,
                    3698, 3685, 3688, 3693, 3680, 3620, 3702, 3641, 1799, 1804, 1886, 1881, 1858, 1804, 1866,
                    1809, 3520, 3533, 3487, 3480, 3459, 3533, 3467, 3536
            };

    private static String get(int start, int end, int keyy) {
        // Returns the elements of encodedStrings from index start (inclusive) to end (exclusive),
        // each XORed with keyy. For example, get(0, 9, k) yields 9 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ keyy);
        }
        return new String(chars);
    }
}
