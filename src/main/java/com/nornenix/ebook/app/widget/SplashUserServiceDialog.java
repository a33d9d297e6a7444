/*
 * A centred popup at startup that shows a version line, an agreement text with two tappable spans,
 * and a detail view revealed by clicking a9d. onCreate fills the version line from string v8 with
 * the channel name. It then builds the agreement text from v6, with the names from m9 and m7 each
 * wrapped between one-character tags. It attaches UserServiceSpan type 2 to the first wrapped name
 * and type 1 to the second.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import app.ui.span.UserServiceSpan;
import app.util.AppUtils;
import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class SplashUserServiceDialog extends CenterPopupView implements View.OnClickListener {

    public TextView detailView;

    private static short[] encodedChars = { 24188, 23010, };

    public SplashUserServiceDialog(@NonNull Context context) {
        super(context);
    }

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedChars[start + i] ^ key);
        return new String(chars);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.jk;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView versionView = findViewById(R.id.a9f);
        String channelName = AppUtils.getChannelName();
        // The version line is string v8 formatted with the app's channel name.
        String versionText = AppUtils2.getFormattedString(R.string.v8, channelName);
        versionView.setText(versionText);
        TextView contentView = findViewById(R.id.a9c);
        String startTag = decodeString(0, 1, 28278);
        String endTag = decodeString(1, 2, 27113);
        // The text takes the two link names, each between the tags (string v6 holds their places,
        // as AppUtils2.setAgreementText fills m8).
        String text = AppUtils2.getFormattedString(R.string.v6, startTag + AppUtils2.getStringRes(R.string.m9) + endTag,
                startTag + AppUtils2.getStringRes(R.string.m7) + endTag);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The first span runs from the first start tag to the first end tag; the second uses the
        // last occurrences.
        int index1 = text.indexOf(startTag);
        int index2 = text.indexOf(endTag);
        UserServiceSpan userServiceSpan = new UserServiceSpan(getContext(), 2);
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. The span starts at the tag and stops before the end
        // tag, and both tags remain in the displayed text.
        builder.setSpan(userServiceSpan, index1, index2, 17);
        int lastIndex1 = text.lastIndexOf(startTag);
        int lastIndex2 = text.lastIndexOf(endTag);
        userServiceSpan = new UserServiceSpan(getContext(), 1);
        builder.setSpan(userServiceSpan, lastIndex1, lastIndex2, 17);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(builder);
        detailView = findViewById(R.id.a9e);
        findViewById(R.id.a9d).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click only reveals detailView. Nothing here hides it again or closes the dialog.
        if (v.getId() == R.id.a9d) detailView.setVisibility(VISIBLE);
    }
}
