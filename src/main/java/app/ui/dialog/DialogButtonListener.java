package app.ui.dialog;

/**
 * A tip dialog was dismissed, by either button or by cancelling it.
 */
public interface DialogButtonListener {
    void onDismiss();
}
