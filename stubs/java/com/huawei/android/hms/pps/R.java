// Stand-in for the image loader's resource-id loader, called com.huawei.android.hms.pps.R by the
// copied internals: it turns a resource id into an android.resource URI and hands it to the URI
// loader it wraps.
package com.huawei.android.hms.pps;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.xa;

import com.google.android.h_2;
import com.xiaomi.push.R$drawable;

public class R<Data> implements h_2 {

    private final Resources resources;
    private final h_2 uriLoader;

    public R(Resources resources, h_2 uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean a(Object model) {
        return true;
    }

    @Override
    public xa.a a(Object model, int width, int height, R$drawable options) {
        Uri uri = resourceUri((Integer) model);
        return uri == null ? null : uriLoader.a(uri, width, height, options);
    }

    private Uri resourceUri(Integer id) {
        try {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/'
                    + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
