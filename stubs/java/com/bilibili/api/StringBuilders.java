// Stand-in for the string-builder factory class that the copied internals call
// com.bilibili.api.StringBuilders: each method starts a builder with the given text.
package com.bilibili.api;

public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
