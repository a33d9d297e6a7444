/*
 * Binds lazily to a remote identifier service and asks it for an identifier on behalf of the
 * calling app. queryIdentifier must run off the main thread. It reuses an already connected
 * service, or it binds and blocks on mLock until the connection callback stores the IdService and
 * notifies. fetchIdentifier then sends the app's package name, a hex digest of its first signing
 * certificate and the requested identifier through Proxy2. The package name and digest are cached
 * in fields after the first success. SingletonHolder holds the one shared instance, and
 * isServiceInstalled separately checks that a package exists with a version code of at least 1.
 */
package oaid.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IdentifierClient {
    private static short[] strings = {8978, 8990, 8988, 9055, 8985, 8980, 8968, 8965, 8976, 8961, 9055, 8990, 8961, 8980, 8991, 8984, 8981, 2377, 2373, 2375, 2308, 2370, 2383, 2387, 2398, 2379, 2394, 2308, 2373, 2394, 2383, 2372, 2371, 2382, 2308, 2403, 2382, 2383, 2372, 2398, 2371, 2380, 2387, 2425, 2383, 2392, 2396, 2371, 2377, 2383, 2395, 2393, 2382, 2387, 2389, 2388, 2324, 2393, 2389, 2391, 2324, 2386, 2399, 2371, 2382, 2395, 2378, 2324, 2389, 2378, 2399, 2388, 2387, 2398, 2324, 2421, 2410, 2431, 2420, 2405, 2419, 2430, 2405, 2409, 2431, 2408, 2412, 2419, 2425, 2431, 4565, 4599, 4600, 4600, 4601, 4578, 4534, 4580, 4579, 4600, 4534, 4601, 4600, 4534, 4571, 4599, 4607, 4600, 4546, 4606, 4580, 4595, 4599, 4594, 9711, 9699, 9697, 9634, 9700, 9705, 9717, 9720, 9709, 9724, 9634, 9699, 9724, 9705, 9698, 9701, 9704, 6883, 6904, 6897, 6785};

    // XOR-decodes the slice [startOffset, endOffset) of the table with the given key
    private static String decode(int startOffset, int endOffset, int keyByte) {
        char[] decoded = new char[(endOffset) - (startOffset)];
        for(int i = 0; i < (endOffset) - (startOffset); i++) {
            decoded[i] = (char) ((strings[i + (startOffset)]) ^ keyByte);
        }
        return new String(decoded);
    }

    /**
     * The instance is created when SingletonHolder is first loaded, and the private constructor
     * keeps other code from making more.
     */
    public static class SingletonHolder {
        public static final IdentifierClient instance = new IdentifierClient();
    }

    private IdentifierClient() {
    }

    /**
     * Written by the connection callbacks and read by queryIdentifier while it holds the monitor
     * on this.
     */
    public IdService service = null;
    public String packageName = null;
    public String signHash = null;

    public String queryIdentifier(Context context, String identifier) {
        synchronized (this) {
            // ServiceConnection callbacks arrive on the main thread. If the main thread blocked in
            // the wait below, onServiceConnected could not run until the wait ended.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(decode(90, 114, 4502));
            }

            // When the service is already connected, the call is made directly, and a
            // RemoteException yields "" without rebinding.
            if (service != null) {
                try {
                    return fetchIdentifier(context, identifier);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return "";
            }

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(decode(0, 17, 9073), decode(17, 50, 2346)));
            // Setting both the component and the action makes the intent explicit.
            intent.setAction(decode(50, 90, 2362));

            //不能在主线程里bind.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                // wait up to 3 seconds for onServiceConnected
                synchronized (mLock) {
                    try {
                        // Returns on a notify from onServiceConnected or after 3000 ms. The
                        // monitor on this stays held throughout, so concurrent callers queue
                        // behind it.
                        mLock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // service is still null after a timeout or a refused bind, and then the method falls
            // through to return "".
            if (service != null) {
                try {
                    return fetchIdentifier(context, identifier);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
        return "";
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // For a binder from another process, asInterface returns a Proxy2. The notify on mLock
            // wakes the thread waiting in queryIdentifier.
            service = IdService.Stub.asInterface(binder);
            synchronized (mLock) {
                mLock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the field cleared, the next queryIdentifier call binds again.
            service = null;
        }
    };


    /**
     * From API 28 (P) the version comes from getLongVersionCode, and below that from versionCode.
     * An absent package throws NameNotFoundException, which leads to false.
     */
    public boolean isServiceInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(decode(114, 131, 9612), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (info != null && info.getLongVersionCode() >= 1) {
                    return true;
                }
            } else {
                if (info != null && info.versionCode >= 1) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * If no signature is found, digestHex returns null, so signHash stays empty and is recomputed
     * on the next call. A null or empty reply becomes "".
     */
    public final String fetchIdentifier(Context context, String identifier) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        if (TextUtils.isEmpty(signHash)) {
            signHash = digestHex(getSignatureByPackageName(context, packageName));
        }

        // queryRemote is declared only on Proxy2, not on IdService, hence the cast.
        String ret = ((IdService.Stub.Proxy2) service).queryRemote(packageName, signHash, identifier);
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }

        return "";
    }

    /**
     * mLock is kept apart from this so onServiceConnected can notify without the monitor that
     * queryIdentifier holds during the wait.
     */
    public final Object mLock = new Object();

    private Signature[] getSignatureByPackageName(Context context, String packageName) {
        Signature[] signatures = null;
        try {
            // GET_SIGNATURES fills packageInfo.signatures. If the package is missing, the method
            // returns null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatures;
    }

    // hex digest of the first signature, or null when there is none
    private String digestHex(Signature[] data) {
        String ret = null;
        try {
            if (data != null && data.length > 0) {
                Signature sig = data[0];
                byte[] bytes = sig.toByteArray();

                // MessageDigest.getInstance throws NoSuchAlgorithmException rather than return
                // null, and that exception leaves ret null.
                String algorithm =decode(131, 135, 6832);
                MessageDigest md = MessageDigest.getInstance(algorithm);
                if (md != null) {
                    byte[] digestBytes = md.digest(bytes);
                    StringBuilder hex = new StringBuilder();

                    for (byte b : digestBytes) {
                        // Adding 0x100 forces three hex digits, so substring(1, 3) gives two
                        // zero-padded ones. For example, byte 0x0A gives 0x10A, then "10a", then
                        // "0a", and byte -1 gives 0x1FF, then "1ff", then "ff".
                        hex.append(Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3));
                    }

                    ret = hex.toString();
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
