/*
 * Binder interface for one callback, putMaps, which carries two maps across processes. Stub is the
 * receiving side: transaction code 1 checks the interface token, reads two HashMaps with its own
 * class loader, and calls putMaps. It also answers the interface-descriptor query. Proxy2 is the
 * sending side: it writes the token and both maps into a Parcel and transacts code 1. When
 * transact returns false and a defaultImpl is registered, it falls back to that default.
 * asInterface returns the local object when the binder lives in the same process, and otherwise
 * wraps the binder in Proxy2.
 */
package com.ss.android.socialbase.downloader.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ICacheCallback extends IInterface {

    void putMaps(Map parramMap1, Map parramMap2) throws RemoteException;

    /**
     * Subclasses supply putMaps. The constructor registers the instance as the binder's local
     * interface under the descriptor.
     */
    abstract class Stub extends Binder implements ICacheCallback {
        private static short[] encodedChars = {928, 940, 942, 1005, 944, 944, 1005, 930, 941, 935, 945, 940, 938, 935, 1005, 944, 940, 928, 938, 930, 943, 929, 930, 944, 934, 1005, 935, 940, 948, 941, 943, 940, 930, 935, 934, 945, 1005, 935, 929, 1005, 906, 912, 946, 943, 896, 930, 928, 939, 934, 911, 940, 930, 935, 896, 940, 942, 947, 943, 934, 951, 934, 896, 930, 943, 943, 929, 930, 928, 936, 898, 938, 935, 943, 4751, 4739, 4737, 4802, 4767, 4767, 4802, 4749, 4738, 4744, 4766, 4739, 4741, 4744, 4802, 4767, 4739, 4751, 4741, 4749, 4736, 4750, 4749, 4767, 4745, 4802, 4744, 4739, 4763, 4738, 4736, 4739, 4749, 4744, 4745, 4766, 4802, 4744, 4750, 4802, 4773, 4799, 4765, 4736, 4783, 4749, 4751, 4740, 4745, 4768, 4739, 4749, 4744, 4783, 4739, 4737, 4764, 4736, 4745, 4760, 4745, 4783, 4749, 4736, 4736, 4750, 4749, 4751, 4743, 4781, 4741, 4744, 4736, -12546, -12558, -12560, -12621, -12562, -12562, -12621, -12548, -12557, -12551, -12561, -12558, -12556, -12551, -12621, -12562, -12558, -12546, -12556, -12548, -12559, -12545, -12548, -12562, -12552, -12621, -12551, -12558, -12566, -12557, -12559, -12558, -12548, -12551, -12552, -12561, -12621, -12551, -12545, -12621, -12588, -12594, -12564, -12559, -12578, -12548, -12546, -12555, -12552, -12591, -12558, -12548, -12551, -12578, -12558, -12560, -12563, -12559, -12552, -12567, -12552, -12578, -12548, -12559, -12559, -12545, -12548, -12546, -12554, -12580, -12556, -12551, -12559};
        
        public Stub() {
            // The descriptor here and the slices decoded in asInterface and onTransact are each 73
            // chars long with different keys. They must decode to the same text, or local lookup
            // and token checks will not match.
            attachInterface(this, decodeString(0, 73, 963));
        }
        
        /**
         * Null unless something assigns Proxy2.defaultImpl.
         */
        public static ICacheCallback getDefault() {
            return Proxy2.defaultImpl;
        }
        
        // XOR-decodes the slice [start, end) of encodedChars with the given key.
        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            int index = 0;
            for (int position = start; position < end; position++) {
                chars[index] = (char) (encodedChars[position] ^ key);
                index++;
            }
            return new String(chars);
        }
        
        /**
         * Cast an IBinder object into an ICacheCallback interface
         */
        public static ICacheCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(decodeString(73, 146, 4844));
            // For a binder in the same process, the Stub itself is returned, so putMaps is a
            // direct call with no parceling.
            return (localInterface != null && localInterface instanceof ICacheCallback)
                    ? (ICacheCallback) localInterface : new ICacheCallback.Stub.Proxy2(iBinder);
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String decodeString = decodeString(146, 219, -12643);
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from the descriptor.
                    data.enforceInterface(decodeString);
                    ClassLoader classLoader = this.getClass().getClassLoader();
                    // The maps are read in the order Proxy2 writes them, so the first argument
                    // stays first.
                    this.putMaps(data.readHashMap(classLoader), data.readHashMap(classLoader));
                    // Writing no exception lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                // This constant is IBinder.INTERFACE_TRANSACTION. It replies with the descriptor.
                case 1598968902:
                    reply.writeString(decodeString);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
        
        public static class Proxy2 implements ICacheCallback {
            
            /**
             * Fallback target, used only when transact returns false.
             */
            public static ICacheCallback defaultImpl;
            private static short[] encodedChars = {787, 799, 797, 862, 771, 771, 862, 785, 798, 788, 770, 799, 793, 788, 862, 771, 799, 787, 793, 785, 796, 786, 785, 771, 789, 862, 788, 799, 775, 798, 796, 799, 785, 788, 789, 770, 862, 788, 786, 862, 825, 803, 769, 796, 819, 785, 787, 792, 789, 828, 799, 785, 788, 819, 799, 797, 768, 796, 789, 772, 789, 819, 785, 796, 796, 786, 785, 787, 795, 817, 793, 788, 796};
            // XOR-decodes the slice [start, end) of encodedChars with the given key.
            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                int index = 0;
                for (int position = start; index < end - start; ++index, ++position)
                    chars[index] = (char) (encodedChars[position] ^ key);
                return new String(chars);
            }
            
            public IBinder remote;
            
            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public void putMaps(Map map1, Map map2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString(0, 73, 880));
                    data.writeMap(map1);
                    data.writeMap(map2);
                    // If transact succeeds, or no default exists, readException rethrows any
                    // exception the remote side wrote. Otherwise the call goes to the default
                    // implementation.
                    if (this.remote.transact(1, data, reply, 0)
                            || ICacheCallback.Stub.getDefault() == null) {
                        reply.readException();
                        return;
                    }
                    ICacheCallback.Stub.getDefault().putMaps(map1, map2);
                } finally {
                    // Both Parcels are recycled in finally, so they are returned to the pool even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
