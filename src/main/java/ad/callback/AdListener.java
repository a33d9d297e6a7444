package ad.callback;

/**
 * Events of a rotating top ad view: shown, closed by the user, failed.
 */
public interface AdListener {
    void onAdShow();

    void onAdClose();

    void onError(int code, String error);
}
