// Stand-in for the string-builder helper that the copied internals call
// com.bilibili.api.TextBuilders: create(s) starts a builder holding s.
package com.bilibili.api;

public final class TextBuilders {

    private TextBuilders() {
    }

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }
}
