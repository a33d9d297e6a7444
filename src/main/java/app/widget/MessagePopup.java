/*
 * Wrap-content popup with a title and a body text, shown a fixed distance above the bottom of a
 * window. Outside touches are enabled and a background is set, so a tap outside the popup
 * dismisses it.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DimenUtils;

import muguayuedu.xsapps.co.R;

public class MessagePopup extends PopupWindow {

    public TextView titleView;
    public TextView contentView;
    /**
     * Pixel distance from the window bottom used by showAtBottom, initialised to 180 dp; it is
     * public, so callers may change it before showing.
     */
    public int offsetY;

    public MessagePopup(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        View root = LayoutInflater.from(context).inflate(R.layout.jd, null, false);
        setContentView(root);

        offsetY = DimenUtils.dpToPxRounded(180.0F);
        titleView = (TextView) root.findViewById(R.id.a8v);
        contentView = (TextView) root.findViewById(R.id.a8u);
    }

    public boolean isPopupShowing() {
        return isShowing();
    }
    
    /**
     * The text views belong to the content view, so the text can be set before or while the popup
     * is showing.
     */
    public void setTexts(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, offsetY);
    }
}
