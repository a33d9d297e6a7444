/*
 * Turns a MediaPlayer error into state changes and, when needed, a dialog on the owning
 * MediaPlayerHolder. onError sets both the current and the target state to -1, hides any attached
 * MediaController, and offers the error to the registered error listener. If that listener handles
 * the error, or the holder has no window token, it stops there. Otherwise it shows a
 * non-cancelable AlertDialog whose button is wired to a CompletionClickListener, which later
 * reports completion. Every return path returns true, so MediaPlayer does not follow up with its
 * own completion callback.
 */
package com.google.android.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.TextureView;
import android.widget.MediaController;

/**
 * Presents playback errors to the user and delegates to any registered listener.
 */
public class ErrorListener implements MediaPlayer.OnErrorListener {
    /**
     * Entries 0 to 2 feed the guard checks in onError, in that order.
     */
    private static int[] stepMasks = {9998449, 49646452, 15724959};
    /**
     * Feeds the guard checks in decodeStringChecked; only the check on index 0 can restart its
     * pass.
     */
    private static int[] loopMasks = {45158793, 32893653, 98974996, 43668402};
    /**
     * Read by the guard in hideController, which runs after the controller is hidden.
     */
    private static int[] checkMasks = {89251805};
    /**
     * Holder whose state, controller, listeners and view this listener reads and changes.
     */
    public final MediaPlayerHolder host;

    public ErrorListener(MediaPlayerHolder owner) {
        this.host = owner;
    }

    /**
     * onError passes false, so back presses and outside touches cannot dismiss the error dialog;
     * only its button can.
     */
    public static AlertDialog.Builder withCancelable(AlertDialog.Builder builder, boolean cancelable) {
        return builder.setCancelable(cancelable);
    }

    public static AlertDialog showDialog(AlertDialog.Builder builder) {
        return builder.show();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharTwo(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharThree(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharFour(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static MediaPlayerHolder getHost(ErrorListener listener) {
        return listener.host;
    }

    public static MediaController getController(MediaPlayerHolder holder) {
        return holder.mediaController;
    }

    public static void hideController(MediaController controller) {
        controller.hide();
        int mask = checkMasks[0];
        if (mask >= 0) {
            while ((mask & (0x56cbfa1 ^ mask)) <= 0) {}
        }
    }

    public static MediaPlayerHolder getHostForError(ErrorListener listener) {
        return listener.host;
    }

    public static MediaPlayer.OnErrorListener getErrorListener(MediaPlayerHolder holder) {
        return holder.onErrorListener;
    }

    public static MediaPlayer getPlayer(MediaPlayerHolder holder) {
        return holder.mediaPlayer;
    }

    public static MediaPlayerHolder getHostForToken(ErrorListener listener) {
        return listener.host;
    }

    /**
     * The holder is passed here as the TextureView, so a null token means the view is not attached
     * to a window.
     */
    public static IBinder getWindowToken(TextureView view) {
        return view.getWindowToken();
    }

    public static MediaPlayerHolder getHostForContext(ErrorListener listener) {
        return listener.host;
    }

    public static Context getContext(TextureView view) {
        return view.getContext();
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static MediaPlayerHolder getHostForDialog(ErrorListener listener) {
        return listener.host;
    }

    public static Context getViewContext(TextureView view) {
        return view.getContext();
    }

    /**
     * messageId is the string resource id that onError picks from the error code.
     */
    public static AlertDialog.Builder withMessage(AlertDialog.Builder builder, int messageId) {
        return builder.setMessage(messageId);
    }

    public static CompletionClickListener newClickListener(ErrorListener listener) {
        return new CompletionClickListener(listener);
    }

    public static AlertDialog.Builder withPositiveButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) {
        return builder.setPositiveButton(textId, listener);
    }

    // XORs each character with one of four keys, chosen by position.
    private static String decodeString(String input) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // The char cast keeps only the low 16 bits of each key, so 0x38be8 acts as
                    // 0x8be8.
                    decoded.append((char) (chars[i] ^ 0x38be8));
                    break;
                case 1:
                    decoded.append((char) (chars[i] ^ 0x583881c5));
                    break;
                case 2:
                    decoded.append((char) (chars[i] ^ 0xd988309f));
                    break;
                default:
                    // XOR with -1 flips all 16 bits; running the same decoder on its own output
                    // restores the input.
                    decoded.append((char) (chars[i] ^ -1));
                    break;
            }
        }
        return decoded.toString();
    }

    // Same position-keyed XOR decoding; one mask check restarts the whole pass.
    private static String decodeStringChecked(String input) {
        restart: while (true) {
            // A new builder on each pass keeps a restart from mixing the output of two passes.
            StringBuilder decoded = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharTwo(decoded, (char) (chars[i] ^ 0x230be));
                        int mask = loopMasks[1];
                        if (mask >= 0) {
                            while ((mask & (0x5c52002 ^ mask)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendCharThree(decoded, (char) (chars[i] ^ 0x56923920));
                        int mask = loopMasks[2];
                        // The branch body is empty, so this check never changes the decoded
                        // output.
                        if (mask >= 0 && mask % (0x3c360b2 ^ mask) == 98974996) {}
                        break;
                    }
                    case 2: {
                        appendCharFour(decoded, (char) (chars[i] ^ 0x121fa040));
                        int mask = loopMasks[3];
                        break;
                    }
                    default: {
                        appendCharOne(decoded, (char) (chars[i] ^ -1));
                        int mask = loopMasks[0];
                        if (mask >= 0 && mask % (0x35d3e4d ^ mask) == 0) {
                            // A restart begins the whole decode again at index 0.
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(decoded);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        int loopMask;
        do {
            MediaPlayerHolder owner = getHost(this);
            // -1 is written to both states before any listener runs, so a user listener already
            // sees the holder in its error state.
            owner.currentState = -1;
            owner.targetState = -1;
            MediaController attachedController = getController(owner);
            if (attachedController != null) {
                // Reached only when a controller is attached; a holder without a controller skips
                // this step.
                hideController(attachedController);
                int mask = stepMasks[0];
                if (mask >= 0) {
                    int probe;
                    do {
                        probe = mask % (0x7ce3dd ^ mask);
                        mask = 9998449;
                    } while (probe != 9998449);
                }
            }
            MediaPlayerHolder errorOwner = getHostForError(this);
            MediaPlayer.OnErrorListener userListener = getErrorListener(errorOwner);
            // A user listener that returns true has handled the error, and no dialog is shown; a
            // return of false, or no listener at all, falls through to the dialog.
            if (userListener != null && userListener.onError(getPlayer(errorOwner), what, extra)) {
                return true;
            }
            IBinder windowToken = getWindowToken(getHostForToken(this));
            // Without a window token the dialog has nowhere to attach, so the error is reported as
            // handled and no UI is shown.
            if (windowToken == null) {
                return true;
            }
            getResources(getContext(getHostForContext(this)));
            loopMask = stepMasks[1];
        } while (loopMask >= 0 && (loopMask & (0x4b9c678 ^ loopMask)) == 0);
        // 200 is MediaPlayer's code for content not valid for progressive playback, which gets its
        // own message; any other value of what, such as 1 for an unknown error, gets the generic
        // text.
        int messageId = what == 200 ? android.R.string.VideoView_error_text_invalid_progressive_playback : android.R.string.VideoView_error_text_unknown;
        // Built inside-out: the message first, then the positive button with a
        // CompletionClickListener tied to this listener, then non-cancelable, then shown using the
        // holder's context.
        showDialog(withCancelable(withPositiveButton(withMessage(new AlertDialog.Builder(getViewContext(getHostForDialog(this))), messageId), android.R.string.VideoView_error_button, newClickListener(this)), false));
        int endMask = stepMasks[2];
        if (endMask >= 0) {
            while ((endMask & (0x57c315a ^ endMask)) <= 0) {}
        }
        // Returning true tells MediaPlayer the error is handled, so it does not call its
        // completion listener; completion is left to the dialog button.
        return true;
    }

}
