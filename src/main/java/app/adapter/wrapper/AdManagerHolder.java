package app.adapter.wrapper;

import app.http.request.PostRequest;
import app.net.HttpClient;

/**
 * Holds the ad layer's network client: the requests it makes go through the app's HTTP client.
 */
public class AdManagerHolder {
    private static volatile AdManagerHolder instance;
    private final NetClient netClient = new NetClient();

    public static AdManagerHolder getInstance() {
        if (instance == null) {
            synchronized (AdManagerHolder.class) {
                if (instance == null) {
                    instance = new AdManagerHolder();
                }
            }
        }
        return instance;
    }

    public NetClient getNetClient() {
        return netClient;
    }

    public static class NetClient {
        /** A POST request on the app's HTTP client as it stands now. */
        public PostRequest newPostRequest() {
            return new PostRequest(HttpClient.client);
        }
    }
}
