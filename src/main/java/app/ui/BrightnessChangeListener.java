package app.ui;

/**
 * Told when dragging the brightness slider has switched automatic brightness off.
 */
public interface BrightnessChangeListener {
    void onAutoBrightnessDisabled();
}
