package app.location.upload;

import android.content.Context;
import android.location.Address;

import java.util.Map;

/**
 * What the config request asks of the app (SdkAdapterWrapper answers it): location, stored values,
 * permissions and the app's identity.
 */
public interface Callback {
    Address getLastLocation(Context context);

    String getString(Context context, String key, String defaultValue);

    void saveAll(Context context, Map<String, ?> data);

    String[] getPermissions();

    String getSdkVersion();

    int getVersionCode();

    String getChannel();

    int getPlatformId();

    String getDeviceId();
}
