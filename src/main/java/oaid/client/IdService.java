/*
 * Declares a Binder interface whose Stub turns an IBinder into an IdService. A same-process object
 * that already implements the interface is returned directly, and any other binder is wrapped in
 * Proxy2. Proxy2.queryRemote writes an interface token and three strings, sends transaction code 1
 * and reads one string back.
 */
package oaid.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdService extends IInterface {
    abstract class Stub extends Binder implements IdService {
        private static short[] strings = {7484, 7472, 7474, 7537, 7479, 7482, 7462, 7467, 7486, 7471, 7537, 7472, 7471, 7482, 7473, 7478, 7483, 7537, 7446, 7440, 7471, 7482, 7473, 7446, 7451};
        /**
         * Returns entries i through i1-1 of the table, each XORed with i2. i1 below i fails the
         * array allocation, and i1 above 25 fails the indexing.
         */
        private static String decode(int i, int i1, int i2) {
            char[] decoded = new char[(i1) - (i)];
            for(int i3 = 0; i3 < (i1) - (i); i3++) {
                decoded[i3] = (char)((strings[i3 + (i)]) ^ i2);
            }
            return new String(decoded);
        }
        public static IdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                // The slice 0 to 25 is the whole table. queryLocalInterface returns non-null only
                // for an in-process object registered under that descriptor.
                IInterface localInterface = iBinder.queryLocalInterface(decode(0, 25, 7519));
                // In every other case the calls go through Proxy2 and cross the process boundary.
                return (localInterface != null && localInterface instanceof IdService) ? (IdService) localInterface : new Proxy2(iBinder);
            }
        }

        public static class Proxy2 implements IdService {
            private static short[] strings = {2250, 2246, 2244, 2183, 2241, 2252, 2256, 2269, 2248, 2265, 2183, 2246, 2265, 2252, 2247, 2240, 2253, 2183, 2272, 2278, 2265, 2252, 2247, 2272, 2285};
            private static String decode(int i, int i1, int i2) {
                char[] decoded = new char[(i1) - (i)];
                for(int i3 = 0; i3 < (i1) - (i); i3++) {
                    decoded[i3] = (char)((strings[i3 + (i)]) ^ i2);
                }
                return new String(decoded);
            }
            /**
             * This is the binder the proxy forwards to, and asBinder returns it.
             */
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String queryRemote(String packageName, String sign, String identifier) throws RemoteException {

                // Both parcels come from a shared pool and must be recycled, which the finally
                // block does even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply =Parcel.obtain();
                String string = decode(0, 25, 2217);

                try {
                    // The token goes first so the receiver can check the descriptor before it
                    // reads the three strings, which it expects in this order.
                    _data.writeInterfaceToken(string);
                    _data.writeString(packageName);
                    _data.writeString(sign);
                    _data.writeString(identifier);
                    // Code 1 selects the remote method, and flag 0 makes the call synchronous, so
                    // it blocks until the reply is filled.
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply, so the string is
                    // read only on success and may still be null.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
