// Stand-in for the image loader's asset file-descriptor fetcher (Glide's
// FileDescriptorAssetPathFetcher), called com.google.common.base.R$styleabletyleable by the copied
// internals: on the tree's asset path fetcher (com.google.gson.v$1) it opens the asset's file
// descriptor and closes it again.
package com.google.common.base;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.google.gson.v$1;

import java.io.IOException;

public class R$styleabletyleable extends v$1<AssetFileDescriptor> {
    public R$styleabletyleable(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public AssetFileDescriptor a(AssetManager assetManager, String path) throws IOException {
        return assetManager.openFd(path);
    }

    @Override
    public void a(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public Class<AssetFileDescriptor> a() {
        return AssetFileDescriptor.class;
    }
}
