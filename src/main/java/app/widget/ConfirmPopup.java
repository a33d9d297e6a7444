/*
 * Full-width popup with three buttons that all report to one DebouncedClickListener, as long as
 * the enabled flag allows it. Labels come from an optional text array at construction and can
 * later be rewritten from a count by setCount or updateButtons.
 */
package app.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import app.util.AppUtils2;
import app.util.DebouncedClickListener;

import muguayuedu.xsapps.co.R;

public class ConfirmPopup extends PopupWindow implements View.OnClickListener {

    public boolean enabled = true;
    public Button confirmButton;
    public Button cancelButton;
    public Button thirdButton;
    public DebouncedClickListener callback;

    public ConfirmPopup(Activity activity, DebouncedClickListener clickListener) {
        this(activity, clickListener, null);
    }

    public ConfirmPopup(Activity activity, DebouncedClickListener clickListener, String[] texts) {
        callback = clickListener;

        View root = View.inflate(activity, R.layout.j9, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes no focus and ignores outside touches, so it stays up until code
        // dismisses it.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setAnimationStyle(R.style.n2);

        confirmButton = (Button) root.findViewById(R.id.km);
        confirmButton.setOnClickListener(this);

        cancelButton = (Button) root.findViewById(R.id.kk);
        cancelButton.setOnClickListener(this);

        thirdButton = (Button) root.findViewById(R.id.kl);
        thirdButton.setOnClickListener(this);

        // Only the first two entries are used; a one-element array sets the confirm label and then
        // throws, and the catch leaves the cancel label at its layout default. The third button
        // never gets a custom label.
        if (texts != null) {
            try {
                confirmButton.setText(texts[0]);
                cancelButton.setText(texts[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setClickEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        updateButtons(count, -1);
    }

    public void updateButtons(int count, int resId) {
        // A positive count goes into the R.string.i2 format for the cancel label; zero or a
        // negative count uses R.string.i1.
        if (count > 0) {
            cancelButton.setText(AppUtils2.getFormattedString(R.string.i2, String.valueOf(count)));
            confirmButton.setText(AppUtils2.getStringRes(R.string.jo));
        } else {
            cancelButton.setText(AppUtils2.getStringRes(R.string.i1));
            confirmButton.setText(AppUtils2.getStringRes(R.string.jo));
        }
        // Only the sign of resId matters; its value is never used as a resource. setCount passes
        // -1, so it never applies this override.
        if (resId > 0) {
            confirmButton.setText(AppUtils2.getStringRes(R.string.hy));
        }
    }

    @Override
    public void onClick(View v) {
        // While disabled, clicks on all three buttons are swallowed before they reach the
        // callback.
        if (!enabled) {
            return;
        }
        callback.onClick(v);
    }
}
