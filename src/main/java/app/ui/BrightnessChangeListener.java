package app.ui;

/**
 * Told by BrightnessController when a drag of the brightness bar turned the automatic
 * (system) brightness off.
 */
public interface BrightnessChangeListener {
    void onAutoBrightnessDisabled();
}
