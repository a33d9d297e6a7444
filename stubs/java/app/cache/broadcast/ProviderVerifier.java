// Stand-in for a phone maker's check that its id provider is the trusted system one. No such
// provider is installed here, so none is trusted.
package app.cache.broadcast;

import android.content.Context;

public class ProviderVerifier {
    private static final ProviderVerifier instance = new ProviderVerifier();

    public static ProviderVerifier getInstance() {
        return instance;
    }

    public boolean isProviderTrusted(Context context, boolean strict) {
        return false;
    }
}
