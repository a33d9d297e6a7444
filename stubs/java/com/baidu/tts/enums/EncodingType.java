package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's text encodings.
 */
public enum EncodingType {
    GBK, UTF8
}
