// RewardAdLoader: the first commit names this reward video loader but holds neither it nor the
// SDK of its ad network. It works as FeedAdLoader.
package ad.controller;

public class RewardAdLoader extends FeedAdLoader {
}
