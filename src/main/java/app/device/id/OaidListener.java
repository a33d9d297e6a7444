/*
 * Starts the identifier SDK through MdidSdkHelper with itself as listener, and hands the OAID it
 * reports to an OaidCallback. init calls initSdk and logs the returned code; the identifier
 * arrives through OnSupport.
 */
package app.device.id;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidListener implements IIdentifierListener {
    private static short[] encodedChars = {5160, 5183, 5166, 5167, 5160, 5172, 5242, 5164, 5179, 5174
            , 5167, 5183, 5216, 5242};

    private static String decodeRange(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) buf[i] = (char) (encodedChars[start + i] ^ key);
        return new String(buf);
    }

    public interface OaidCallback {
        void onOaid(@NonNull String oaid);
    }

    public final OaidCallback callback;

    public OaidListener(OaidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // A null supplier produces no callback.
        if (idSupplier == null) {
            return;
        }

        String oaid = idSupplier.getOAID();
        if (this.callback != null) {

            this.callback.onOaid(oaid);
        }
    }

    public final int initSdk(Context context) {
        // Passes true and this listener to MdidSdkHelper.InitSdk and returns its result code
        // unchanged.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void init(Context context) {
        long start = System.currentTimeMillis();
        int result = initSdk(context);
        long end = System.currentTimeMillis();
        Log.d(OaidListener.class.getSimpleName(), decodeRange(0, 14, 5210) + result);
    }
}
