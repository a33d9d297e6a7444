// Stand-in for the string-builder helper that the copied library internals name
// com.bilibili.api.R$strings: builderOf starts a builder with the given text.
package com.bilibili.api;

public final class R$strings {

    private R$strings() {
    }

    public static StringBuilder builderOf(String value) {
        return new StringBuilder(value);
    }
}
