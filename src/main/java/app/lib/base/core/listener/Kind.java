package app.lib.base.core.listener;

/**
 * Told by BatteryReceiver when the battery level or the day changes, so the page can redraw its
 * status line.
 */
public interface Kind {
    void isAutoPlay();
}
