/*
 * Defines a Binder interface with four calls (a support check and three string queries, one taking
 * a string argument), along with the stub-side factory and a proxy that marshals each call. A
 * caller hands the IBinder from a bound service to OaidStub.asInterface. That returns a
 * same-process implementation when one is registered under the decoded descriptor, and otherwise
 * wraps the binder in OaidProxy. Each proxy method writes an interface token and its arguments
 * into a request parcel, runs a blocking transaction with a fixed code, rethrows any remote
 * exception and reads one reply value.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {
    boolean isSupported() throws RemoteException;

    String getOAID() throws RemoteException;

    String getVAID() throws RemoteException;

    String getAAID(String paramString) throws RemoteException;

    abstract class OaidStub extends Binder implements OaidInterface {
        /**
         * Encoded text: decodeString rebuilds a string by XORing a slice of these values with a
         * key.
         */
        private static short[] encodedChars = {1357, 1345, 1347, 1280, 1359, 1344, 1354, 1372, 1345, 1351, 1354, 1280, 1357, 1372, 1355, 1359, 1370, 1345, 1372, 1280, 1383, 1354, 1373, 1405, 1371, 1374, 1374, 1346, 1351, 1355, 1372};

        /**
         * Returns the characters from index i up to but not including i1, each XORed with i2; for
         * example (0, 31, key) yields a 31-character string, while i1 smaller than i gives a
         * negative array size and throws.
         */
        private static String decodeString(int i, int i1, int i2) {
            char[] cs = new char[i1 - i];
            for (int i3 = 0; i3 < i1 - i; i3++) {
                cs[i3] = (char) (encodedChars[i + i3] ^ i2);
            }
            return new String(cs);
        }

        public static OaidInterface asInterface(IBinder binder) {
            // A null binder maps to null rather than a proxy, so callers must check the result.
            if (binder == null)
                return null;
            // queryLocalInterface returns non-null only when the binder lives in this process and
            // was registered with the same descriptor string.
            IInterface iInterface = binder.queryLocalInterface(decodeString(0, 31, 1326));
            if (iInterface != null && iInterface instanceof OaidInterface)
                return (OaidInterface) iInterface;
            // For a remote or mismatched binder, every call goes through transact on the wrapped
            // binder.
            return new OaidProxy(binder);
        }

        public static class OaidProxy implements OaidInterface {
            /**
             * Four 31-value slices, each encoded with its own key; each proxy method decodes one
             * slice as its interface token.
             */
            private static short[] encodedChars = {26909, 26897, 26899, 26960, 26911, 26896, 26906, 26892, 26897, 26903, 26906, 26960, 26909, 26892, 26907, 26911, 26890, 26897, 26892, 26960, 26935, 26906, 26893, 26925, 26891, 26894, 26894, 26898, 26903, 26907, 26892, -10480, -10468, -10466, -10403, -10478, -10467, -10473, -10495, -10468, -10470, -10473, -10403, -10480, -10495, -10474, -10478, -10489, -10468, -10495, -10403, -10438, -10473, -10496, -10464, -10490, -10493, -10493, -10465, -10470, -10474, -10495, 7062, 7066, 7064, 7131, 7060, 7067, 7057, 7047, 7066, 7068, 7057, 7131, 7062, 7047, 7056, 7060, 7041, 7066, 7047, 7131, 7100, 7057, 7046, 7078, 7040, 7045, 7045, 7065, 7068, 7056, 7047, 2276, 2280, 2282, 2217, 2278, 2281, 2275, 2293, 2280, 2286, 2275, 2217, 2276, 2293, 2274, 2278, 2291, 2280, 2293, 2217, 2254, 2275, 2292, 2260, 2290, 2295, 2295, 2283, 2286, 2274, 2293};

            private static String decodeString(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) (encodedChars[i + i3] ^ i2);
                }
                return new String(cs);
            }

            /**
             * The binder every transaction is sent to; asBinder hands it back unchanged.
             */
            public IBinder remote;

            public OaidProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getAAID(String str) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The receiving side can check this token with enforceInterface before it
                    // reads the argument written next.
                    parcel1.writeInterfaceToken(decodeString(0, 31, 27006));
                    parcel1.writeString(str);
                    // Code 5 selects the method on the receiving side; flags 0 make the call block
                    // until the reply parcel is filled.
                    this.remote.transact(5, parcel1, parcel2, 0);
                    // Rethrows an exception written by the remote side before any result is read.
                    parcel2.readException();
                    String str1 = parcel2.readString();
                    return str1;
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public String getOAID() throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // Code 3 with the token from the second slice; no arguments follow the token.
                    parcel1.writeInterfaceToken(decodeString(31, 62, -10381));
                    this.remote.transact(3, parcel1, parcel2, 0);
                    parcel2.readException();
                    String str = parcel2.readString();
                    return str;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public String getVAID() throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // Code 4 with the token from the third slice.
                    parcel1.writeInterfaceToken(decodeString(62, 93, 7157));
                    this.remote.transact(4, parcel1, parcel2, 0);
                    parcel2.readException();
                    String str = parcel2.readString();
                    return str;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public boolean isSupported() throws RemoteException {
                boolean bool = true;
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // Code 1 with the token from the last slice.
                    parcel1.writeInterfaceToken(decodeString(93, 124, 2183));
                    this.remote.transact(1, parcel1, parcel2, 0);
                    parcel2.readException();
                    // The reply carries the flag as an int: any non-zero value, such as 1, gives
                    // true, and 0 gives false.
                    if (parcel2.readInt() != 0) {
                        return bool;
                    } else {
                        return false;
                    }
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }
        }
    }
}
