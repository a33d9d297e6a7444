package com.baidu.tts.cache;

import java.util.concurrent.Callable;

/**
 * Stand-in for the speech SDK's cache key: comparable with other keys, and computes its value.
 */
public interface CacheKey<K, V> extends Callable<V>, Comparable<K> {
}
