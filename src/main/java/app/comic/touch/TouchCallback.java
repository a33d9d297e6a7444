package app.comic.touch;

import android.view.View;

/**
 * A tap on the comic reader, handed on by GestureHandler: x and y are fractions of the view's
 * width and height (0 to 1); clickLoad marks a tap that starts a load.
 */
public interface TouchCallback {
    void onTouch(View view, float x, float y, boolean clickLoad);
}
