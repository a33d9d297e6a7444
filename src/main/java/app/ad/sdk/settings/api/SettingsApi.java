package app.ad.sdk.settings.api;

import android.content.Context;
import android.widget.ImageView;

/**
 * What the ad SDK asks of the app at init (SettingsProvider implements it): ids, the process name,
 * stored settings and image loading.
 */
public interface SettingsApi {

    String getDeviceId();

    void loadImage(Context context, String url, ImageView imageView);

    String getSavedSetting();

    String getProcessName();

    String getSavedOption();

    String getStoredId();

    String getSavedParameter();

    String getSavedPreference();

    String getSavedRecord();
}
