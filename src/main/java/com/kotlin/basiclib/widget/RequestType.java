package com.kotlin.basiclib.widget;

/**
 * The kinds of request the socket client sends. Each goes out as its type code, the int written
 * right after the header.
 */
public enum RequestType {
    GETSOFTINFO(1),
    VERIFTCARD(2);

    private final int type;

    RequestType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
