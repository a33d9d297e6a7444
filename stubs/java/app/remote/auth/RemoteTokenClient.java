// Stand-in for a phone maker's remote id (token) service client. The service is not on this
// machine, so it gives no token.
package app.remote.auth;

import android.content.Context;

public class RemoteTokenClient {
    public static class SingletonHolder {
        public static final RemoteTokenClient INSTANCE = new RemoteTokenClient();
    }

    public String getToken(Context context, String kind) {
        return null;
    }
}
