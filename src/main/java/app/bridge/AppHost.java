package app.bridge;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.tr.pridatec.sdk.bean.TrSourceType;

import org.json.JSONObject;

/**
 * Hooks the embedding application supplies. Every method here is abstract, so each implementation
 * decides its own null, empty and failure handling.
 */
public interface AppHost {

    Application getApplication();

    String getAppId();

    JSONObject getConfig();

    TrSourceType getSourceType();

    int getVersionCode();

    String getVersionName();

    String getChannel();

    String getToken();

    JSONObject getExtras();

    boolean isValid(String userId);

    boolean isDebug();

    boolean isPermissionGranted(Context activity);

    String resolveUrl(String path);

    void openPage(Context context, String title, String url);

    void loadImage(Context activity, String url, ImageView destination);

    void setProperty(String key, String value);
}
