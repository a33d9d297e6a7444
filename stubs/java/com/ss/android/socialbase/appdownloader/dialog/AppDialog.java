/* Stand-in for the download SDK's dialog handle (not in the tree): a dialog the library built, shown and closed through it. */
package com.ss.android.socialbase.appdownloader.dialog;

public interface AppDialog {
    void show();

    void dismiss();

    boolean isShowing();
}
