/*
 * Binder interface with five calls that take an optional package name and return a flag or a
 * string. Stub.asInterface turns an IBinder into an OpenIdService: it returns the local object
 * when the binder lives in this process and wraps a remote one in Proxy2. Each Proxy2 method
 * writes an interface token decoded from its table, adds any string argument, and sends the Parcel
 * with a fixed transaction code. It then rethrows any remote exception and reads the result. The
 * codes are getOAID 1, isSupport 3, getVAID 4, getAAID 5 and isTrackLimited 6.
 */
package app.openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenIdService extends IInterface {
    boolean isSupport();

    String getOAID();

    String getVAID(String packageName);

    String getAAID(String packageName);

    boolean isTrackLimited(String packageName);

    abstract class Stub extends Binder implements OpenIdService {
        /**
         * Holds 42 entries, and decodeString(0, 42, key) XORs every one with the same key to
         * produce the descriptor string.
         */
        private static short[] encodedChars = {2307, 2319, 2317, 2382, 2330, 2325, 2313, 2382, 2308, 2309, 2326, 2313, 2307, 2309, 2313, 2308, 2323, 2309, 2322, 2326, 2313, 2307, 2309, 2382, 2345, 2340, 2309, 2326, 2313, 2307, 2309, 2313, 2308, 2345, 2318, 2324, 2309, 2322, 2310, 2305, 2307, 2309};

        public static OpenIdService asInterface(IBinder iBind) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (iBind == null) {
                return null;
            }
            // The descriptor is decoded again on every call. A local object registered under a
            // matching descriptor is returned directly, with no Parcel round trip.
            IInterface queryLocalInterface = iBind.queryLocalInterface(decodeString(0, 42, 2400));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdService)) {
                // Any binder that gives no local OpenIdService, including one that returns another
                // interface type, is wrapped in a proxy.
                return new Proxy2(iBind);
            }
            return (OpenIdService) queryLocalInterface;
        }

        public static class Proxy2 implements OpenIdService {
            /**
             * Five 42-entry slices start at 0, 42, 84, 126 and 168. Each method decodes its own
             * slice with its own key, so the slice and key pairs in the methods below must stay
             * matched.
             */
            private static short[] encodedChars = {9729, 9741, 9743, 9804, 9752, 9751, 9739, 9804, 9734, 9735, 9748, 9739, 9729, 9735, 9739, 9734, 9745, 9735, 9744, 9748, 9739, 9729, 9735, 9804, 9771, 9766, 9735, 9748, 9739, 9729, 9735, 9739, 9734, 9771, 9740, 9750, 9735, 9744, 9732, 9731, 9729, 9735, 28338, 28350, 28348, 28415, 28331, 28324, 28344, 28415, 28341, 28340, 28327, 28344, 28338, 28340, 28344, 28341, 28322, 28340, 28323, 28327, 28344, 28338, 28340, 28415, 28312, 28309, 28340, 28327, 28344, 28338, 28340, 28344, 28341, 28312, 28351, 28325, 28340, 28323, 28343, 28336, 28338, 28340, -460, -456, -454, -391, -467, -478, -450, -391, -461, -462, -479, -450, -460, -462, -450, -461, -476, -462, -475, -479, -450, -460, -462, -391, -482, -493, -462, -479, -450, -460, -462, -450, -461, -482, -455, -477, -462, -475, -463, -458, -460, -462, 5310, 5298, 5296, 5363, 5287, 5288, 5300, 5363, 5305, 5304, 5291, 5300, 5310, 5304, 5300, 5305, 5294, 5304, 5295, 5291, 5300, 5310, 5304, 5363, 5268, 5273, 5304, 5291, 5300, 5310, 5304, 5300, 5305, 5268, 5299, 5289, 5304, 5295, 5307, 5308, 5310, 5304, -12466, -12478, -12480, -12541, -12457, -12456, -12476, -12541, -12471, -12472, -12453, -12476, -12466, -12472, -12476, -12471, -12450, -12472, -12449, -12453, -12476, -12466, -12472, -12541, -12444, -12439, -12472, -12453, -12476, -12466, -12472, -12476, -12471, -12444, -12477, -12455, -12472, -12449, -12469, -12468, -12466, -12472};
            public IBinder mRemote;

            public Proxy2(IBinder remotie) {
                this.mRemote = remotie;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isSupport() {
                try {
                    // Both Parcels come from the system pool. The inner finally returns them after
                    // the reply is read, and also when transact or readException throws.
                    Parcel parcelData = Parcel.obtain();
                    Parcel parcelReply = Parcel.obtain();
                    try {
                        parcelData.writeInterfaceToken(decodeString(168, 210, -12499));
                        // Flags 0 make this a synchronous call that blocks until the remote side
                        // writes the reply.
                        mRemote.transact(3, parcelData, parcelReply, 0);
                        // Must come before reading the result: it throws any exception the remote
                        // side wrote at the head of the reply.
                        parcelReply.readException();
                        // The reply int maps to a boolean, so 0 is false and any other value, such
                        // as 1 or -1, is true.
                        return parcelReply.readInt() != 0;

                    } finally {
                        parcelReply.recycle();
                        parcelData.recycle();
                    }
                } catch (Throwable thrown) {
                    // Lets a checked RemoteException from transact leave this method unchanged
                    // even though the interface declares no checked exceptions.
                    throw rethrow(thrown);
                }
            }

            @Override
            public String getOAID() {
                try {
                    Parcel parcelData = Parcel.obtain();
                    Parcel parcelReply = Parcel.obtain();
                    try {
                        parcelData.writeInterfaceToken(decodeString(84, 126, -425));
                        mRemote.transact(1, parcelData, parcelReply, 0);
                        parcelReply.readException();
                        return parcelReply.readString();
                    } finally {
                        parcelReply.recycle();
                        parcelData.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public String getVAID(String arg2) {
                try {
                    Parcel parcelData = Parcel.obtain();
                    Parcel parcelReply = Parcel.obtain();
                    try {
                        parcelData.writeInterfaceToken(decodeString(126, 168, 5341));
                        // The package name is written after the token. The remote side reads
                        // fields in that order, so swapping these writes would break the call.
                        parcelData.writeString(arg2);
                        mRemote.transact(4, parcelData, parcelReply, 0);
                        parcelReply.readException();
                        return parcelReply.readString();
                    } finally {
                        parcelReply.recycle();
                        parcelData.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public String getAAID(String arg2) {
                try {
                    Parcel parcelData = Parcel.obtain();
                    Parcel parcelReply = Parcel.obtain();
                    try {
                        parcelData.writeInterfaceToken(decodeString(42, 84, 28369));
                        parcelData.writeString(arg2);
                        mRemote.transact(5, parcelData, parcelReply, 0);
                        parcelReply.readException();
                        return parcelReply.readString();
                    } finally {
                        parcelReply.recycle();
                        parcelData.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isTrackLimited(String arg2) {
                try {
                    Parcel parcelData = Parcel.obtain();
                    Parcel parcelReply = Parcel.obtain();
                    try {
                        parcelData.writeInterfaceToken(decodeString(0, 42, 9826));
                        parcelData.writeString(arg2);
                        // Code 6, with the package name as its only argument, and an int reply
                        // read as a flag.
                        mRemote.transact(6, parcelData, parcelReply, 0);
                        parcelReply.readException();
                        return parcelReply.readInt() != 0;
                    } finally {
                        parcelReply.recycle();
                        parcelData.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // XOR-decodes a slice of the encoded table
            private static String decodeString(int start, int end, int key) {
                // The result length is end minus start, so decodeString(126, 168, key) builds 42
                // characters from entries 126 to 167. The char cast keeps the low 16 bits of each
                // XOR.
                char[] charArray = new char[end - start];
                for (int i = 0; i < (end - start); i++) {
                    charArray[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(charArray);
            }

            // Rethrows any throwable without declaring it
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original throwable object is thrown
                // as is. The declared return value is never produced.
                throw (T) thrown;
            }
        }

        // XOR-decodes a slice of the encoded table
        private static String decodeString(int start, int end, int key) {
            // Same slicing as the proxy's decoder, but it reads the Stub table, which has only 42
            // entries, so start and end must stay within that range.
            char[] charArray = new char[end - start];
            for (int i = 0; i < (end - start); i++) {
                charArray[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(charArray);
        }
    }
}
