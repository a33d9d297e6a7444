/*
 * Defines a Binder IPC contract with two calls, store and isEnabled. store sends a list of strings
 * and returns nothing, while isEnabled sends only the token and gets back a boolean. asInterface
 * returns the local PrefsHelperStub when the descriptor matches in-process, and otherwise wraps
 * the binder in PrefsHelperProxy. Each proxy method fills a Parcel and transacts with its own
 * code, TRANSACTION_store or TRANSACTION_isEnabled. onTransact switches on that code, reads the
 * arguments in the same order and writes an exception header, plus the result for isEnabled. This
 * is also the type that EndpointLookup's register carries across as a binder.
 */
package com.ss.android.socialbase.downloader.depend;

public interface PrefsHelper extends android.os.IInterface {
   /**
    * Local-side IPC implementation stub class.
    */
   public static abstract class PrefsHelperStub extends android.os.Binder implements com.ss.android.socialbase.downloader.depend.PrefsHelper {
      /**
       * Slices here are 74 entries long, [0, 74), [74, 148) and [148, 222), each with its own key,
       * so any edit must keep these bounds and keys in step.
       */
      private static short[] encodedStrings = new short[] {
         754, 766, 764, 703, 738, 738, 703, 752, 767, 757, 739, 766, 760, 757, 703, 738, 766, 754, 760, 752, 765, 755, 752, 738, 756, 703, 757, 766, 742, 767, 765, 766, 752, 757, 756, 739, 703, 757, 756, 737, 756, 767, 757, 703, 728, 725, 766, 742, 767, 765, 766, 752, 757, 727, 766, 739, 755, 760, 757,
         757, 756, 767, 720, 760, 757, 765, 722, 752, 765, 765, 755, 752, 754, 762, 4603, 4599, 4597, 4534, 4587, 4587, 4534, 4601, 4598, 4604, 4586, 4599, 4593, 4604, 4534, 4587, 4599, 4603, 4593, 4601, 4596, 4602, 4601, 4587, 4605, 4534, 4604, 4599, 4591, 4598, 4596, 4599, 4601, 4604, 4605, 4586, 4534,
         4604, 4605, 4584, 4605, 4598, 4604, 4534, 4561, 4572, 4599, 4591, 4598, 4596, 4599, 4601, 4604, 4574, 4599, 4586, 4602, 4593, 4604, 4604, 4605, 4598, 4569, 4593, 4604, 4596, 4571, 4601, 4596, 4596, 4602, 4601, 4603, 4595, -12494, -12482, -12484, -12417, -12510, -12510, -12417, -12496, -12481,
         -12491, -12509, -12482, -12488, -12491, -12417, -12510, -12482, -12494, -12488, -12496, -12483, -12493, -12496, -12510, -12492, -12417, -12491, -12482, -12506, -12481, -12483, -12482, -12496, -12491, -12492, -12509, -12417, -12491, -12492, -12511, -12492, -12481, -12491, -12417, -12520, -12523, -12482,
         -12506, -12481, -12483, -12482, -12496, -12491, -12521, -12482, -12509, -12493, -12488, -12491, -12491, -12492, -12481, -12528, -12488, -12491, -12483, -12526, -12496, -12483, -12483, -12493, -12496, -12494, -12486
      };

      // Decodes the XOR-masked slice [start, end) of the table.
      private static String decode(int start, int end, int key) {
         // end minus start fixes the length, so each slice used in this class decodes to 74
         // characters; an end beyond the table throws ArrayIndexOutOfBoundsException.
         char[] chars = new char[end - start];

         for(int i = 0; i < end - start; ++i) {
            // XOR then narrowing to char keeps the low 16 bits, which lets negative entries under
            // a negative key decode to ordinary characters.
            chars[i] = (char)(encodedStrings[start + i] ^ key);
         }

         return new String(chars);
      }

      public PrefsHelperStub() {
         // After this, queryLocalInterface with the same descriptor on this binder returns this
         // object.
         this.attachInterface(this, decode(0, 74, 657));
      }

      /**
       * Cast an IBinder object into an com.ss.android.socialbase.downloader.depend.PrefsHelper interface,
       * generating a proxy if needed.
       */
      public static com.ss.android.socialbase.downloader.depend.PrefsHelper asInterface(android.os.IBinder obj) {
         // A null binder, such as a null PrefsHelper passed through EndpointLookup's register,
         // maps to null.
         if ((obj == null)) {
            return null;
         }
         // Only a same-process binder attached under an equal descriptor is returned as-is; any
         // other binder gets a proxy.
         android.os.IInterface iin = obj.queryLocalInterface(decode(74, 148, 4504));
         if (((iin != null) && (iin instanceof com.ss.android.socialbase.downloader.depend.PrefsHelper))) {
            return ((com.ss.android.socialbase.downloader.depend.PrefsHelper)iin);
         }
         return new com.ss.android.socialbase.downloader.depend.PrefsHelper.PrefsHelperStub.PrefsHelperProxy(obj);
      }

      public android.os.IBinder asBinder() {
         return this;
      }

      @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
         // One descriptor serves all codes: it is returned for INTERFACE_TRANSACTION and enforced
         // for both store and isEnabled.
         String descriptor = decode(148, 222, -12463);
         switch (code) {
            case INTERFACE_TRANSACTION:
            {
               reply.writeString(descriptor);
               return true;
            }
            case TRANSACTION_store:
            {
               // A token that differs from the descriptor causes a SecurityException before the
               // list is read.
               data.enforceInterface(descriptor);
               java.util.List<String> _arg0;
               // Builds a new ArrayList on this side from the strings the proxy wrote; a null list
               // written by the proxy comes back as null, and an empty list comes back empty.
               _arg0 = data.createStringArrayList();
               this.store(_arg0);
               // store is void, so the reply holds only the exception header that the proxy's
               // readException consumes.
               reply.writeNoException();
               return true;
            }
            case TRANSACTION_isEnabled:
            {
               data.enforceInterface(descriptor);
               // No arguments follow the token; the call runs directly on the subclass.
               boolean _result = this.isEnabled();
               reply.writeNoException();
               // The boolean crosses as 1 or 0 after the exception header, in the order the proxy
               // reads them.
               reply.writeInt(((_result)?(1):(0)));
               return true;
            }
            default:
            {
               // Unrecognised codes go to Binder's default, which returns false and lets the proxy
               // fall back to its default implementation.
               return super.onTransact(code, data, reply, flags);
            }
         }
      }

      /**
       * The codes are FIRST_CALL_TRANSACTION plus 0 and plus 1; the proxy and the switch both use
       * these constants, so renumbering one changes both sides together.
       */
      static final int TRANSACTION_store = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
      static final int TRANSACTION_isEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

      public static com.ss.android.socialbase.downloader.depend.PrefsHelper getDefaultImpl() {
         return com.ss.android.socialbase.downloader.depend.PrefsHelper.PrefsHelperStub.PrefsHelperProxy.sDefaultImpl;
      }

      public static class PrefsHelperProxy implements com.ss.android.socialbase.downloader.depend.PrefsHelper {
         /**
          * Remote binder that both proxy methods transact on; asBinder returns it unchanged.
          */
         public android.os.IBinder mRemote;

         /**
          * This table holds two 74-entry slices, [0, 74) used by store and [74, 148) used by
          * isEnabled, each decoded with its own key.
          */
         private static short[] encodedStrings = new short[] {
            1435, 1431, 1429, 1494, 1419, 1419, 1494, 1433, 1430, 1436, 1418, 1431, 1425, 1436, 1494, 1419, 1431, 1435, 1425, 1433, 1428, 1434, 1433, 1419, 1437, 1494, 1436, 1431, 1423, 1430, 1428, 1431, 1433, 1436, 1437, 1418, 1494, 1436, 1437, 1416, 1437, 1430, 1436, 1494, 1457, 1468, 1431, 1423, 1430, 1428, 1431, 1433, 1436, 1470, 1431, 1418, 1434, 1425, 1436,
            1436, 1437, 1430, 1465, 1425, 1436, 1428, 1467, 1433, 1428, 1428, 1434, 1433, 1435, 1427, 3720, 3716, 3718, 3781, 3736, 3736, 3781, 3722, 3717, 3727, 3737, 3716, 3714, 3727, 3781, 3736, 3716, 3720, 3714, 3722, 3719, 3721, 3722, 3736, 3726, 3781, 3727, 3716, 3740, 3717, 3719, 3716, 3722, 3727, 3726, 3737, 3781, 3727, 3726, 3739, 3726, 3717, 3727, 3781, 3746, 3759, 3716, 3740, 3717, 3719, 3716, 3722, 3727, 3757, 3716, 3737, 3721, 3714, 3727,
            3727, 3726, 3717, 3754, 3714, 3727, 3719, 3752, 3722, 3719, 3719, 3721, 3722, 3720, 3712
         };

         // Decodes the XOR-masked slice [start, end) of the table.
         private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];

            for(int i = 0; i < end - start; ++i) {
               // Same XOR-and-narrow step as the stub's decode, applied to this class's own table.
               chars[i] = (char)(encodedStrings[start + i] ^ key);
            }

            return new String(chars);
         }

         public PrefsHelperProxy(android.os.IBinder remote) {
            mRemote = remote;
         }

         public android.os.IBinder asBinder() {
            return mRemote;
         }

         @Override public void store(java.util.List<String> list) throws android.os.RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            try {
               // The receiving enforceInterface compares this token with its descriptor, so this
               // slice must decode to that same string.
               _data.writeInterfaceToken(decode(0, 74, 1528));
               // Writes the list's size and then each string in order; createStringArrayList on
               // the stub side reads them back in that same order.
               _data.writeStringList(list);
               // Flags 0: the caller blocks until the remote store finishes, even though no value
               // is returned.
               boolean _status = mRemote.transact(TRANSACTION_store, _data, _reply, 0);
               // If the remote did not handle the code and a default implementation is set, the
               // list goes to it instead, and the return skips reading the reply.
               if ((!_status && (getDefaultImpl() != null))) {
                  getDefaultImpl().store(list);
                  return;
               }
               // The only content of the reply; it rethrows any exception that the remote store
               // raised.
               _reply.readException();
            }
            finally {
               // Both Parcels are recycled on every exit, including the fallback return.
               _reply.recycle();
               _data.recycle();
            }
         }

         @Override public boolean isEnabled() throws android.os.RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            boolean _result;
            try {
               // isEnabled decodes its token from the second slice of the table with a different
               // key from store.
               _data.writeInterfaceToken(decode(74, 148, 3819));
               // Blocking two-way call with an empty body beyond the token.
               boolean _status = mRemote.transact(TRANSACTION_isEnabled, _data, _reply, 0);
               if ((!_status && (getDefaultImpl() != null))) {
                  // Used only when transact returns false and a static default implementation
                  // exists; the reply Parcel is then left unread.
                  return getDefaultImpl().isEnabled();
               }
               _reply.readException();
               // Treats any nonzero value as true, matching the stub's 1 or 0.
               _result = (0!=_reply.readInt());
            }
            finally {
               // The finally block releases both Parcels whether the call returns, falls back or
               // throws.
               _reply.recycle();
               _data.recycle();
            }
            return _result;
         }

         /**
          * Static fallback shared by all PrefsHelper proxies and reached through getDefaultImpl.
          */
         public static com.ss.android.socialbase.downloader.depend.PrefsHelper sDefaultImpl;
      }
   }

   /**
    * On a proxy the list is copied into a Parcel, so the implementation receives its own list
    * rather than the caller's object.
    */
   public void store(java.util.List<String> list) throws android.os.RemoteException;

   /**
    * Reached across processes through a proxy; a transport failure surfaces as RemoteException.
    */
   public boolean isEnabled() throws android.os.RemoteException;
}
