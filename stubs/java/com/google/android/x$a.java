// Stand-in for the image loader's request options, called com.google.android.x$a by the copied
// internals: it is Glide's RequestOptions; t says the options are locked (the shared defaults).
package com.google.android;

import com.bumptech.glide.request.RequestOptions;

public class x$a extends RequestOptions {
    public boolean t;
}
