package app.adapter.wrapper;

import android.content.Context;

import app.core.ads.config.settings.AdapterConfigReporter;
import app.http.request.PostRequest;
import app.location.upload.Callback;
import app.net.HttpClient;
import app.settings.SdkContext;

/**
 * Makes the mediation loop's requests (app.http.request.PostRequest) on the app's HTTP client
 * (app.net.HttpClient, as the app's other requests) and starts the config request. Callers reach
 * it as getInstance() or getAdManager(), and its request factory as getRequestFactory(),
 * getBuilder() or getNetClient(): all are this one holder.
 */
public class AdManagerHolder {
    private static final AdManagerHolder INSTANCE = new AdManagerHolder();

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
        return new PostRequest(HttpClient.client);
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
