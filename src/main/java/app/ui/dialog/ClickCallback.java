package app.ui.dialog;

/**
 * A button of a tip dialog was pressed.
 */
public interface ClickCallback {
    void onClick();
}
