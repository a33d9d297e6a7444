// Stand-in for the GDT (Tencent ads) SDK's activity delegate: the lifecycle calls ADActivity
// forwards to it.
package com.qq.e.comm.pi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ACTD {
    void onBeforeCreate(Bundle savedInstanceState);

    void onAfterCreate(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();
}
