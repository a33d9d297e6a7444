package com.baidu.tts.loopj;

/**
 * Stand-in for the speech SDK's repackaged synchronous client: hands on to
 * com.loopj.android.http.SyncHttpClient (the handler runs before a request returns).
 */
public class SyncHttpClient extends AsyncHttpClient {

    public SyncHttpClient() {
        super(new com.loopj.android.http.SyncHttpClient());
    }

    public SyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(new com.loopj.android.http.SyncHttpClient(fixNoHttpResponseException, httpPort, httpsPort));
    }
}
