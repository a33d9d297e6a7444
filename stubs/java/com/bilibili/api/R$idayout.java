// Stand-in for the string-builder helper class that the copied library internals call as
// com.bilibili.api.R$idayout (its own class is not in the tree).
package com.bilibili.api;

public final class R$idayout {

    private R$idayout() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }

    public static String a(String first, String second) {
        return first + second;
    }

    public static String buildText(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder(prefix);
    }
}
