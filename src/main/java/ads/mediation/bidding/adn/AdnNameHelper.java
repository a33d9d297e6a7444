package ads.mediation.bidding.adn;

/**
 * The name AdShowController's log lines give an ad network: the app links no network, so its
 * platform id is its name.
 */
public final class AdnNameHelper {
    private AdnNameHelper() {
    }

    public static String getAdnName(int platformId) {
        return String.valueOf(platformId);
    }
}
