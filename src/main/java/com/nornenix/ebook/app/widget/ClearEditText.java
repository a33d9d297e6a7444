/*
 * Adds a clear button to an edit text. The button is the right compound drawable, shown only while
 * the field has focus and holds text. initView picks the icon, hides it, and registers the view as
 * its own focus listener and text watcher. Those two callbacks toggle the icon through
 * setClearIconVisible. A tap released over the icon's area empties the field. Setting a different
 * focus listener from outside would stop the icon from reacting to focus.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DimenUtils;

import muguayuedu.xsapps.co.R;

import skin.support.widget.SkinCompatEditText;

/**
 * 用于输入框中带清除按钮的EditText
 */
public class ClearEditText extends SkinCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearIcon;

    public boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Prefers a right drawable already given in XML, falling back to the packaged resource.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ir);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so bounds must be set or the
        // icon would have no size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // 添加padding，使他和清空的icon之间留下一点距离
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + DimenUtils.dpToPxRounded(5.0F), getPaddingBottom());
    }

    /**
     * 按键抬起事件处理,如果抬起的位置属于clear按钮响应的范围，那么清空文字
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The horizontal band runs from the start of the right compound area (total right padding
        // includes the drawable) to the plain right padding. The vertical band is the icon height
        // plus 10dp, centred. Example: view 120px, band 60px, so topBorder is 30 and y must be
        // 31–89.
        if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            // 判断触摸点是否在水平范围内
            boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()))
                    && (x < (getWidth() - getPaddingRight()));
            // 删除图标的高度加上额外的触摸范围
            int h = clearIcon.getBounds().height() + DimenUtils.dpToPxRounded(10.0F);
            int y = (int) event.getY();
            // 获取删除图标的上边缘
            int topBorder = (getHeight() - h) / 2;
            boolean isInnerHeight = y > topBorder && y < (topBorder + h);
            // 如果触按点在范围内，清空eidttext的内容
            if (isInnerWidth && isInnerHeight) {
                // Clearing fires onTextChanged with empty text, which hides the icon again while
                // focused.
                this.setText("");
            }
        }
        // The event still goes to the superclass, so cursor placement and the keyboard work as
        // usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (focused) {
            // On regaining focus, the icon comes back only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changed while unfocused, such as by setText, leaves the icon hidden.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
