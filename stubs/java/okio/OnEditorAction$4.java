// Stand-in for the image loader's media-store thumbnail fetcher (Glide's ThumbFetcher), called
// okio.OnEditorAction$4 by the copied media-store loader: it looks the thumbnail's file up through
// the query it was given and hands a stream of it to the load callback (null when there is none).
package okio;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.t7;
import android.text.TextUtils;

import androidx.core.h$c;

import com.taobao.accs.m_2;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class OnEditorAction$4 implements h$c {
    private final Uri mediaStoreImageUri;
    private final OnEditorAction$1 query;
    private final ContentResolver contentResolver;
    private InputStream inputStream;

    OnEditorAction$4(Uri mediaStoreImageUri, OnEditorAction$1 query, ContentResolver contentResolver) {
        this.mediaStoreImageUri = mediaStoreImageUri;
        this.query = query;
        this.contentResolver = contentResolver;
    }

    public static OnEditorAction$4 a(Context context, Uri uri, OnEditorAction$1 query) {
        return new OnEditorAction$4(uri, query, context.getContentResolver());
    }

    @Override
    public Class a() {
        return InputStream.class;
    }

    @Override
    public void a(m_2 priority, t7.a callback) {
        try {
            inputStream = openThumbInputStream();
        } catch (FileNotFoundException e) {
            callback.a(e);
            return;
        }
        callback.a(inputStream);
    }

    private InputStream openThumbInputStream() throws FileNotFoundException {
        String path = null;
        Cursor cursor = query.a(mediaStoreImageUri);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        return contentResolver.openInputStream(Uri.fromFile(file));
    }

    @Override
    public void b() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // Ignored: the stream is no longer needed.
            }
        }
    }

    @Override
    public void c() {
    }

    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
        return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL;
    }
}
