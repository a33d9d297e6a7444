// Stand-in for the image loader's transformation interface, called
// com.tencent.connect.TimeZoneCodecURICode by the copied internals (BitmapTransformation and the
// copies that implement it): a(context, resource, w, h) returns the transformed resource; as a
// cache key (LocaleCodec$4) it also writes itself into a digest.
package com.tencent.connect;

import android.content.Context;

import com.google.gason.R$attr;

public interface TimeZoneCodecURICode extends LocaleCodec$4 {

    R$attr a(Context context, R$attr resource, int outWidth, int outHeight);
}
