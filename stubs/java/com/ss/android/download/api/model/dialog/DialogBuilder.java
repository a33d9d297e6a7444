/* Stand-in for the download SDK's dialog builder (not in the tree): collects what a dialog the
 * library asks the host for should show; build() hands back the finished description. */
package com.ss.android.download.api.model.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DialogBuilder {
    public final Context context;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public boolean cancelable = true;
    public Drawable icon;
    public DialogCallback callback;
    public int type;
    public String theme;
    public android.content.Intent intent;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(String title) { this.title = title; return this; }
    public DialogBuilder setMessage(String message) { this.message = message; return this; }
    public DialogBuilder setPositiveText(String text) { this.positiveText = text; return this; }
    public DialogBuilder setNegativeText(String text) { this.negativeText = text; return this; }
    public DialogBuilder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
    public DialogBuilder setIcon(Drawable icon) { this.icon = icon; return this; }
    public DialogBuilder setCallback(DialogCallback callback) { this.callback = callback; return this; }
    public DialogBuilder setType(int type) { this.type = type; return this; }
    public DialogBuilder setIntent(android.content.Intent intent) { this.intent = intent; return this; }
    public DialogBuilder setTheme(String theme) { this.theme = theme; return this; }

    public DialogBuilder build() {
        return this;
    }
}
