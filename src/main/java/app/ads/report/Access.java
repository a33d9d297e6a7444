package app.ads.report;

/**
 * A stored event as the event store keeps it: found again by its id.
 */
public interface Access {
    String getId();
}
