// Stand-in for the handler type that the copied library internals name com.google.gson.c$1: it
// sets up a value holder for an activity.
package com.google.gson;

import android.app.Activity;

public interface c$1 {
    void initializeBean(Activity activity, com.taobao.accs.R$dimen dimen);
}
