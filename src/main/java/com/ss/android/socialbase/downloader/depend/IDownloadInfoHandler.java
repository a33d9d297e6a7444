/*
 * Declares a binder interface for passing a DownloadInfo to another process, either to update it
 * or to get a yes/no check on it. InfoHandlerStub is the receiving side: onTransact reads the
 * transaction code and the parcel, then calls the subclass's updateInfo or checkInfo.
 * InfoHandlerProxy is the calling side: it writes the same layout and sends it through transact.
 * Both sides must agree on the transaction codes, on the interface token and on the order of
 * fields: a presence flag, then the parcelled info. They also agree on the order of the reply: the
 * exception header, then any result.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadInfoHandler extends IInterface {

    /**
     * A null info is sent as a 0 flag, so the stub's updateInfo receives null too.
     */
    void updateInfo(DownloadInfo info) throws RemoteException;

    /**
     * The result crosses the binder as an int, 1 for true and 0 for false.
     */
    boolean checkInfo(DownloadInfo info) throws RemoteException;

    /**
     * Service code subclasses this stub and implements the two methods. The stub is its own
     * Binder, so returning it from a service hands clients a reference they can wrap with
     * asInterface.
     */
    abstract class InfoHandlerStub extends Binder implements IDownloadInfoHandler {

        public InfoHandlerStub() {
            // Registers this object under a descriptor decoded from the first slice of the table.
            // A queryLocalInterface call in the same process with an equal descriptor then returns
            // this object directly.
            attachInterface(this, decode(0, 72, 7650));
        }

        public static IDownloadInfoHandler getDefaultImpl() {
            // Returns the proxy's static fallback, which stays null unless something assigns it.
            return InfoHandlerProxy.defaultImpl;
        }

        public static IDownloadInfoHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the stub's own process this yields the local object, so calls skip parcelling
            // entirely. In another process it yields null.
            IInterface iInterface = binder.queryLocalInterface(decode(72, 144, 7086));
            if (iInterface != null && iInterface instanceof IDownloadInfoHandler) {
                return (IDownloadInfoHandler) iInterface;
            }
            // A remote binder is wrapped, so each call goes through a parcel and transact.
            return new InfoHandlerProxy(binder);
        }


        /**
         * Holds 216 entries read as three 72-entry slices: [0,72) for the constructor, [72,144)
         * for asInterface and [144,216) for onTransact, each with its own key.
         */
        private static short[] encoded = new short[] {7553, 7565, 7567, 7628, 7569, 7569, 7628, 7555, 7564, 7558, 7568, 7565, 7563, 7558, 7628, 7569, 7565, 7553, 7563, 7555, 7566, 7552, 7555, 7569, 7559, 7628, 7558, 7565, 7573, 7564, 7566, 7565, 7555, 7558, 7559, 7568, 7628, 7558, 7559, 7570, 7559, 7564, 7558, 7628, 7595, 7590, 7565, 7573, 7564, 7566, 7565, 7555, 7558, 7585, 7565, 7567, 7570, 7566, 7559, 7574, 7559, 7587, 7563, 7558, 7566, 7594, 7555, 7564, 7558, 7566, 7559, 7568, 7117, 7105, 7107, 7040, 7133, 7133, 7040, 7119, 7104, 7114, 7132, 7105, 7111, 7114, 7040, 7133, 7105, 7117, 7111, 7119, 7106, 7116, 7119, 7133, 7115, 7040, 7114, 7105, 7129, 7104, 7106, 7105, 7119, 7114, 7115, 7132, 7040, 7114, 7115, 7134, 7115, 7104, 7114, 7040, 7143, 7146, 7105, 7129, 7104, 7106, 7105, 7119, 7114, 7149, 7105, 7107, 7134, 7106, 7115, 7130, 7115, 7151, 7111, 7114, 7106, 7142, 7119, 7104, 7114, 7106, 7115, 7132, -10590, -10578, -10580, -10513, -10574, -10574, -10513, -10592, -10577, -10587, -10573, -10578, -10584, -10587, -10513, -10574, -10578, -10590, -10584, -10592, -10579, -10589, -10592, -10574, -10588, -10513, -10587, -10578, -10570, -10577, -10579, -10578, -10592, -10587, -10588, -10573, -10513, -10587, -10588, -10575, -10588, -10577, -10587, -10513, -10616, -10619, -10578, -10570, -10577, -10579, -10578, -10592, -10587, -10622, -10578, -10580, -10575, -10579, -10588, -10571, -10588, -10624, -10584, -10587, -10579, -10615, -10592, -10577, -10587, -10579, -10588, -10573};


        // XORs the slice [start, end) of the encoded table with the key
        private static String decode(int start, int end, int key) {
            // The output length is end - start, so decode(0, 72, key) builds 72 chars. The XOR
            // result is cast to char, which keeps the low 16 bits, so negative keys also give
            // valid chars.
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                chars[i] = (char) (InfoHandlerStub.encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by both cases and left null when the sender's flag is 0.
            DownloadInfo downloadInfo = null;
            String descriptor = decode(144, 216, -10559);
            switch (code) {
                // A descriptor query is answered without enforceInterface, because it carries no
                // token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case FIRST_CALL_TRANSACTION:
                    // Reads the token that the proxy wrote with writeInterfaceToken and throws
                    // SecurityException if it differs from the descriptor. It must come first
                    // because the token precedes the payload.
                    data.enforceInterface(descriptor);
                    if (data.readInt() != 0) {
                        downloadInfo = (DownloadInfo) DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    updateInfo(downloadInfo);
                    // The exception header goes before any result, because the proxy calls
                    // readException before reading values.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    if (data.readInt() != 0) {
                        downloadInfo = (DownloadInfo) DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    boolean info = checkInfo(downloadInfo);
                    reply.writeNoException();
                    // Written after the header to match the proxy, which reads readInt() != 0 only
                    // after readException.
                    reply.writeInt(info ? 1 : 0);
                    return true;
                default:
                    // Unknown codes fall to Binder, which returns false for codes it does not
                    // handle. That false is what the proxy sees as a failed transact.
                    return super.onTransact(code, data, reply, flags);
            }

        }

        /**
         * Runs in the client. Each method fills a fresh parcel, makes a blocking transact and
         * reads the reply.
         */
        public static class InfoHandlerProxy implements IDownloadInfoHandler {
            /**
             * Fallback called in place of the remote when transact returns false.
             */
            public static IDownloadInfoHandler defaultImpl;
            /**
             * Holds two 72-entry slices with separate keys, one for each method's interface token.
             */
            private static short[] encoded = new short[] {8968, 8964, 8966, 9029, 8984, 8984, 9029, 8970, 8965, 8975, 8985, 8964, 8962, 8975, 9029, 8984, 8964, 8968, 8962, 8970, 8967, 8969, 8970, 8984, 8974, 9029, 8975, 8964, 8988, 8965, 8967, 8964, 8970, 8975, 8974, 8985, 9029, 8975, 8974, 8987, 8974, 8965, 8975, 9029, 8994, 9007, 8964, 8988, 8965, 8967, 8964, 8970, 8975, 9000, 8964, 8966, 8987, 8967, 8974, 8991, 8974, 9002, 8962, 8975, 8967, 8995, 8970, 8965, 8975, 8967, 8974, 8985, 2439, 2443, 2441, 2506, 2455, 2455, 2506, 2437, 2442, 2432, 2454, 2443, 2445, 2432, 2506, 2455, 2443, 2439, 2445, 2437, 2440, 2438, 2437, 2455, 2433, 2506, 2432, 2443, 2451, 2442, 2440, 2443, 2437, 2432, 2433, 2454, 2506, 2432, 2433, 2452, 2433, 2442, 2432, 2506, 2477, 2464, 2443, 2451, 2442, 2440, 2443, 2437, 2432, 2471, 2443, 2441, 2452, 2440, 2433, 2448, 2433, 2469, 2445, 2432, 2440, 2476, 2437, 2442, 2432, 2440, 2433, 2454};
            public IBinder remote;


            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            public InfoHandlerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void updateInfo(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // This token must equal the descriptor the stub enforces, or the stub throws
                    // SecurityException.
                    _data.writeInterfaceToken(InfoHandlerProxy.decode(0, 72, 9067));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes the call wait for the reply. Code 1 equals
                    // FIRST_CALL_TRANSACTION, which the stub maps to updateInfo.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    // The fallback is used only when the remote did not handle the code and a
                    // default implementation is set.
                    if (!_status && InfoHandlerStub.getDefaultImpl() != null) {
                        InfoHandlerStub.getDefaultImpl().updateInfo(downloadInfo);
                        return;
                    }
                    // Rethrows, on this side, any exception the stub wrote into the reply.
                    _reply.readException();
                } finally {
                    // Runs on every exit path, including the early return and exceptions, so both
                    // obtained parcels always go back to the pool.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder rather than this, so asInterface(asBinder()) builds a
                // proxy over the same remote.
                return this.remote;
            }

            @Override
            public boolean checkInfo(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(InfoHandlerProxy.decode(72, 144, 2532));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && InfoHandlerStub.getDefaultImpl() != null) {
                        return InfoHandlerStub.getDefaultImpl().checkInfo(downloadInfo);
                    }
                    _reply.readException();
                    boolean _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

        }
    }
}
