// BannerAdLoader: the first commit names this loader but holds neither it nor the SDK of its ad network.
// It loads the same placeholder as BannerAd.
package ad.controller;

public class BannerAdLoader extends BannerAd {
}
