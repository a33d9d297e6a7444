package app.ad.load;

import androidx.annotation.NonNull;

/**
 * The server-bidding load of the mediation loop: AdLoader sends the request through
 * AdRequestManager and answers with an AdLoadResult.
 */
public interface AdLoadCallback {
    void loadAd(AdRequest request, @NonNull ResultCallback callback);

    interface ResultCallback {
        void onResult(AdLoadResult result);
    }
}
