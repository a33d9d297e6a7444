/* Stand-in for the download SDK's binder interface IDownloadNotifier (not in the tree), which IDownloadService
 * hands across processes: in this process asInterface gives back the local object. */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDownloadNotifier extends IInterface {
    abstract class Stub extends Binder implements IDownloadNotifier {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadNotifier";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadNotifier asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadNotifier ? (IDownloadNotifier) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
