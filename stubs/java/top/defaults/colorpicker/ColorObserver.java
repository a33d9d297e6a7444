// Stand-in for top.defaults colorpicker (top.defaults.colorpicker.ColorObserver).
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
