/*
 * Binder IPC contract for sending a download failure report (download info, exception and error
 * code) across processes. Stub.asInterface returns the local object for a same-process binder and
 * otherwise wraps the binder in a Proxy. Proxy.reportError writes a presence flag before each of
 * the two nullable parcelables, then the error code, and sends code 1. Stub.onTransact reads those
 * fields back in exactly that order and calls the concrete reportError. The order of writes and
 * reads is the wire format, so a change on one side must be mirrored on the other. When the remote
 * side does not handle the transaction, the call goes to Proxy.sDefaultImpl if it is set.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadErrorCallback extends IInterface {
    void reportError(DownloadInfo downloadInfo, BaseException baseException, int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadErrorCallback {
        /**
         * The Stub decodes three 63-entry slices of this table (0 to 63, 63 to 126 and 126 to
         * 189), each with its own key.
         */
        private static short[] encodedStrings = {5942, 5946, 5944, 6011, 5926, 5926, 6011, 5940, 5947, 5937, 5927, 5946, 5948, 5937, 6011, 5926, 5946, 5942, 5948, 5940, 5945, 5943, 5940, 5926, 5936, 6011, 5937, 5946, 5922, 5947, 5945, 5946, 5940, 5937, 5936, 5927, 6011, 5937, 5936, 5925, 5936, 5947, 5937, 6011, 5916, 5905, 5946, 5922, 5947, 5945, 5946, 5940, 5937, 5908, 5948, 5937, 5945, 5905, 5936, 5925, 5936, 5947, 5937, 5313, 5325, 5327, 5260, 5329, 5329, 5260, 5315, 5324, 5318, 5328, 5325, 5323, 5318, 5260, 5329, 5325, 5313, 5323, 5315, 5326, 5312, 5315, 5329, 5319, 5260, 5318, 5325, 5333, 5324, 5326, 5325, 5315, 5318, 5319, 5328, 5260, 5318, 5319, 5330, 5319, 5324, 5318, 5260, 5355, 5350, 5325, 5333, 5324, 5326, 5325, 5315, 5318, 5347, 5323, 5318, 5326, 5350, 5319, 5330, 5319, 5324, 5318, -10293, -10297, -10299, -10362, -10277, -10277, -10362, -10295, -10298, -10292, -10278, -10297, -10303, -10292, -10362, -10277, -10297, -10293, -10303, -10295, -10300, -10294, -10295, -10277, -10291, -10362, -10292, -10297, -10273, -10298, -10300, -10297, -10295, -10292, -10291, -10278, -10362, -10292, -10291, -10280, -10291, -10298, -10292, -10362, -10271, -10260, -10297, -10273, -10298, -10300, -10297, -10295, -10292, -10263, -10303, -10292, -10300, -10260, -10291, -10280, -10291, -10298, -10292};

        // Decodes the XOR-encoded slice [start, end) of the string table.
        private static String decodeString(int start, int end, int key) {
            // The array holds end - start characters; for slice 0 to 63 that is 63.
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedStrings[start + index] ^ key);
            }
            return new String(chars);
        }

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface hand this object straight back to
            // same-process callers.
            attachInterface(this, decodeString(0, 63, 5973));
        }

        public static IDownloadErrorCallback getDefaultImpl() {
            // The fallback lives on Proxy and is null unless some code assigns it.
            return Proxy.sDefaultImpl;
        }

        public static IDownloadErrorCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString(63, 126, 5282));
            // Only an actual local IDownloadErrorCallback is returned as is; any other case,
            // including no local object, becomes a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDownloadErrorCallback)) ? new Proxy(iBinder) : (IDownloadErrorCallback) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decodeString(126, 189, -10328);
            // Code 1 is the only method; the descriptor query is answered below, and all other
            // codes go to Binder's own handling.
            if (code != 1) {
                // Interface descriptor query
                if (code == 1598968902) {
                    reply.writeString(descriptor);
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(descriptor);
            // Arguments are evaluated left to right: the flag and DownloadInfo first, then the
            // flag and BaseException, then the error code. A flag of 0 yields null and no
            // parcelable is read, mirroring the Proxy.
            reportError(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null, data.readInt());
            // The reply carries only the no-exception header, because reportError returns nothing.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IDownloadErrorCallback {
            /**
             * Static and shared by all proxies; it is used only when transact returns false.
             */
            public static IDownloadErrorCallback sDefaultImpl;
            private static short[] encodedStrings = {3542, 3546, 3544, 3483, 3526, 3526, 3483, 3540, 3547, 3537, 3527, 3546, 3548, 3537, 3483, 3526, 3546, 3542, 3548, 3540, 3545, 3543, 3540, 3526, 3536, 3483, 3537, 3546, 3522, 3547, 3545, 3546, 3540, 3537, 3536, 3527, 3483, 3537, 3536, 3525, 3536, 3547, 3537, 3483, 3580, 3569, 3546, 3522, 3547, 3545, 3546, 3540, 3537, 3572, 3548, 3537, 3545, 3569, 3536, 3525, 3536, 3547, 3537};
            /**
             * This proxy forwards every reportError call to this binder, and asBinder exposes it.
             */
            public IBinder mRemote;

            // Decodes the XOR-encoded slice [start, end) of the string table.
            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[(end - start)];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedStrings[start + index] ^ key);
                }
                return new String(chars);
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void reportError(DownloadInfo downloadInfo, BaseException baseException, int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString(0, 63, 3509));
                    // Example: a null downloadInfo writes just the int 0, so the Stub passes null
                    // and moves straight to the exception's flag.
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        // Flags 0 means an ordinary write rather than a return value.
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (baseException != null) {
                        data.writeInt(1);
                        baseException.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The error code is written last, so it must also be read last in onTransact.
                    data.writeInt(errorCode);
                    // When the remote side handled the call or no default exists, the reply header
                    // is checked and any recorded remote exception is rethrown; otherwise the
                    // default implementation receives the same three arguments.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Recycling happens on each exit path here, not in a finally block, so the
                        // catch below must recycle too before rethrowing.
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    Stub.getDefaultImpl().reportError(downloadInfo, baseException, errorCode);
                    reply.recycle();
                    data.recycle();
                } catch (Throwable th) {
                    // Reached when readException or the default implementation throws; both
                    // parcels go back to the pool before the throwable propagates.
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }
        }
    }
}
