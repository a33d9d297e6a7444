package com.baidu.tts.model;

/**
 * Stand-in for the speech SDK's base of player parameters.
 */
public class BaseParams<T> {
}
