// Stand-in for the image loader's media-store video thumbnail loader (Glide's
// MediaStoreVideoThumbLoader), called com.google.protobuf.R$drawable by the copied internals: it
// takes content://media URIs of videos and, for thumbnail sizes, loads the video's mini thumbnail
// through the media-store thumbnail fetcher.
package com.google.protobuf;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.xa;

import com.bilibili.live.l_2;
import com.google.android.h_2;

import okio.OnEditorAction$1;
import okio.OnEditorAction$4;

public class R$drawable implements h_2 {

    private final Context context;

    public R$drawable(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean a(Object model) {
        Uri uri = (Uri) model;
        return l_2.a(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public xa.a a(Object model, int width, int height, com.xiaomi.push.R$drawable options) {
        Uri uri = (Uri) model;
        if (!l_2.a(width, height)) {
            return null;
        }
        return new xa.a<>(new com.google.android.R$layout(uri),
                OnEditorAction$4.a(context, uri, new VideoThumbQuery(context.getContentResolver())));
    }

    // Asks the media store for the mini thumbnail of the video a content URI names.
    static class VideoThumbQuery extends OnEditorAction$1 {
        private static final String[] PATH_PROJECTION = {MediaStore.Video.Thumbnails.DATA};
        private static final String PATH_SELECTION = MediaStore.Video.Thumbnails.KIND + " = "
                + MediaStore.Video.Thumbnails.MINI_KIND + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID
                + " = ?";

        private final ContentResolver contentResolver;

        VideoThumbQuery(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public Cursor a(Uri uri) {
            String videoId = uri.getLastPathSegment();
            return contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    PATH_PROJECTION, PATH_SELECTION, new String[] {videoId}, null);
        }
    }
}
