/*
 * Contract a host application implements so the library can read its application object,
 * identifiers, JSON configurations, source type and primary color, show toasts, check login, open
 * links, load images into an ImageView and read or write cached strings by key.
 */
package app.bridge;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.tr.pridatec.sdk.bean.TrSourceType;

import org.json.JSONObject;

public interface AppHost {

    Application getApplication();

    String getAppId();

    JSONObject getConfig();

    TrSourceType getSourceType();

    int getPrimaryColor();

    String getUserId();

    String getDisplayName();

    String getDeviceId();

    JSONObject getSubConfig();

    boolean showToast(String message);

    boolean isEnabled();

    boolean checkLogin(Context context);

    String getCachedData(String key);

    void openLink(Context context, String linkType, String content);

    void loadImage(Context activity, String url, ImageView destination);

    void saveCachedData(String key, String value);
}
