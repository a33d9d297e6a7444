// Stand-in for the string helper that the copied NavigationHelper calls as
// com.bilibili.api.StringHelper: buildText(a, b) joins the two texts.
package com.bilibili.api;

public final class StringHelper {

    private StringHelper() {
    }

    public static String buildText(String first, String second) {
        return first + second;
    }
}
