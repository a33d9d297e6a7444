// Stand-in for XPopup (com.lxj.xpopup.impl.InputConfirmPopupView): a confirm popup with a text
// field whose text goes to the OnInputConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent;
    public OnInputConfirmListener inputConfirmListener;
    protected EditText etInput;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) {
            int id = getResources().getIdentifier("et_input", "id", getContext().getPackageName());
            etInput = id == 0 ? null : (EditText) findViewById(id);
        }
        if (etInput == null) {
            etInput = new EditText(getContext());
            if (defaultLayout != null) {
                defaultLayout.addView(etInput, 2);
            }
        }
        etInput.setHint(hint);
        if (!TextUtils.isEmpty(inputContent)) {
            etInput.setText(inputContent);
            etInput.setSelection(inputContent.length());
        }
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(etInput.getText().toString().trim());
        }
        dismiss();
    }
}
