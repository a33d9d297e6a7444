package app.adapter.wrapper;

import android.content.Context;

import app.core.ads.config.settings.AdapterConfigReporter;
import app.http.request.PostRequest;
import app.location.upload.Callback;
import app.settings.SdkContext;

import okhttp3.OkHttpClient;

/**
 * Holds the mediation loop's HTTP client (its requests are app.http.request.PostRequest) and the
 * config request. Callers reach it as getInstance() or getAdManager(), and its request factory as
 * getRequestFactory(), getBuilder() or getNetClient(): all are this one holder.
 */
public class AdManagerHolder {
    private static final AdManagerHolder INSTANCE = new AdManagerHolder();

    private final OkHttpClient client = new OkHttpClient();

    public static AdManagerHolder getInstance() {
        return INSTANCE;
    }

    public static AdManagerHolder getAdManager() {
        return INSTANCE;
    }

    public AdManagerHolder getManager() {
        return this;
    }

    public AdManagerHolder getRequestFactory() {
        return this;
    }

    public AdManagerHolder getBuilder() {
        return this;
    }

    public AdManagerHolder getNetClient() {
        return this;
    }

    public PostRequest createPostRequest() {
        return new PostRequest(client);
    }

    public PostRequest build() {
        return createPostRequest();
    }

    public PostRequest newPostRequest() {
        return createPostRequest();
    }

    /**
     * Fetches the mediation config again through AdapterConfigReporter, the project's config
     * request (it reads the app's identity itself).
     */
    public void requestConfig(Context context, boolean first, boolean second, Callback callback) {
        AdapterConfigReporter.getInstance(SdkContext.getIdentity()).fetch();
    }
}
