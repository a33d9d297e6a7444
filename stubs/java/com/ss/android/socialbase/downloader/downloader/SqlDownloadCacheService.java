/*
 * Stand-in for the download SDK's cache service (not in the tree): a bound service whose binder is
 * the tree's SqliteDownloadStore, loaded from the database when the service starts.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.database.SqliteDownloadStore;

public class SqlDownloadCacheService extends Service {
    private SqliteDownloadStore store;

    public static void bindCacheService(Context context, ServiceConnection connection) {
        if (context == null || connection == null) {
            return;
        }
        context.bindService(new Intent(context, SqlDownloadCacheService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (store == null) {
            store = new SqliteDownloadStore(true);
        }
        return store;
    }
}
