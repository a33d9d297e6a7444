package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's mix modes: on which networks online synthesis may be used.
 */
public enum DatabaseOpenHelper {
    DEFAULT, WIFI_ONLY, HIGH_SPEED_NETWORK, HIGH_SPEED_MOBILE
}
