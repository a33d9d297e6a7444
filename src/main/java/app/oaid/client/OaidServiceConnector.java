/*
 * Holds a ServiceConnection that turns the bound service's binder into an OaidInterface and
 * reports the connection to a listener, and lets callers ask that interface whether the feature is
 * supported. The connection must be passed to a bind call, and onServiceConnected must have run,
 * before checkSupported can return true.
 */
package app.oaid.client;

import app.oaid.aidl.OaidInterface;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public class OaidServiceConnector implements ServiceCallback {
    private static short[] encodedChars = {9707, 9713, 9681, 9719, 9714, 9714, 9709, 9712, 9718, 9703, 9702, 9634, 9703, 9722, 9697, 9703, 9714, 9718, 9707, 9709, 9708, 9656, 785, 779, 811, 781, 776, 776, 791, 778, 780, 797, 796, 834, 4689, 4683, 4715, 4685, 4680, 4680, 4695, 4682, 4684, 4701, 4700, 4632, 4682, 4701, 4684, 4610};
    public ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Stores the interface before notifying, so the listener can call checkSupported right
            // away; the listener field must already be set or this line throws.
            OaidServiceConnector.this.service = OaidInterface.OaidStub.asInterface(iBinder);
            OaidServiceConnector.this.listener.connectSuccess(true);
        }

        public void onServiceDisconnected(ComponentName componentName) {
            // Clears the interface so later checks return false; the listener is not told about
            // the disconnect.
            OaidServiceConnector.this.service = null;
        }
    };
    public Context context;
    public ConnectListener listener;
    public OaidInterface service;

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public OaidServiceConnector(Context context2) {
        this.context = context2;
    }

    public boolean checkSupported() {
        OaidInterface oaidInterface = this.service;
        boolean z = false;
        if (oaidInterface != null) {
            try {
                // A RemoteException leaves z false, so a dead binder reads as unsupported.
                z = oaidInterface.isSupported();
            } catch (RemoteException e) {
                String str = decodeString(0, 22, 9602) + e.getMessage();
                e.printStackTrace();
            }
        }
        String str2 = decodeString(22, 34, 888) + this.service;
        String str3 = decodeString(34, 50, 4664) + z;
        return z;
    }
}
