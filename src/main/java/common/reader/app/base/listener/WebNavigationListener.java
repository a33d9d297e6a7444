package common.reader.app.base.listener;

/**
 * Told where the built-in browser (ProgressBarWebView) went: a step back or forward in its
 * history, and each page's start and finish. A screen takes the events it needs.
 */
public interface WebNavigationListener {

    default void onBack(String currentUrl) {
    }

    default void onForward(String currentUrl) {
    }

    default void onPageStarted(String url) {
    }

    default void onPageFinished(String url) {
    }
}
