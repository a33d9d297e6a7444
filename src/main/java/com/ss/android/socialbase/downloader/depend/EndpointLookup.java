/*
 * Defines a Binder IPC contract with one call, register, which passes a PrefsHelper binder to the
 * other side and returns a boolean. A caller turns an IBinder into this interface with
 * asInterface. That returns the local object when the binder lives in the same process under a
 * matching descriptor, and otherwise wraps the binder in EndpointLookupProxy. The proxy writes the
 * call into a Parcel under TRANSACTION_register. The stub's onTransact reads it back in the same
 * order and calls the subclass's register. Descriptor strings are rebuilt at run time by a decode
 * helper in each class from its own XOR-masked short table.
 */
package com.ss.android.socialbase.downloader.depend;

public interface EndpointLookup extends android.os.IInterface {
   /**
    * Local-side IPC implementation stub class.
    */
   public static abstract class EndpointLookupStub extends android.os.Binder implements com.ss.android.socialbase.downloader.depend.EndpointLookup {
      /**
       * Each run of entries decodes to one string only with its own key, so the start, end and key
       * passed to decode must stay in step with this table.
       */
      private static short[] encodedStrings = new short[] {
         416, 428, 430, 493, 432, 432, 493, 418, 429, 423, 433, 428, 426, 423, 493, 432, 428, 416, 426, 418, 431, 417, 418, 432, 422, 493, 423, 428, 436, 429, 431, 428, 418, 423, 422, 433, 493, 423, 422, 435, 422, 429, 423, 493, 394, 391, 428, 436, 429, 431, 428, 418, 423,
         389, 428, 433, 417, 426, 423, 423, 422, 429, 386, 426, 423, 431, 395, 418, 429, 423, 431, 422, 433, 2668, 2656, 2658, 2593, 2684, 2684, 2593, 2670, 2657, 2667, 2685, 2656, 2662, 2667, 2593, 2684, 2656, 2668, 2662, 2670, 2659, 2669, 2670, 2684, 2666, 2593, 2667, 2656, 2680, 2657, 2659, 2656, 2670,
         2667, 2666, 2685, 2593, 2667, 2666, 2687, 2666, 2657, 2667, 2593, 2630, 2635, 2656, 2680, 2657, 2659, 2656, 2670, 2667, 2633, 2656, 2685, 2669, 2662, 2667, 2667, 2666, 2657, 2638, 2662, 2667, 2659, 2631, 2670, 2657, 2667, 2659, 2666, 2685, -6919, -6923, -6921, -6988, -6935, -6935, -6988, -6917,
         -6924, -6914, -6936, -6923, -6925, -6914, -6988, -6935, -6923, -6919, -6925, -6917, -6922, -6920, -6917, -6935, -6913, -6988, -6914, -6923, -6931, -6924, -6922, -6923, -6917, -6914, -6913, -6936, -6988, -6914, -6913, -6934, -6913, -6924, -6914, -6988, -6957, -6946, -6923, -6931, -6924, -6922,
         -6923, -6917, -6914, -6948, -6923, -6936, -6920, -6925, -6914, -6914, -6913, -6924, -6949, -6925, -6914, -6922, -6958, -6917, -6924, -6914, -6922, -6913, -6936
      };

      // Decodes the XOR-masked slice [start, end) of the table.
      private static String decode(int start, int end, int key) {
         // The result has end minus start characters, so the slice [0, 73) yields 73 characters.
         // An end below start throws NegativeArraySizeException, and an end past the table throws
         // ArrayIndexOutOfBoundsException.
         char[] chars = new char[end - start];

         for(int i = 0; i < end - start; ++i) {
            // XOR with the key, then narrow to char, which keeps the low 16 bits; this is why
            // negative table entries and negative keys still produce valid characters.
            chars[i] = (char)(encodedStrings[start + i] ^ key);
         }

         return new String(chars);
      }

      public EndpointLookupStub() {
         // Registers this object under the decoded descriptor, so that queryLocalInterface with
         // the same descriptor returns it directly instead of a proxy.
         this.attachInterface(this, decode(0, 73, 451));
      }

      /**
       * Cast an IBinder object into an com.ss.android.socialbase.downloader.depend.EndpointLookup interface,
       * generating a proxy if needed.
       */
      public static com.ss.android.socialbase.downloader.depend.EndpointLookup asInterface(android.os.IBinder obj) {
         // A null binder maps to a null interface, which is how a null argument sent by a proxy
         // arrives on this side.
         if ((obj == null)) {
            return null;
         }
         // Returns non-null only when the binder is a local Binder whose attached descriptor
         // equals this decoded string.
         android.os.IInterface iin = obj.queryLocalInterface(decode(73, 146, 2575));
         if (((iin != null) && (iin instanceof com.ss.android.socialbase.downloader.depend.EndpointLookup))) {
            return ((com.ss.android.socialbase.downloader.depend.EndpointLookup)iin);
         }
         // For a remote binder, every call then goes through a Parcel transaction.
         return new com.ss.android.socialbase.downloader.depend.EndpointLookup.EndpointLookupStub.EndpointLookupProxy(obj);
      }

      public android.os.IBinder asBinder() {
         return this;
      }

      @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
         // Decoded on every transaction; INTERFACE_TRANSACTION replies with it, and
         // enforceInterface checks the caller's token against it.
         String descriptor = decode(146, 219, -7014);
         switch (code) {
            case INTERFACE_TRANSACTION:
            {
               reply.writeString(descriptor);
               return true;
            }
            case TRANSACTION_register:
            {
               // Throws SecurityException if the token the proxy wrote does not match the
               // descriptor, before any argument is read.
               data.enforceInterface(descriptor);
               com.ss.android.socialbase.downloader.depend.PrefsHelper _arg0;
               // Reads the binder the proxy wrote with writeStrongBinder; a null binder yields a
               // null PrefsHelper.
               _arg0 = com.ss.android.socialbase.downloader.depend.PrefsHelper.PrefsHelperStub.asInterface(data.readStrongBinder());
               boolean _result = this.register(_arg0);
               // The no-exception header must precede the result, because the proxy calls
               // readException before readInt.
               reply.writeNoException();
               reply.writeInt(((_result)?(1):(0)));
               return true;
            }
            default:
            {
               // An unknown code falls through to Binder, which returns false, and that false is
               // what triggers the proxy's default-implementation fallback.
               return super.onTransact(code, data, reply, flags);
            }
         }
      }

      /**
       * Must be identical on both sides; the proxy sends this code and the switch above matches on
       * it.
       */
      static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

      public static com.ss.android.socialbase.downloader.depend.EndpointLookup getDefaultImpl() {
         return com.ss.android.socialbase.downloader.depend.EndpointLookup.EndpointLookupStub.EndpointLookupProxy.sDefaultImpl;
      }

      public static class EndpointLookupProxy implements com.ss.android.socialbase.downloader.depend.EndpointLookup {
         /**
          * The remote binder that all calls are sent through; asBinder hands it out unchanged.
          */
         public android.os.IBinder mRemote;

         private static short[] encodedStrings = new short[] {
            4353, 4365, 4367, 4428, 4369, 4369, 4428, 4355, 4364, 4358, 4368, 4365, 4363, 4358, 4428, 4369, 4365, 4353, 4363, 4355, 4366, 4352, 4355, 4369, 4359, 4428, 4358, 4365, 4373, 4364, 4366, 4365, 4355, 4358, 4359, 4368, 4428, 4358, 4359, 4370, 4359, 4364, 4358, 4428, 4395, 4390,
            4365, 4373, 4364, 4366, 4365, 4355, 4358, 4388, 4365, 4368, 4352, 4363, 4358, 4358, 4359, 4364, 4387, 4363, 4358, 4366, 4394, 4355, 4364, 4358, 4366, 4359, 4368
         };

         // Decodes the XOR-masked slice [start, end) of the table.
         private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];

            for(int i = 0; i < end - start; ++i) {
               chars[i] = (char)(encodedStrings[start + i] ^ key);
            }

            return new String(chars);
         }

         public EndpointLookupProxy(android.os.IBinder remote) {
            mRemote = remote;
         }

         public android.os.IBinder asBinder() {
            return mRemote;
         }

         @Override public boolean register(com.ss.android.socialbase.downloader.depend.PrefsHelper prefs) throws android.os.RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            boolean _result;
            try {
               // The token is checked by enforceInterface on the receiving side, so it must decode
               // to the same descriptor the stub uses.
               _data.writeInterfaceToken(decode(0, 73, 4450));
               // A null prefs is sent as a null binder, which the receiving asInterface turns back
               // into null.
               _data.writeStrongBinder((((prefs != null))?(prefs.asBinder()):(null)));
               // Flags 0 makes this a blocking two-way call that waits for the reply Parcel.
               boolean _status = mRemote.transact(TRANSACTION_register, _data, _reply, 0);
               // When transact returns false because the remote did not handle the code, the call
               // goes to the static default implementation if one was set; otherwise the reply is
               // read as usual.
               if ((!_status && (getDefaultImpl() != null))) {
                  return getDefaultImpl().register(prefs);
               }
               // Rethrows on this side any exception that the remote wrote into the reply header.
               _reply.readException();
               // Any nonzero int counts as true; the stub writes 1 or 0.
               _result = (0!=_reply.readInt());
            }
            finally {
               // Runs on every path, including the early return to the default implementation and
               // a thrown exception, so both obtained Parcels always go back to the pool.
               _reply.recycle();
               _data.recycle();
            }
            return _result;
         }

         /**
          * Static and shared by all proxies; it is only consulted after a transact that returns
          * false.
          */
         public static com.ss.android.socialbase.downloader.depend.EndpointLookup sDefaultImpl;
      }
   }

   /**
    * Implemented by subclasses of EndpointLookupStub on the serving side; on the client side it is
    * a blocking remote call that can throw RemoteException.
    */
   public boolean register(com.ss.android.socialbase.downloader.depend.PrefsHelper prefs) throws android.os.RemoteException;
}
