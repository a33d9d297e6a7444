package app.ads.model;

/**
 * Where an ad slot stands: being preloaded, loading to be shown at once, loaded, closed, or
 * destroyed with its page.
 */
public enum AdState {
    PRELOADING,
    LOADING_TO_SHOW,
    LOADED,
    CLOSED,
    DESTROYED
}
