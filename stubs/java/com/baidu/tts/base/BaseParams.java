package com.baidu.tts.base;

/**
 * Stand-in for the speech SDK's base of parameter and result objects.
 */
public class BaseParams<T> {
}
