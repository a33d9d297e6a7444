// Stand-in for the image loader's URL model type (Glide's GlideUrl), called com.taobao.accs.r by the
// copied internals: it hands on to the served GlideUrl and serves as the load's cache key.
package com.taobao.accs;

import com.bumptech.glide.load.model.GlideUrl;
import com.tencent.connect.LocaleCodec$4;

import java.security.MessageDigest;

public class r extends GlideUrl implements LocaleCodec$4 {

    public r(String url) {
        super(url);
    }

    @Override
    public void a(MessageDigest messageDigest) {
        updateDiskCacheKey(messageDigest);
    }
}
