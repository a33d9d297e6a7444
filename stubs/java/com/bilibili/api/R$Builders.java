// Stand-in for the string builder factory that the copied load path calls com.bilibili.api.R$Builders.
package com.bilibili.api;

public final class R$Builders {

    private R$Builders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
