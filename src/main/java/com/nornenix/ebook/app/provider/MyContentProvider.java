package com.nornenix.ebook.app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.litepal.LitePal;

public class MyContentProvider extends ContentProvider {
    private static short[] encoded = {5828, 15212, 15226, 15219, 15226, 15228, 15211, 15167, 15157, 15167, 15225, 15213,
            15216, 15218, 15167, 2392, 2319, 2320, 2333, 2314, 2333, 2392};

    // Strings are stored XOR-masked; decodes the range [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @NonNull String[] projection, @NonNull String selection,
                        @NonNull String[] selectionArgs, @NonNull String sortOrder) {
        Cursor cursor = null;
        try {
            String str = uri.getPath().replace(decode(0, 1, 5867), "");
            String sql;
            if (TextUtils.isEmpty(selection)) {
                sql = decode(1, 15, 15135) + str;
            } else {
                sql = decode(1, 15, 15135) + str + decode(15, 22, 2424) + selection;
            }
            cursor = LitePal.getDatabase().rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }
}
