package com.nornenix.ebook.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.MhtgTwoBean;
import com.nornenix.ebook.app.bean.NewVersionBean;

import app.config.ConfigManager;
import app.image.UpgradeManager;
import app.util.EventMessage;
import app.util.PrefsHelper;

public class PkgReceiver extends BroadcastReceiver {
    private static short[] encoded = {22447, 22462, 22460, 22452, 22462, 22456, 22458, 22501, 32452, 32459, 32449, 32471,
            32458, 32460, 32449, 32395, 32460, 32459, 32465, 32448, 32459, 32465, 32395, 32452, 32454, 32465, 32460,
            32458, 32459, 32395, 32501, 32484, 32486, 32494, 32484, 32482, 32480, 32506, 32484, 32481, 32481, 32480,
            32481, 29804, 29795, 29801, 29823, 29794, 29796, 29801, 29731, 29796, 29795, 29817, 29800, 29795, 29817,
            29731, 29804, 29806, 29817, 29796, 29794, 29795, 29731, 29789, 29772, 29774, 29766, 29772, 29770, 29768,
            29778, 29791, 29768, 29789, 29761, 29772, 29774, 29768, 29769, 29058, 29057, 29070, 29084, 29081, 29061,
            29078, 29155, 29070, 29080, 29087, 29058, 29061, 29072, 29085, 29085, 29070, 29061, 29080, 29084, 29076,
            29070, 29082, 29076, 29064, 28968, 28991, 28988, 28968, 28991, 28969, 28978, 28965, 28985, 28987, 28968,
            28974, 28981, 28981, 28980, 28965, 28990, 28981, 28973, 28980, 28982, 28981, 28987, 28990, 28965, 28977,
            28991, 28963};

    // Strings are stored XOR-masked; decodes the range [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pkg = intent.getDataString();
        if (!TextUtils.isEmpty(pkg)) {
            pkg = pkg.replace(decode(0, 8, 22495), "");
        }
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        if (action.equals(decode(8, 43, 32421)) || action.equals(decode(43, 81, 29709))) {
            MhtgTwoBean first = ConfigManager.getInstance().getMhtgFirst();
            if (first != null && pkg.equals(first.getPgname())) {
                long now = System.currentTimeMillis();
                PrefsHelper.putLong(decode(81, 106, 29137), now);
                EventMessage.post(decode(106, 134, 29050));
            }
            NewVersionBean upgradeBean = UpgradeManager.getInstance().getVersionBean();
            if (upgradeBean != null && pkg.equals(upgradeBean.getOther_pkg())) {
                UpgradeManager.getInstance().destroy();
            }
        }
    }
}
