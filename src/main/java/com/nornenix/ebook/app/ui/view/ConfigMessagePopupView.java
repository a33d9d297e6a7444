package com.nornenix.ebook.app.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nornenix.ebook.app.bean.ConfigMessage;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenrelia.gg.ggs.SwlAdHelper;

import app.util.date.DateUtil;
import app.util.DebouncedClickListener;
import app.util.PrefsHelper;

import muguayuedu.xsapps.co.R;

/**
 * Center popup that shows one text message of the home config (ConfigMessagePopupView's
 * counterpart of ConfigImagePopupView): its title, a positive button that opens the message's
 * target and a negative button that closes it. Each show is counted for the day.
 */
public class ConfigMessagePopupView extends CenterPopupView {
    public final ConfigMessage message;
    public final String positiveText;
    public final String negativeText;

    public static String getMessageMaxCountTag() {
        // The key starts with today's date, so the show counter resets each day.
        return DateUtil.getCurrentDate() + "config_message_count";
    }

    public ConfigMessagePopupView(@NonNull Context context, ConfigMessage configMessage, String positiveText, String negativeText) {
        super(context);
        this.message = configMessage;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_config_message;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.config_message_title);
        TextView positiveView = findViewById(R.id.config_message_positive);
        TextView negativeView = findViewById(R.id.config_message_negative);
        positiveView.setText(positiveText);
        negativeView.setText(negativeText);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (message != null) {
            titleView.setText(message.getNavtitle());
            positiveView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    SwlAdHelper.setAdClick(getContext(), message.getLandingtype(), message.getClicktarget(), message.getNavtitle());
                    dismiss();
                }
            });
            String tag = getMessageMaxCountTag();
            PrefsHelper.putInt(tag, PrefsHelper.getInt(tag, 0) + 1);
        }
    }
}
