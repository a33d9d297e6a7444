/*
 * Declares a binder interface through which one process can set or read a path string and read an
 * int array of ids held by another process. PathProviderStub is the receiving side: onTransact
 * maps codes 1, 2 and 3 to setPath, getPath and getIds. It writes results after the exception
 * header. PathProviderProxy is the calling side: for each call it writes an interface token and
 * any argument, makes a blocking transact with the matching code and reads the result back in the
 * same order. The fallback static defaultImpl is used only when transact reports that the code was
 * not handled.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadPathProvider extends IInterface {

    /**
     * Sent with writeString, so a null path reaches the stub as null.
     */
    void setPath(String path) throws RemoteException;

    String getPath() throws RemoteException;

    /**
     * Carried with writeIntArray and createIntArray, so a null array comes back as null, not as an
     * empty array.
     */
    int[] getIds() throws RemoteException;

    /**
     * Service code subclasses this stub to supply the three methods. onTransact unpacks each call
     * and writes the results.
     */
    abstract class PathProviderStub extends Binder implements IDownloadPathProvider {

        public PathProviderStub() {
            // Registers this object under the descriptor from slice [0,70). asInterface can then
            // return it directly within the same process.
            attachInterface(this, decode(0, 70, 7760));
        }

        public static IDownloadPathProvider asInterface(IBinder binder) {

            // A null binder gives null, not a proxy.
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(decode(70, 140, 1572));
            // In the same process the registered local object is returned, so no parcels are made.
            if (iInterface != null && iInterface instanceof IDownloadPathProvider) {
                return (IDownloadPathProvider) iInterface;
            }
            // Otherwise every call is marshalled through the binder.
            return new PathProviderProxy(binder);
        }


        /**
         * Holds 210 entries read as three 70-entry slices: [0,70) for the constructor, [70,140)
         * for asInterface and [140,210) for onTransact, each decoded with its own key.
         */
        private static short[] encoded = new short[] {7731, 7743, 7741, 7806, 7715, 7715, 7806, 7729, 7742, 7732, 7714, 7743, 7737, 7732, 7806, 7715, 7743, 7731, 7737, 7729, 7740, 7730, 7729, 7715, 7733, 7806, 7732, 7743, 7719, 7742, 7740, 7743, 7729, 7732, 7733, 7714, 7806, 7732, 7733, 7712, 7733, 7742, 7732, 7806, 7705, 7700, 7743, 7719, 7742, 7740, 7743, 7729, 7732, 7697, 7737, 7732, 7740, 7709, 7743, 7742, 7737, 7716, 7743, 7714, 7700, 7733, 7712, 7733, 7742, 7732, 1607, 1611, 1609, 1546, 1623, 1623, 1546, 1605, 1610, 1600, 1622, 1611, 1613, 1600, 1546, 1623, 1611, 1607, 1613, 1605, 1608, 1606, 1605, 1623, 1601, 1546, 1600, 1611, 1619, 1610, 1608, 1611, 1605, 1600, 1601, 1622, 1546, 1600, 1601, 1620, 1601, 1610, 1600, 1546, 1645, 1632, 1611, 1619, 1610, 1608, 1611, 1605, 1600, 1637, 1613, 1600, 1608, 1641, 1611, 1610, 1613, 1616, 1611, 1622, 1632, 1601, 1620, 1601, 1610, 1600, -13554, -13566, -13568, -13501, -13538, -13538, -13501, -13556, -13565, -13559, -13537, -13566, -13564, -13559, -13501, -13538, -13566, -13554, -13564, -13556, -13567, -13553, -13556, -13538, -13560, -13501, -13559, -13566, -13542, -13565, -13567, -13566, -13556, -13559, -13560, -13537, -13501, -13559, -13560, -13539, -13560, -13565, -13559, -13501, -13532, -13527, -13566, -13542, -13565, -13567, -13566, -13556, -13559, -13524, -13564, -13559, -13567, -13536, -13566, -13565, -13564, -13543, -13566, -13537, -13527, -13560, -13539, -13560, -13565, -13559};


        // XORs the slice [start, end) of the encoded table with the key
        private static String decode(int start, int end, int key) {
            // For example, decode(140, 210, key) yields 70 chars. Casting the XOR to char keeps
            // the low 16 bits, so negative keys such as the one onTransact passes still work.
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                chars[i] = (char) (PathProviderStub.encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IDownloadPathProvider getDefaultImpl() {
            // Shares the proxy's static field, which is null unless assigned.
            return PathProviderProxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Decoded again on every incoming transaction.
            String descriptor = decode(140, 210, -13459);
            switch (code) {
                // Answers descriptor queries without checking a token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case FIRST_CALL_TRANSACTION:
                    // Checks the caller's interface token and throws SecurityException on a
                    // mismatch. The path string is read only after this check, because it follows
                    // the token.
                    data.enforceInterface(descriptor);
                    setPath(data.readString());
                    reply.writeNoException();
                    return true;
                // The literal 2 has to match the code in the proxy's getPath, and 3 has to match
                // getIds.
                case 2:
                    data.enforceInterface(descriptor);
                    String path = getPath();
                    // The header comes before the value because the proxy reads the exception
                    // first.
                    reply.writeNoException();
                    reply.writeString(path);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    int[] ids = getIds();
                    reply.writeNoException();
                    reply.writeIntArray(ids);
                    return true;
                // Binder returns false for codes it does not recognise, and the proxy then tries
                // defaultImpl.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }


        /**
         * Runs in the client. Each call obtains two parcels, transacts with flags 0 so the call
         * blocks and recycles both parcels in finally.
         */
        public static class PathProviderProxy implements IDownloadPathProvider {
            public static IDownloadPathProvider defaultImpl;
            /**
             * Holds three 70-entry slices, decoded with different keys for the tokens of getPath,
             * setPath and getIds.
             */
            private static short[] encoded = new short[] {9316, 9320, 9322, 9257, 9332, 9332, 9257, 9318, 9321, 9315, 9333, 9320, 9326, 9315, 9257, 9332, 9320, 9316, 9326, 9318, 9323, 9317, 9318, 9332, 9314, 9257, 9315, 9320, 9328, 9321, 9323, 9320, 9318, 9315, 9314, 9333, 9257, 9315, 9314, 9335, 9314, 9321, 9315, 9257, 9294, 9283, 9320, 9328, 9321, 9323, 9320, 9318, 9315, 9286, 9326, 9315, 9323, 9290, 9320, 9321, 9326, 9331, 9320, 9333, 9283, 9314, 9335, 9314, 9321, 9315, 2146, 2158, 2156, 2095, 2162, 2162, 2095, 2144, 2159, 2149, 2163, 2158, 2152, 2149, 2095, 2162, 2158, 2146, 2152, 2144, 2157, 2147, 2144, 2162, 2148, 2095, 2149, 2158, 2166, 2159, 2157, 2158, 2144, 2149, 2148, 2163, 2095, 2149, 2148, 2161, 2148, 2159, 2149, 2095, 2120, 2117, 2158, 2166, 2159, 2157, 2158, 2144, 2149, 2112, 2152, 2149, 2157, 2124, 2158, 2159, 2152, 2165, 2158, 2163, 2117, 2148, 2161, 2148, 2159, 2149, 477, 465, 467, 400, 461, 461, 400, 479, 464, 474, 460, 465, 471, 474, 400, 461, 465, 477, 471, 479, 466, 476, 479, 461, 475, 400, 474, 465, 457, 464, 466, 465, 479, 474, 475, 460, 400, 474, 475, 462, 475, 464, 474, 400, 503, 506, 465, 457, 464, 466, 465, 479, 474, 511, 471, 474, 466, 499, 465, 464, 471, 458, 465, 460, 506, 475, 462, 475, 464, 474};
            public IBinder remote;

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            public PathProviderProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getPath() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token must equal the stub's descriptor for enforceInterface to pass.
                    _data.writeInterfaceToken(PathProviderProxy.decode(0, 70, 9223));
                    // Code 2 is dispatched to getPath by the stub.
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && PathProviderStub.getDefaultImpl() != null) {
                        // The finally block still recycles both parcels after this early return.
                        return PathProviderStub.getDefaultImpl().getPath();
                    }
                    _reply.readException();
                    // Read only after readException, which throws if the stub reported an
                    // exception.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned after finally, because _result is assigned inside the try.
                return _result;
            }

            @Override
            public void setPath(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(PathProviderProxy.decode(70, 140, 2049));
                    _data.writeString(path);
                    // Code 1 equals FIRST_CALL_TRANSACTION, which the stub maps to setPath.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && PathProviderStub.getDefaultImpl() != null) {
                        PathProviderStub.getDefaultImpl().setPath(path);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this proxy.
                return this.remote;
            }

            @Override
            public int[] getIds() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(PathProviderProxy.decode(140, 210, 446));
                    // Code 3 is the stub's getIds case.
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (!_status && PathProviderStub.getDefaultImpl() != null) {
                        return PathProviderStub.getDefaultImpl().getIds();
                    }
                    _reply.readException();
                    // Reads back the array written by writeIntArray, as length then elements.
                    int[] _result = _reply.createIntArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

}
