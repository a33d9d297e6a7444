package com.baidu.tts.tools;

/**
 * Stand-in for the speech SDK's string helper.
 */
public class StringTool {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
