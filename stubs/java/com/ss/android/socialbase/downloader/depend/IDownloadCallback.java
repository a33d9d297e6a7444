/* Stand-in for the download SDK's binder interface IDownloadCallback (not in the tree), which IDownloadService
 * hands across processes: in this process asInterface gives back the local object. */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDownloadCallback extends IInterface {
    abstract class Stub extends Binder implements IDownloadCallback {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadCallback ? (IDownloadCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
