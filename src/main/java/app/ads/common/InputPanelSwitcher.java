/*
 * Coordinates the on-screen keyboard with two alternative bottom panels, an emoji panel and an
 * extra panel, below a content view inside a LinearLayout. InputPanelBuilder collects the views,
 * fetches the InputMethodManager and sets the window's soft input mode; the constructor then wires
 * the click and layout listeners. Each show or hide runs a 150 ms ObjectAnimator. While the
 * keyboard and a panel trade places, restoreContentWeight pins the content view to its current
 * pixel height, and expandContent gives it weight 1 again when the animation ends, so the content
 * does not jump. Layout changes of the content view are reported to an optional PanelListener.
 */
package app.ads.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputPanelSwitcher {
    /**
     * This encoded table is read only through decodeString. Each animator takes its property name
     * from its own five-entry slice decoded with its own key, so reordering entries means updating
     * every call.
     */
    private static short[] strings = {
            189, 176, 172, 180, 189, 9827, 9838, 9842, 9834, 9827, 1699, 1710, 1714,
            1706, 1699, 8692, 8697, 8677, 8701, 8692, 2819, 2830, 2834, 2826, 2819,
            6169, 6164, 6152, 6160, 6169, 7308, 7297, 7325, 7301, 7308, 7073, 7084,
            7088, 7080, 7073
    };
    /**
     * These fields are copied once from the builder. contentView's layout params must be
     * LinearLayout.LayoutParams, because expandContent and restoreContentWeight cast them.
     */
    public final Activity activity;
    public final View contentView;
    public final EditText editText;
    public final View emojiPanel;
    public final View emojiButton;
    public final View extraPanel;
    public final View moreButton;
    public final InputMethodManager inputMethodManager;
    public final PanelListener listener;

    // XOR-decodes the slice [offset, size) of strings with the given key
    private static String decodeString(int offset, int size, int xor) {
        // size is the exclusive end index, not a length: decodeString(20, 25, 2914) yields five
        // chars from entries 20 through 24. A size below offset gives a negative array size and
        // throws NegativeArraySizeException.
        char[] decoded = new char[size - offset];
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = (char) (strings[offset + i] ^ xor);
        }
        return new String(decoded);
    }

    /**
     * bindListeners runs here, so contentView, editText, emojiButton and moreButton must already
     * be set when build() is called. listener may be null, since every use of it checks first.
     */
    public InputPanelSwitcher(InputPanelBuilder builder) {
        activity = builder.activity;
        contentView = builder.contentView;
        editText = builder.editText;
        emojiPanel = builder.emojiPanel;
        emojiButton = builder.emojiButton;
        extraPanel = builder.extraPanel;
        moreButton = builder.moreButton;
        inputMethodManager = builder.inputMethodManager;
        listener = builder.listener;
        bindListeners();
    }

    /**
     * Gives the content view weight 1 again so it fills the space the keyboard or panel left. It
     * edits the current params object in place rather than calling setLayoutParams.
     */
    public final void expandContent() {
        ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1.0f;
    }

    /**
     * Hands the bottom area from the emoji panel back to the keyboard. At animation start the
     * content is pinned and the keyboard requested; at the end the panel becomes GONE and the
     * content regains its weight.
     */
    public final void hideEmojiPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(emojiPanel, decodeString(0, 5, 220), 1.0f, 0.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                emojiPanel.setVisibility(View.GONE);
                expandContent();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                restoreContentWeight();
                showKeyboard();
            }
        });
        animator.start();
    }

    /**
     * Back-press variant: fades the emoji panel and sets it GONE without touching the keyboard or
     * the content weight, so the keyboard does not reopen.
     */
    public final void fadeOutEmojiPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(emojiPanel, decodeString(5, 10, 9730), 1.0f, 0.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                emojiPanel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public final void hideKeyboard() {
        // Flag 0 adds no extra hide conditions. The window token comes from editText, so that view
        // must be attached to a window.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Does the same sequence as hideEmojiPanel, applied to the extra panel: pin the content and
     * show the keyboard at start, then GONE and restore the weight at the end.
     */
    public final void hideExtraPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(extraPanel, decodeString(10, 15, 1730), 1.0f, 0.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                extraPanel.setVisibility(View.GONE);
                expandContent();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                restoreContentWeight();
                showKeyboard();
            }
        });
        animator.start();
    }

    /**
     * Does the back-press fade for the extra panel, leaving the keyboard and the content weight
     * unchanged.
     */
    public final void fadeOutExtraPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(extraPanel, decodeString(15, 20, 8597), 1.0f, 0.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                extraPanel.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Returns true when the press was used to close a panel. The emoji panel is checked first, so
     * if both report shown, only it closes. With neither shown it returns false and the caller
     * handles the press.
     */
    public boolean onBackPressed() {
        if (emojiPanel.isShown()) {
            fadeOutEmojiPanel();
            return true;
        } else if (!extraPanel.isShown()) {
            return false;
        } else {
            fadeOutExtraPanel();
            return true;
        }
    }

    /**
     * Freezes the content view at its measured height with weight 0, so it keeps a fixed size
     * while the keyboard and a panel swap; expandContent undoes this afterwards. Example: content
     * measured at 1200 px gets height 1200 and weight 0.
     */
    public final void restoreContentWeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = contentView.getHeight();
        params.weight = 0.0f;
    }

    public final void bindListeners() {
        editText.requestFocus();

        // Tapping the edit text while a panel is open closes that panel and brings up the
        // keyboard. With no panel shown, this listener does nothing.
        editText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (emojiPanel.isShown()) {
                    hideEmojiPanel();
                } else if (extraPanel.isShown()) {
                    hideExtraPanel();
                }
            }
        });
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Treated as keyboard hidden when the view's height equals the larger of the new
                // and old bottom and neither panel is visible. Example: top 0, oldBottom 1100,
                // bottom 1800 gives height 1800, so onKeyboardHidden fires.
                if (v.getHeight() == Math.max(bottom, oldBottom)
                        && emojiPanel.getVisibility() != View.VISIBLE
                        && extraPanel.getVisibility() != View.VISIBLE
                        && listener != null) {
                    listener.onKeyboardHidden();
                }
                // The difference is positive when the view shrank and negative when it grew.
                // oldBottom 1800 with bottom 1100 reports 700, and the reverse reports -700. Equal
                // bottoms report nothing.
                int diff = oldBottom - bottom;
                if (diff == 0) {
                    return;
                }
                if (listener != null) {
                    listener.onKeyboardHeightChanged(diff);
                }
            }
        });
        // An open emoji panel gives way to the keyboard. Otherwise, if the keyboard is up,
        // showEmojiPanel swaps with the content pinned; if it is down, switchToEmojiPanel opens
        // the panel directly and drops the extra panel.
        emojiButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (emojiPanel.isShown()) {
                    hideEmojiPanel();
                } else if (contentView != null) {
                    if (AdLayoutUtil.isKeyboardShowing(contentView.getRootView())) {
                        showEmojiPanel();
                    } else {
                        switchToEmojiPanel();
                    }
                }
            }
        });
        // Mirrors the emoji button logic for the extra panel, choosing between hideExtraPanel,
        // showExtraPanel and switchToExtraPanel.
        moreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (extraPanel.isShown()) {
                    hideExtraPanel();
                } else if (contentView != null) {
                    if (AdLayoutUtil.isKeyboardShowing(contentView.getRootView())) {
                        showExtraPanel();
                    } else {
                        switchToExtraPanel();
                    }
                }
            }
        });
    }

    /**
     * Opens the emoji panel while the keyboard is up. The panel height comes from
     * AdLayoutUtil.getAdHeight before it animates in; at start the content is pinned and the
     * keyboard hidden, and at the end the content regains its weight.
     */
    public final void showEmojiPanel() {
        emojiPanel.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
        params.height = AdLayoutUtil.getAdHeight(activity);
        emojiPanel.setLayoutParams(params);
        ObjectAnimator animator = ObjectAnimator.ofFloat(emojiPanel, decodeString(20, 25, 2914), 0.0f, 1.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expandContent();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                restoreContentWeight();
                hideKeyboard();
            }
        });
        animator.start();
    }

    /**
     * Path taken when the keyboard is not showing. It hides the extra panel at once, without
     * animation, then animates the emoji panel in. The content weight is not changed here.
     */
    public final void switchToEmojiPanel() {
        if (extraPanel.isShown()) {
            extraPanel.setVisibility(View.GONE);
        }
        emojiPanel.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
        params.height = AdLayoutUtil.getAdHeight(activity);
        emojiPanel.setLayoutParams(params);
        ObjectAnimator animator = ObjectAnimator.ofFloat(emojiPanel, decodeString(25, 30, 6264), 0.0f, 1.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                hideKeyboard();
            }
        });
        animator.start();
    }

    public void showKeyboard() {
        // Focus is requested first so the keyboard opens for editText.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * Counterpart of showEmojiPanel for the extra panel, with the same height source, pinning and
     * keyboard hiding.
     */
    public final void showExtraPanel() {
        extraPanel.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = extraPanel.getLayoutParams();
        params.height = AdLayoutUtil.getAdHeight(activity);
        extraPanel.setLayoutParams(params);
        ObjectAnimator animator = ObjectAnimator.ofFloat(extraPanel, decodeString(30, 35, 7405), 0.0f, 1.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expandContent();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                restoreContentWeight();
                hideKeyboard();
            }
        });
        animator.start();
    }

    /**
     * Counterpart of switchToEmojiPanel: it drops a shown emoji panel without animation and
     * animates the extra panel in.
     */
    public final void switchToExtraPanel() {
        if (emojiPanel.isShown()) {
            emojiPanel.setVisibility(View.GONE);
        }
        extraPanel.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = extraPanel.getLayoutParams();
        params.height = AdLayoutUtil.getAdHeight(activity);
        extraPanel.setLayoutParams(params);
        ObjectAnimator animator = ObjectAnimator.ofFloat(extraPanel, decodeString(35, 40, 7104), 0.0f, 1.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                hideKeyboard();
            }
        });
        animator.start();
    }

    /**
     * Views are gathered through chained with* setters. build() then fetches the
     * InputMethodManager and creates the switcher, whose constructor binds the listeners
     * immediately.
     */
    public static class InputPanelBuilder {
        /**
         * This separate encoded table holds only the twelve-entry slice that names the system
         * service fetched in initInputMethodManager.
         */
        private static short[] strings = {2153, 2158, 2160, 2165, 2164, 2143, 2157, 2149, 2164, 2152, 2159, 2148};
        public final Activity activity;
        public View contentView;
        public EditText editText;
        public View emojiPanel;
        public View emojiButton;
        public View extraPanel;
        public View moreButton;
        public InputMethodManager inputMethodManager;
        public PanelListener listener;

        // XOR-decodes the slice [offset, size) of strings with the given key
        private static String decodeString(int offset, int size, int xor) {
            char[] decoded = new char[size - offset];
            for (int i = 0; i < decoded.length; i++) {
                decoded[i] = (char) (strings[offset + i] ^ xor);
            }
            return new String(decoded);
        }

        public InputPanelBuilder(Activity activity) {
            this.activity = activity;
        }

        public InputPanelBuilder withContentView(View view) {
            contentView = view;
            return this;
        }

        public InputPanelBuilder withEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public InputPanelBuilder withListener(PanelListener listener) {
            this.listener = listener;
            return this;
        }

        public InputPanelSwitcher build() {
            initInputMethodManager();
            return new InputPanelSwitcher(this);
        }

        public InputPanelBuilder withEmojiPanel(View view) {
            emojiPanel = view;
            return this;
        }

        public final void initInputMethodManager() {
            // The service is looked up by the decoded name and cast to InputMethodManager. The
            // window's soft input mode is then set to 19, before the switcher exists.
            inputMethodManager = (InputMethodManager) activity.getSystemService(decodeString(0, 12, 2048));
            activity.getWindow().setSoftInputMode(19);
        }

        public InputPanelBuilder withEmojiButton(View view) {
            emojiButton = view;
            return this;
        }

        public InputPanelBuilder withExtraPanel(View view) {
            extraPanel = view;
            return this;
        }

        public InputPanelBuilder withMoreButton(View view) {
            moreButton = view;
            return this;
        }
    }

    /**
     * Called from the content view's layout listener. onKeyboardHeightChanged receives oldBottom
     * minus bottom, not an absolute keyboard height.
     */
    public interface PanelListener {
        void onKeyboardHeightChanged(int height);

        void onKeyboardHidden();
    }
}
