/*
 * Binds to a remote service named by an explicit package and class, both decoded from a short
 * table. When the connection arrives it stores an OpenIdService proxy in the public service field
 * and tells the optional callback. On disconnect it clears service. bind reports only whether
 * binding started, so service stays null until onServiceConnected runs later on the main thread.
 */
package app.openid.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.openid.aidl.OpenIdService;

public class OpenIdClient {
    /**
     * Three slices: 0 to 23 and 23 to 62 become the package and class names given to setClassName,
     * and 62 to 86 is the exception message.
     */
    private static short[] encodedChars = {9978, 9974, 9972, 9911, 9955, 9964, 9968, 9911, 9981, 9980, 9967, 9968, 9978, 9980, 9968, 9981, 9962, 9980, 9963, 9967, 9968, 9978, 9980, 3320, 3316, 3318, 3253, 3297, 3310, 3314, 3253, 3327, 3326, 3309, 3314, 3320, 3326, 3314, 3327, 3304, 3326, 3305, 3309, 3314, 3320, 3326, 3253, 3295, 3326, 3309, 3314, 3320, 3326, 3314, 3327, 3272, 3326, 3305, 3309, 3314, 3320, 3326, 4685, 4705, 4704, 4730, 4715, 4726, 4730, 4654, 4717, 4719, 4704, 4654, 4704, 4705, 4730, 4654, 4716, 4715, 4654, 4704, 4731, 4706, 4706, 4640};
    public OpenIdService service;
    public Context context = null;
    public Callback callback = null;
    public ServiceConnection connection;

    public int bind(Context context, Callback<String> callback) {
        if (context == null) {
            // A null context fails here, before any field is assigned or any binding is attempted.
            throw new NullPointerException(decodeString(62, 86, 4622));
        }
        this.context = context;
        this.callback = callback;

        // The connection is kept in a field so the same object can be used with the context later.
        // A new one is made on every bind call.
        connection = new ServiceConnection() {

            private short[] encodedChars = {-22545, -22578, -22563, -22590, -22584, -22578, -22590, -22577, -22645, -22536, -22578, -22567, -22563, -22590, -22584, -22578, -22645, -22552, -22588, -22587, -22587, -22578, -22584, -22561, -22578, -22577};

            @Override
            public void onServiceConnected(ComponentName arg0, IBinder service) {
                // This locks the anonymous connection object, not the OpenIdClient, so other code
                // that synchronizes on the client is not held off.
                synchronized (this) {
                    OpenIdClient.this.service = OpenIdService.Stub.asInterface(service);
                    if (OpenIdClient.this.callback != null) {
                        // The first argument is a fixed decoded 26-character string, not a value
                        // read from the service. The client itself is passed so the callback can
                        // reach service.
                        OpenIdClient.this.callback.serviceConnected(decodeString(0, 26, -22613), OpenIdClient.this);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                // Clears the proxy, so code that reads service afterwards sees null instead of a
                // dead binder.
                OpenIdClient.this.service = null;
            }

            // XOR-decodes a slice of the encoded table
            private String decodeString(int start, int end, int key) {
                char[] charArray = new char[end - start];
                for (int i = 0; i < (end - start); i++) {
                    charArray[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(charArray);
            }

        };

        Intent intent = new Intent();
        intent.setClassName(decodeString(0, 23, 9881), decodeString(23, 62, 3227));
        // BIND_AUTO_CREATE starts the service if needed. A true result means binding was started
        // and is reported as 1; a false result returns -1, and no callback will follow.
        if (this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return 1;
        } else {
            return -1;
        }

    }

    // XOR-decodes a slice of the encoded table
    private static String decodeString(int start, int end, int key) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            charArray[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(charArray);
    }

    public interface Callback<T> {
        public void serviceConnected(T id, OpenIdClient client);
    }

}
