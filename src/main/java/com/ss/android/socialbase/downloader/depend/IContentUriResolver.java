/*
 * Binder IPC contract that turns two strings into a Uri, built like the availability interface in
 * this package. Stub.asInterface gives same-process callers the local object and wraps remote
 * binders in a Proxy. Proxy.resolveUri writes a token and both strings in order, then sends code
 * 1. Stub.onTransact reads the strings back in that same order, calls the concrete resolveUri, and
 * returns the Uri behind an int presence flag so that null can cross the boundary. An unhandled
 * transaction falls back to Proxy.sDefaultImpl if it is set.
 */
package com.ss.android.socialbase.downloader.depend;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IContentUriResolver extends IInterface {
    Uri resolveUri(String first, String second) throws RemoteException;

    public static abstract class Stub extends Binder implements IContentUriResolver {
        /**
         * The Stub takes three 69-entry slices of this table, each with its own key, for the
         * constructor, asInterface and onTransact.
         */
        private static short[] encodedStrings = {3420, 3408, 3410, 3345, 3404, 3404, 3345, 3422, 3409, 3419, 3405, 3408, 3414, 3419, 3345, 3404, 3408, 3420, 3414, 3422, 3411, 3421, 3422, 3404, 3418, 3345, 3419, 3408, 3400, 3409, 3411, 3408, 3422, 3419, 3418, 3405, 3345, 3419, 3418, 3407, 3418, 3409, 3419, 3345, 3446, 3451, 3408, 3400, 3409, 3411, 3408, 3422, 3419, 3454, 3414, 3419, 3411, 3449, 3414, 3411, 3418, 3439, 3405, 3408, 3401, 3414, 3419, 3418, 3405, 6687, 6675, 6673, 6738, 6671, 6671, 6738, 6685, 6674, 6680, 6670, 6675, 6677, 6680, 6738, 6671, 6675, 6687, 6677, 6685, 6672, 6686, 6685, 6671, 6681, 6738, 6680, 6675, 6667, 6674, 6672, 6675, 6685, 6680, 6681, 6670, 6738, 6680, 6681, 6668, 6681, 6674, 6680, 6738, 6709, 6712, 6675, 6667, 6674, 6672, 6675, 6685, 6680, 6717, 6677, 6680, 6672, 6714, 6677, 6672, 6681, 6700, 6670, 6675, 6666, 6677, 6680, 6681, 6670, -14397, -14385, -14387, -14450, -14381, -14381, -14450, -14399, -14386, -14396, -14382, -14385, -14391, -14396, -14450, -14381, -14385, -14397, -14391, -14399, -14388, -14398, -14399, -14381, -14395, -14450, -14396, -14385, -14377, -14386, -14388, -14385, -14399, -14396, -14395, -14382, -14450, -14396, -14395, -14384, -14395, -14386, -14396, -14450, -14359, -14364, -14385, -14377, -14386, -14388, -14385, -14399, -14396, -14367, -14391, -14396, -14388, -14362, -14391, -14388, -14395, -14352, -14382, -14385, -14378, -14391, -14396, -14395, -14382};

        // Decodes the XOR-encoded slice [start, end) of the string table.
        private static String decodeString(int start, int end, int key) {
            // The output length is end - start, so slice 69 to 138 decodes to 69 characters.
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedStrings[start + index] ^ key);
            }
            return new String(chars);
        }

        public Stub() {
            // The descriptor attached here is what queryLocalInterface matches in order to return
            // this object without a Proxy.
            attachInterface(this, decodeString(0, 69, 3391));
        }

        public static IContentUriResolver getDefaultImpl() {
            // Returns the static fallback held on Proxy; it stays null unless assigned elsewhere.
            return Proxy.sDefaultImpl;
        }

        public static IContentUriResolver asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString(69, 138, 6780));
            // Anything that is not a matching local IContentUriResolver, including a null local
            // result, gets a new Proxy around the binder.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IContentUriResolver)) ? new Proxy(iBinder) : (IContentUriResolver) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decodeString(138, 207, -14432);
            // Transaction 1 is resolveUri; the descriptor query and all unknown codes are answered
            // by the branch below.
            if (code != 1) {
                // Interface descriptor query
                if (code == 1598968902) {
                    reply.writeString(descriptor);
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            // A token that does not match the descriptor makes enforceInterface throw before any
            // argument is read.
            data.enforceInterface(descriptor);
            // Java evaluates arguments left to right, so the first readString fills the first
            // parameter, matching the Proxy's write order.
            Uri resolveUri = resolveUri(data.readString(), data.readString());
            reply.writeNoException();
            // The presence flag is 1 when a Uri follows and 0 for null; flag 1 passed to
            // writeToParcel is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Uri as a
            // return value.
            if (resolveUri != null) {
                reply.writeInt(1);
                resolveUri.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        public static class Proxy implements IContentUriResolver {
            public static IContentUriResolver sDefaultImpl;
            private static short[] encodedStrings = {7459, 7471, 7469, 7534, 7475, 7475, 7534, 7457, 7470, 7460, 7474, 7471, 7465, 7460, 7534, 7475, 7471, 7459, 7465, 7457, 7468, 7458, 7457, 7475, 7461, 7534, 7460, 7471, 7479, 7470, 7468, 7471, 7457, 7460, 7461, 7474, 7534, 7460, 7461, 7472, 7461, 7470, 7460, 7534, 7433, 7428, 7471, 7479, 7470, 7468, 7471, 7457, 7460, 7425, 7465, 7460, 7468, 7430, 7465, 7468, 7461, 7440, 7474, 7471, 7478, 7465, 7460, 7461, 7474};
            /**
             * Every resolveUri call on this proxy is sent over this binder, and asBinder returns
             * it.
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
            public Uri resolveUri(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because the Stub's enforceInterface reads it
                    // before the strings.
                    data.writeInterfaceToken(decodeString(0, 69, 7488));
                    data.writeString(first);
                    data.writeString(second);
                    // A false return means the remote side did not handle code 1; the call then
                    // goes to the default implementation if one exists, and otherwise on to the
                    // reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().resolveUri(first, second);
                    }
                    reply.readException();
                    // Example: a reply flag of 0 yields null without touching the rest of the
                    // parcel, while 1 rebuilds the Uri through Uri.CREATOR.
                    return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both pooled parcels are recycled on every exit, including the delegated
                    // return and thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
