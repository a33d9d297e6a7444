package com.alretia;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.nornenix.ebook.app.bean.CommendMediaListNameBean;

import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * The recommendation popup of the reading screen: says how many recommended titles the
 * config holds, and closes on its button (BaseReadActivity's popup callback tracks it).
 */
public class CommendMediaDialog extends CenterPopupView {
    public final List<CommendMediaListNameBean> items;

    public CommendMediaDialog(@NonNull Context context, List<CommendMediaListNameBean> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_commend_media;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView count = findViewById(R.id.commend_media_count);
        count.setText(getResources().getQuantityString(R.plurals.commend_media_count, items.size(), items.size()));
        findViewById(R.id.commend_media_close).setOnClickListener(v -> dismiss());
    }
}
