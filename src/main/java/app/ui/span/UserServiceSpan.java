/*
 * A clickable span that opens UserServiceWebviewActivity with a string resource chosen by linkType
 * and passes the type on as well. Type 1 uses one resource and every other value uses the other.
 * The span draws red text without an underline.
 */
package app.ui.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nornenix.ebook.app.ui.activity.UserServiceWebviewActivity;

import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class UserServiceSpan extends ClickableSpan {
    public int linkType;
    public Context context;

    public UserServiceSpan(Context context, int linkType) {
        this.context = context;
        this.linkType = linkType;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        String privacyPolicy = (this.linkType == 1) ? AppUtils2.getStringRes(R.string.m7) : AppUtils2.getStringRes(R.string.m9);
        UserServiceWebviewActivity.start(this.context, privacyPolicy, this.linkType);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // -65536 is 0xFFFF0000, opaque red in ARGB.
        textPaint.setColor(-65536);
        textPaint.setUnderlineText(false);
    }
}
