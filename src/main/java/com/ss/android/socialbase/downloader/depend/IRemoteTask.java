/*
 * Declares a binder interface with one no-argument call, execute, so one process can run an action
 * inside another. RemoteTaskStub is the receiving side and calls execute when transaction code 1
 * arrives. RemoteTaskProxy is the calling side: it sends the interface token with a blocking
 * transact and then checks the reply for an exception. If the remote reports the code as
 * unhandled, it calls the static defaultImpl when one is set.
 */
package com.ss.android.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteTask extends IInterface {

    void execute() throws RemoteException;

    /**
     * The service side subclasses this stub to supply execute. Since it is a Binder, it can be
     * handed across processes.
     */
    abstract class RemoteTaskStub extends Binder implements IRemoteTask {

        public RemoteTaskStub() {
            // Registers this object under the descriptor from slice [0,74), so asInterface in the
            // same process returns it unwrapped.
            attachInterface(this, decode(0, 74, 5738));
        }

        public static IRemoteTask asInterface(IBinder binder) {

            if (binder == null) {
                return null;
            }
            // A non-null result is the local object, which is called directly.
            IInterface iInterface = binder.queryLocalInterface(decode(74, 148, 9570));
            if (iInterface != null && iInterface instanceof IRemoteTask) {
                return (IRemoteTask) iInterface;
            }
            // Remote binders get a proxy that marshals each execute call.
            return new RemoteTaskProxy(binder);
        }


        /**
         * Holds 222 entries read as three 74-entry slices, one each for the constructor,
         * asInterface and onTransact, each with a distinct key.
         */
        private static short[] encoded = new short[] {5641, 5637, 5639, 5700, 5657, 5657, 5700, 5643, 5636, 5646, 5656, 5637, 5635, 5646, 5700, 5657, 5637, 5641, 5635, 5643, 5638, 5640, 5643, 5657, 5647, 5700, 5646, 5637, 5661, 5636, 5638, 5637, 5643, 5646, 5647, 5656, 5700, 5646, 5647, 5658, 5647, 5636, 5646, 5700, 5667, 5678, 5637, 5661, 5636, 5638, 5637, 5643, 5646, 5678, 5635, 5657, 5633, 5689, 5658, 5643, 5641, 5647, 5675, 5635, 5646, 5638, 5673, 5643, 5638, 5638, 5640, 5643, 5641, 5633, 9473, 9485, 9487, 9548, 9489, 9489, 9548, 9475, 9484, 9478, 9488, 9485, 9483, 9478, 9548, 9489, 9485, 9473, 9483, 9475, 9486, 9472, 9475, 9489, 9479, 9548, 9478, 9485, 9493, 9484, 9486, 9485, 9475, 9478, 9479, 9488, 9548, 9478, 9479, 9490, 9479, 9484, 9478, 9548, 9515, 9510, 9485, 9493, 9484, 9486, 9485, 9475, 9478, 9510, 9483, 9489, 9481, 9521, 9490, 9475, 9473, 9479, 9507, 9483, 9478, 9486, 9505, 9475, 9486, 9486, 9472, 9475, 9473, 9481, -10490, -10486, -10488, -10421, -10474, -10474, -10421, -10492, -10485, -10495, -10473, -10486, -10484, -10495, -10421, -10474, -10486, -10490, -10484, -10492, -10487, -10489, -10492, -10474, -10496, -10421, -10495, -10486, -10478, -10485, -10487, -10486, -10492, -10495, -10496, -10473, -10421, -10495, -10496, -10475, -10496, -10485, -10495, -10421, -10452, -10463, -10486, -10478, -10485, -10487, -10486, -10492, -10495, -10463, -10484, -10474, -10482, -10442, -10475, -10492, -10490, -10496, -10460, -10484, -10495, -10487, -10458, -10492, -10487, -10487, -10489, -10492, -10490, -10482};


        // XORs the slice [start, end) of the encoded table with the key
        private static String decode(int start, int end, int key) {
            // The chars built number end - start, for example 74 for decode(148, 222, key). The
            // cast to char keeps the low 16 bits of the XOR.
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                chars[i] = (char) (RemoteTaskStub.encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IRemoteTask getDefaultImpl() {
            // Null unless the proxy's static field has been assigned.
            return RemoteTaskProxy.defaultImpl;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decode(148, 222, -10395);
            switch (code) {
                // Answers the descriptor query without reading a token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case FIRST_CALL_TRANSACTION:
                    // Throws SecurityException if the caller's token differs from the decoded
                    // descriptor, so execute never runs for a mismatched caller.
                    data.enforceInterface(descriptor);
                    execute();
                    // Written after execute returns, so the blocking proxy call waits for execute
                    // to finish.
                    reply.writeNoException();
                    return true;
                default:
                    // Any other code falls to Binder, which returns false for codes it does not
                    // handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }


        /**
         * Runs in the client and wraps the remote binder given to its constructor.
         */
        public static class RemoteTaskProxy implements IRemoteTask {
            public static IRemoteTask defaultImpl;
            /**
             * A single 74-entry slice, used for the token of execute.
             */
            private static short[] encoded = new short[] {4324, 4328, 4330, 4265, 4340, 4340, 4265, 4326, 4329, 4323, 4341, 4328, 4334, 4323, 4265, 4340, 4328, 4324, 4334, 4326, 4331, 4325, 4326, 4340, 4322, 4265, 4323, 4328, 4336, 4329, 4331, 4328, 4326, 4323, 4322, 4341, 4265, 4323, 4322, 4343, 4322, 4329, 4323, 4265, 4302, 4291, 4328, 4336, 4329, 4331, 4328, 4326, 4323, 4291, 4334, 4340, 4332, 4308, 4343, 4326, 4324, 4322, 4294, 4334, 4323, 4331, 4292, 4326, 4331, 4331, 4325, 4326, 4324, 4332};
            public IBinder remote;

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    chars[i] = (char) (RemoteTaskProxy.encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            public RemoteTaskProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote so the binder identity is preserved.
                return this.remote;
            }

            @Override
            public void execute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must equal the descriptor the stub enforces.
                    _data.writeInterfaceToken(RemoteTaskProxy.decode(0, 74, 4231));
                    // Code 1 equals FIRST_CALL_TRANSACTION, the stub's execute case. Flags 0 make
                    // the call wait for execute to finish.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && RemoteTaskStub.getDefaultImpl() != null) {
                        RemoteTaskStub.getDefaultImpl().execute();
                        return;
                    }
                    // Rethrows on this side any exception the stub wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

}
