// Stand-in for the request kinds that com.nornenix.ebook.app.widget.marqueeview.SecureSocketClient
// sends (it writes getType() into each request's header). The codes are not in the tree; they
// follow the declaration order, starting at 1.
package com.kotlin.basiclib.widget;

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
