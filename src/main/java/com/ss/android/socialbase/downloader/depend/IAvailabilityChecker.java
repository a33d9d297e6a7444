/*
 * Binder IPC contract for one yes/no availability query, in the layout AIDL generates.
 * Stub.asInterface turns an IBinder into an IAvailabilityChecker: it returns the local object when
 * the binder is a same-process Stub, and otherwise wraps the binder in a Proxy. The Proxy sends
 * transaction code 1 with an interface token. Stub.onTransact checks that token, runs the concrete
 * isAvailable and writes the answer back as an int. If the remote side does not handle the call,
 * the Proxy falls back to a static default implementation when one has been set.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAvailabilityChecker extends IInterface {
    boolean isAvailable() throws RemoteException;

    public static abstract class Stub extends Binder implements IAvailabilityChecker {
        /**
         * Stub reads three consecutive 68-entry slices of this table, each with its own key: one
         * for the constructor, one for asInterface and one for onTransact.
         */
        private static short[] encodedStrings = {2820, 2824, 2826, 2889, 2836, 2836, 2889, 2822, 2825, 2819, 2837, 2824, 2830, 2819, 2889, 2836, 2824, 2820, 2830, 2822, 2827, 2821, 2822, 2836, 2818, 2889, 2819, 2824, 2832, 2825, 2827, 2824, 2822, 2819, 2818, 2837, 2889, 2819, 2818, 2839, 2818, 2825, 2819, 2889, 2862, 2851, 2824, 2832, 2825, 2827, 2824, 2822, 2819, 2854, 2830, 2819, 2827, 2862, 2825, 2835, 2818, 2837, 2820, 2818, 2839, 2835, 2824, 2837, 635, 631, 629, 566, 619, 619, 566, 633, 630, 636, 618, 631, 625, 636, 566, 619, 631, 635, 625, 633, 628, 634, 633, 619, 637, 566, 636, 631, 623, 630, 628, 631, 633, 636, 637, 618, 566, 636, 637, 616, 637, 630, 636, 566, 593, 604, 631, 623, 630, 628, 631, 633, 636, 601, 625, 636, 628, 593, 630, 620, 637, 618, 635, 637, 616, 620, 631, 618, -11077, -11081, -11083, -11018, -11093, -11093, -11018, -11079, -11082, -11076, -11094, -11081, -11087, -11076, -11018, -11093, -11081, -11077, -11087, -11079, -11084, -11078, -11079, -11093, -11075, -11018, -11076, -11081, -11089, -11082, -11084, -11081, -11079, -11076, -11075, -11094, -11018, -11076, -11075, -11096, -11075, -11082, -11076, -11018, -11119, -11108, -11081, -11089, -11082, -11084, -11081, -11079, -11076, -11111, -11087, -11076, -11084, -11119, -11082, -11092, -11075, -11094, -11077, -11075, -11096, -11092, -11081, -11094};

        // Decodes the XOR-encoded slice [start, end) of the string table.
        private static String decodeString(int start, int end, int key) {
            // The result has end - start characters, so decodeString(0, 68, 2919) yields 68 of
            // them; start must not exceed end, and end must stay within the table, or the array
            // access throws.
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedStrings[start + index] ^ key);
            }
            return new String(chars);
        }

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly, so same-process callers skip parceling.
            attachInterface(this, decodeString(0, 68, 2919));
        }

        public static IAvailabilityChecker asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString(68, 136, 536));
            // A non-null local interface of another type is not cast; the binder is wrapped in a
            // Proxy instead, just as when no local interface exists.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IAvailabilityChecker)) ? new Proxy(iBinder) : (IAvailabilityChecker) queryLocalInterface;
        }

        public static IAvailabilityChecker getDefaultImpl() {
            // Null until some code assigns Proxy.sDefaultImpl.
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decodeString(136, 204, -11048);
            // Code 1 is the only method; every other code is either the descriptor query or handed
            // to Binder's own handling.
            if (code != 1) {
                // Interface descriptor query
                if (code == 1598968902) {
                    reply.writeString(descriptor);
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface throws if the caller's token differs from the descriptor, so a
            // mismatched call fails before isAvailable runs.
            data.enforceInterface(descriptor);
            boolean isAvailable = isAvailable();
            // The Proxy's readException consumes this header before it reads the boolean, so this
            // write must come first.
            reply.writeNoException();
            // The boolean travels as an int (true as 1, false as 0), and the Proxy treats any
            // nonzero value as true.
            reply.writeInt(isAvailable ? 1 : 0);
            return true;
        }

        public static class Proxy implements IAvailabilityChecker {
            /**
             * Shared by every Proxy and consulted only when transact returns false.
             */
            public static IAvailabilityChecker sDefaultImpl;
            private static short[] encodedStrings = {7195, 7191, 7189, 7254, 7179, 7179, 7254, 7193, 7190, 7196, 7178, 7191, 7185, 7196, 7254, 7179, 7191, 7195, 7185, 7193, 7188, 7194, 7193, 7179, 7197, 7254, 7196, 7191, 7183, 7190, 7188, 7191, 7193, 7196, 7197, 7178, 7254, 7196, 7197, 7176, 7197, 7190, 7196, 7254, 7217, 7228, 7191, 7183, 7190, 7188, 7191, 7193, 7196, 7225, 7185, 7196, 7188, 7217, 7190, 7180, 7197, 7178, 7195, 7197, 7176, 7180, 7191, 7178};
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
            public boolean isAvailable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString(0, 68, 7288));
                    boolean result = false;
                    // When transact returns false and a default exists, the call is delegated to
                    // it instead of reading the reply; with no default, the code goes on to read
                    // the reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isAvailable();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    // Example: a reply int of 1 returns true, and 0 returns false.
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
