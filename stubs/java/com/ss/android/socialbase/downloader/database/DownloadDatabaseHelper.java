/*
 * Stand-in for the download SDK's database helper (not in the tree): one database file for the
 * download cache; the tables are made by StatementCache from the names the store hands it.
 */
package com.ss.android.socialbase.downloader.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    private static volatile DownloadDatabaseHelper instance;

    private DownloadDatabaseHelper() {
        super(AppContextProvider.getAppContext(), "download_cache.db", null, 1);
    }

    public static DownloadDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadDatabaseHelper.class) {
                if (instance == null) {
                    instance = new DownloadDatabaseHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
