// Stand-in for the string-builder helper that the copied library internals name
// com.bilibili.api.R$builders: startBuilder starts a builder with the given text.
package com.bilibili.api;

public final class R$builders {

    private R$builders() {
    }

    public static StringBuilder startBuilder(String value) {
        return new StringBuilder(value);
    }
}
