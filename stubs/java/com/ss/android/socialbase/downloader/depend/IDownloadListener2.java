/* Stand-in for the download SDK's binder interface IDownloadListener2 (not in the tree), which IDownloadService
 * hands across processes: in this process asInterface gives back the local object. */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDownloadListener2 extends IInterface {
    abstract class Stub extends Binder implements IDownloadListener2 {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadListener2";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadListener2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadListener2 ? (IDownloadListener2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
