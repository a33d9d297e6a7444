package com.ss.android.downloadlib.install;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadGlobals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An ad event of funnel type 2 records the installed version of the ad's app. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJsonHelperTest {
    @Test
    public void installedVersionIsTheAdPackagesVersionCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownloadGlobals.initContextIfAbsent(app);
        AdDownloadInfo ad = new AdDownloadInfo();
        ad.setPackageName2(app.getPackageName());

        JSONObject json = DownloadJsonHelper.putInstalledVersion(new JSONObject(), ad);

        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        assertEquals(1, json.length());
        assertEquals(versionCode, json.getInt(json.keys().next()));
    }
}
