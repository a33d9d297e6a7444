/*
 * Reads a string and a long from the launching intent and passes them to
 * AdJumpHelper.openFormattedUri. It then closes itself unless a flag in the global extra JSON
 * equals 1. A missing intent or missing extras report a warning and finish at once, and onPause
 * finishes the activity whenever it leaves the foreground.
 */
package com.ss.android.downloadlib.activity;

import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.install.AdJumpHelper;
import com.ss.android.downloadlib.exception.ExceptionLogger;

public class JumpKllkActivity extends com.ss.android.downloadlib.activity.TTDelegateActivity {
    @Override
    public void dispatchIntent() {
        if (getIntent() == null) {
            ExceptionLogger.getInstance().reportWarning(decodeString(0, 20, 6015));
            com.ss.android.socialbase.appdownloader.AppInstallHelper2.finishActivitySafely(this);
            return;
        }

        String tag = getIntent().getStringExtra(decodeString(20, 21, 1606));
        long id = getIntent().getLongExtra(decodeString(21, 23, 7315), 0);

        // An empty string or the default id of 0 means the caller supplied nothing usable, so
        // nothing is opened.
        if (TextUtils.isEmpty(tag) || id == 0) {
            ExceptionLogger.getInstance().reportWarning(decodeString(23, 47, 6989));
            com.ss.android.socialbase.appdownloader.AppInstallHelper2.finishActivitySafely(this);
            return;
        }
        // A missing key yields 0, so by default the activity finishes right after opening; only 1
        // keeps it alive until onPause.
        int from = DownloadGlobals.getExtraJson().optInt(decodeString(47, 49, 458), 0);
        AdJumpHelper.openFormattedUri(this, tag, id, from == 1);
        if (from != 1) {
            com.ss.android.socialbase.appdownloader.AppInstallHelper2.finishActivitySafely(this);
        }
    }
    private static short[] encodedChars = {5911, 5918, 5905, 5915, 5907, 5914, 5942, 5905, 5899, 5914, 5905, 5899, 5983, 5910, 5900, 5983, 5905, 5898, 5907, 5907, 1590, 7418, 7415, 6954, 6952, 6969, 6941, 6956, 6958, 6950, 6956, 6954, 6952, 7021, 6946, 6975, 7021, 6948, 6953, 7021, 6948, 6974, 7021, 6947, 6968, 6945, 6945, 427, 424, };
    // XOR-decodes the slice [i, i2) of encodedChars with key i3
    private static String decodeString(int i, int i2, int i3) {
        // Output length equals the slice length; for example, the range 20 to 21 yields a single
        // character.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because of this, the activity never outlives losing the foreground, even when the flag
        // kept it open after dispatching.
        com.ss.android.socialbase.appdownloader.AppInstallHelper2.finishActivitySafely(this);
    }
}
