package mediation.sdk.core.base.model;

/**
 * The detail BiddingAdManager.onLoadError may carry with a load error; BiddingAdManager passes
 * none.
 */
public class Kind {
}
