/*
 * Defines a Binder IPC contract with one call, schedule, which sends two long values and an
 * IRemoteTask callback binder and returns a boolean. asInterface hands back the local
 * SchedulerStub when the descriptor matches in-process, and otherwise a SchedulerProxy. The proxy
 * writes the token, then taskId, groupId and the callback binder into a Parcel and transacts under
 * TRANSACTION_schedule. The stub's onTransact reads the values in exactly that order and calls the
 * subclass's schedule, and the reply carries an exception header followed by the boolean as an
 * int. If the remote does not handle the code, the proxy falls back to a static default
 * implementation when one is set.
 */
package com.ss.android.socialbase.downloader.depend;

public interface IRemoteScheduler extends android.os.IInterface {
   /**
    * Local-side IPC implementation stub class.
    */
   public static abstract class SchedulerStub extends android.os.Binder implements com.ss.android.socialbase.downloader.depend.IRemoteScheduler {
      /**
       * Each run of entries decodes only under its own key, so the slices and keys passed to
       * decode below are tied to this exact layout.
       */
      private static short[] encodedStrings = new short[] {
         2340, 2344, 2346, 2409, 2356, 2356, 2409, 2342, 2345, 2339, 2357, 2344, 2350, 2339, 2409, 2356, 2344, 2340, 2350, 2342, 2347, 2341, 2342, 2356, 2338, 2409, 2339, 2344, 2352, 2345, 2347, 2344, 2342, 2339, 2338, 2357, 2409, 2339, 2338, 2359, 2338, 2345, 2339, 2409, 2318, 2307, 2344, 2352, 2345, 2347, 2344, 2342,
         2339, 2307, 2350, 2356, 2348, 2324, 2359, 2342, 2340, 2338, 2310, 2350, 2339, 2347, 2319, 2342, 2345, 2339, 2347, 2338, 2357, 2907, 2903, 2901, 2838, 2891, 2891, 2838, 2905, 2902, 2908, 2890, 2903, 2897, 2908, 2838, 2891, 2903, 2907, 2897, 2905, 2900, 2906, 2905, 2891, 2909, 2838, 2908, 2903, 2895, 2902, 2900,
         2903, 2905, 2908, 2909, 2890, 2838, 2908, 2909, 2888, 2909, 2902, 2908, 2838, 2929, 2940, 2903, 2895, 2902, 2900, 2903, 2905, 2908, 2940, 2897, 2891, 2899, 2923, 2888, 2905, 2907, 2909, 2937, 2897, 2908, 2900, 2928, 2905, 2902, 2908, 2900, 2909, 2890, -14710, -14714, -14716, -14649, -14694, -14694,
         -14649, -14712, -14713, -14707, -14693, -14714, -14720, -14707, -14649, -14694, -14714, -14710, -14720, -14712, -14715, -14709, -14712, -14694, -14708, -14649, -14707, -14714, -14690, -14713, -14715, -14714, -14712, -14707, -14708, -14693, -14649, -14707, -14708, -14695, -14708, -14713, -14707, -14649,
         -14688, -14675, -14714, -14690, -14713, -14715, -14714, -14712, -14707, -14675, -14720, -14694, -14718, -14662, -14695, -14712, -14710, -14708, -14680, -14720, -14707, -14715, -14687, -14712, -14713, -14707, -14715, -14708, -14693
      };

      // Decodes the XOR-masked slice [start, end) of the table.
      private static String decode(int start, int end, int key) {
         // Length is end minus start, so decode(146, 219, …) builds 73 characters; a reversed
         // range throws NegativeArraySizeException.
         char[] chars = new char[end - start];

         for(int i = 0; i < end - start; ++i) {
            // The XOR result is narrowed to char, keeping the low 16 bits, so negative entries
            // paired with negative keys give ordinary characters.
            chars[i] = (char)(encodedStrings[start + i] ^ key);
         }

         return new String(chars);
      }

      public SchedulerStub() {
         // Attaches this object under the decoded descriptor so that same-process lookups in
         // asInterface can return it without a proxy.
         this.attachInterface(this, decode(0, 73, 2375));
      }

      /**
       * Cast an IBinder object into an com.ss.android.socialbase.downloader.depend.IRemoteScheduler interface,
       * generating a proxy if needed.
       */
      public static com.ss.android.socialbase.downloader.depend.IRemoteScheduler asInterface(android.os.IBinder obj) {
         // A null binder, such as a null callback read from a Parcel, yields null rather than a
         // proxy.
         if ((obj == null)) {
            return null;
         }
         // A local object is found only when this decoded string matches the descriptor attached
         // in the constructor; otherwise the code falls through to a proxy.
         android.os.IInterface iin = obj.queryLocalInterface(decode(73, 146, 2872));
         if (((iin != null) && (iin instanceof com.ss.android.socialbase.downloader.depend.IRemoteScheduler))) {
            return ((com.ss.android.socialbase.downloader.depend.IRemoteScheduler)iin);
         }
         return new com.ss.android.socialbase.downloader.depend.IRemoteScheduler.SchedulerStub.SchedulerProxy(obj);
      }

      public android.os.IBinder asBinder() {
         return this;
      }

      @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
         // Used both to answer INTERFACE_TRANSACTION and to validate the incoming token through
         // enforceInterface.
         String descriptor = decode(146, 219, -14615);
         switch (code) {
            case INTERFACE_TRANSACTION:
            {
               reply.writeString(descriptor);
               return true;
            }
            case TRANSACTION_schedule:
            {
               // Rejects the call with SecurityException before reading arguments if the proxy's
               // token differs from this descriptor.
               data.enforceInterface(descriptor);
               long _arg0;
               // Parcels are read strictly in order, so the first long is taskId and the second is
               // groupId, matching the proxy's writes; swapping either side silently swaps the two
               // values.
               _arg0 = data.readLong();
               long _arg1;
               _arg1 = data.readLong();
               com.ss.android.socialbase.downloader.depend.IRemoteTask _arg2;
               // The callback arrives as a binder and is wrapped by IRemoteTask's asInterface, so
               // a remote caller's task becomes a proxy here and a null binder becomes null.
               _arg2 = com.ss.android.socialbase.downloader.depend.IRemoteTask.RemoteTaskStub.asInterface(data.readStrongBinder());
               boolean _result = this.schedule(_arg0, _arg1, _arg2);
               // Written before the result because the proxy reads the exception header first,
               // then the int.
               reply.writeNoException();
               reply.writeInt(((_result)?(1):(0)));
               return true;
            }
            default:
            {
               // Binder's default handling returns false for an unknown code, which is what makes
               // the proxy try its default implementation.
               return super.onTransact(code, data, reply, flags);
            }
         }
      }

      /**
       * The same constant is used by the proxy for sending and by the switch for dispatch, so the
       * two cannot drift apart.
       */
      static final int TRANSACTION_schedule = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
      public static class SchedulerProxy implements com.ss.android.socialbase.downloader.depend.IRemoteScheduler {
         /**
          * Target of every transact; asBinder returns this same object.
          */
         public android.os.IBinder mRemote;

         private static short[] encodedStrings = new short[] {
            1480, 1476, 1478, 1413, 1496, 1496, 1413, 1482, 1477, 1487, 1497, 1476, 1474, 1487, 1413, 1496, 1476, 1480, 1474, 1482, 1479, 1481, 1482, 1496, 1486, 1413, 1487, 1476, 1500, 1477, 1479, 1476, 1482, 1487, 1486, 1497, 1413, 1487, 1486, 1499, 1486, 1477, 1487, 1413, 1506, 1519, 1476, 1500, 1477, 1479, 1476, 1482, 1487, 1519, 1474, 1496, 1472,
            1528, 1499, 1482, 1480, 1486, 1514, 1474, 1487, 1479, 1507, 1482, 1477, 1487, 1479, 1486, 1497
         };

         // Decodes the XOR-masked slice [start, end) of the table.
         private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];

            for(int i = 0; i < end - start; ++i) {
               chars[i] = (char)(encodedStrings[start + i] ^ key);
            }

            return new String(chars);
         }

         public SchedulerProxy(android.os.IBinder remote) {
            mRemote = remote;
         }

         public android.os.IBinder asBinder() {
            return mRemote;
         }

         @Override public boolean schedule(long taskId, long groupId, com.ss.android.socialbase.downloader.depend.IRemoteTask callback) throws android.os.RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            boolean _result;
            try {
               // Must decode to the descriptor that the stub enforces, or the remote side rejects
               // the call.
               _data.writeInterfaceToken(decode(0, 73, 1451));
               _data.writeLong(taskId);
               _data.writeLong(groupId);
               // Sends the callback's binder so that the other side can call back into it; a null
               // callback is sent as a null binder.
               _data.writeStrongBinder((((callback != null))?(callback.asBinder()):(null)));
               // Flags 0 means a synchronous call: this thread blocks until the remote schedule
               // returns.
               boolean _status = mRemote.transact(TRANSACTION_schedule, _data, _reply, 0);
               // The fallback runs only when transact reports the code was not handled and a
               // default implementation is present; its result is returned directly, without
               // reading the reply.
               if ((!_status && (getDefaultImpl() != null))) {
                  return getDefaultImpl().schedule(taskId, groupId, callback);
               }
               // Surfaces a remote exception on this thread before the result is read.
               _reply.readException();
               // Nonzero decodes as true; the stub only writes 1 or 0.
               _result = (0!=_reply.readInt());
            }
            finally {
               // The finally block recycles both Parcels on the normal path, the fallback return
               // and any exception.
               _reply.recycle();
               _data.recycle();
            }
            return _result;
         }

         /**
          * Shared static fallback read through getDefaultImpl; with no value set, an unhandled
          * transaction just reads the reply.
          */
         public static com.ss.android.socialbase.downloader.depend.IRemoteScheduler sDefaultImpl;
      }

      public static com.ss.android.socialbase.downloader.depend.IRemoteScheduler getDefaultImpl() {
         return com.ss.android.socialbase.downloader.depend.IRemoteScheduler.SchedulerStub.SchedulerProxy.sDefaultImpl;
      }
   }

   /**
    * Blocking across processes when reached through a proxy; RemoteException signals a transport
    * failure or a rethrown remote error.
    */
   public boolean schedule(long taskId, long groupId, com.ss.android.socialbase.downloader.depend.IRemoteTask callback) throws android.os.RemoteException;
}
