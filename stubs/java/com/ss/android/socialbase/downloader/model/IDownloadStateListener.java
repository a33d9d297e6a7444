/* Stand-in for the download SDK's binder interface IDownloadStateListener (not in the tree), which IDownloadService
 * hands across processes: in this process asInterface gives back the local object. */
package com.ss.android.socialbase.downloader.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDownloadStateListener extends IInterface {
    abstract class Stub extends Binder implements IDownloadStateListener {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.model.IDownloadStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadStateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadStateListener ? (IDownloadStateListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
