/* Stand-in for the download SDK's binder interface IDownloadTaskHandler (not in the tree), which IDownloadService
 * hands across processes: in this process asInterface gives back the local object. */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDownloadTaskHandler extends IInterface {
    abstract class Stub extends Binder implements IDownloadTaskHandler {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadTaskHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadTaskHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadTaskHandler ? (IDownloadTaskHandler) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
