package com.baidu.tts.cache;

/**
 * Stand-in for the speech SDK's cache value.
 */
public interface CacheValue {

    /** False once the cached value is out of date. */
    boolean isValid();
}
