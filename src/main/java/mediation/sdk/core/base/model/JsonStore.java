package mediation.sdk.core.base.model;

/**
 * The state of one bidding request of BiddingAdManager: whether it was sent, its request id, the
 * bid token of its answer and its status (2 after an error).
 */
public class JsonStore {
    public boolean requested;
    public String requestId;
    public String bidToken;
    public int status;
}
