package com.nornenix.ebook.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A title that a tap turns into an edit field (a group's name). Leaving the field (exitEditing,
 * the done key) ends the edit and hands the new text to the edit-finish listener.
 */
public class ToggleEditTextView extends AppCompatEditText {

    public interface OnEditFinishListener {
        void onEditFinish(String text);
    }

    public OnEditFinishListener editFinishListener;
    public boolean editing;

    public ToggleEditTextView(Context context) {
        this(context, null);
    }

    public ToggleEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setBackground(null);
        setOnFocusChangeListener((v, hasFocus) -> editing = hasFocus);
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                finishEditing();
                return true;
            }
            return false;
        });
    }

    public boolean isEditing() {
        return editing;
    }

    public void setOnEditFinishListener(OnEditFinishListener listener) {
        editFinishListener = listener;
    }

    /** Ends the edit: hides the keyboard of activity and hands on the text. */
    public void exitEditing(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        finishEditing();
    }

    public final void finishEditing() {
        editing = false;
        clearFocus();
        if (editFinishListener != null) {
            editFinishListener.onEditFinish(getText() == null ? "" : getText().toString());
        }
    }
}
