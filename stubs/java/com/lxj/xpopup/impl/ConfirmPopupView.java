// Stand-in for XPopup (com.lxj.xpopup.impl.ConfirmPopupView): a title, a message and cancel /
// confirm buttons. With a bind layout, its views are found by XPopup's ids (tv_title, tv_content,
// tv_cancel, tv_confirm); without one, a plain layout is built.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    protected final int bindLayoutId;
    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence hint;
    protected CharSequence cancelText;
    protected CharSequence confirmText;
    protected boolean isHideCancel;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView tvCancel;
    protected TextView tvConfirm;
    protected LinearLayout defaultLayout;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        if (tvConfirm != null) {
            tvConfirm.setText(confirmText);
        }
        return this;
    }

    public ConfirmPopupView hideCancelBtn() {
        isHideCancel = true;
        return this;
    }

    protected TextView findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (TextView) findViewById(id);
    }

    protected TextView newText(Context context, float sizeSp) {
        TextView text = new TextView(context);
        text.setTextSize(sizeSp);
        text.setTextColor(0xFF333333);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    /** The plain layout used when no bind layout is given. */
    protected void buildDefaultLayout() {
        Context context = getContext();
        defaultLayout = new LinearLayout(context);
        defaultLayout.setOrientation(LinearLayout.VERTICAL);
        defaultLayout.setBackgroundColor(0xFFFFFFFF);
        defaultLayout.setClickable(true);
        tvTitle = newText(context, 17);
        tvContent = newText(context, 15);
        defaultLayout.addView(tvTitle);
        defaultLayout.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        tvCancel = newText(context, 15);
        tvCancel.setText(android.R.string.cancel);
        tvConfirm = newText(context, 15);
        tvConfirm.setText(android.R.string.ok);
        tvConfirm.setTextColor(XPopup.getPrimaryColor());
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        defaultLayout.addView(buttons);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        addView(defaultLayout, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId == 0) {
            buildDefaultLayout();
        } else {
            tvTitle = findByName("tv_title");
            tvContent = findByName("tv_content");
            tvCancel = findByName("tv_cancel");
            tvConfirm = findByName("tv_confirm");
        }
        if (tvTitle != null) {
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            tvTitle.setText(title);
        }
        if (tvContent != null) {
            tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
            tvContent.setText(content);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v == tvConfirm) {
            onConfirmClick();
        }
    }

    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }
}
