// Stand-in for the SDK settings holder that the copied client-report application reads as
// com.google.android.flexbox.FlexboxLayoutManager$AppConfig: the app key it sends with the
// soft-info request. Nothing in the tree sets it, so the request goes without a key.
package com.google.android.flexbox;

import java.util.concurrent.atomic.AtomicReference;

public class FlexboxLayoutManager$AppConfig {

    public static final AtomicReference<String> appkey = new AtomicReference<>();
}
