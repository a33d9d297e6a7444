/*
 * Runs a background Android service that turns incoming intents into download-task actions and
 * cannot be bound. onCreate stores the service as the application context before any command is
 * handled. onStartCommand hands each intent to handleIntent, which reads the action and an int
 * task id, decoding its key strings from encodedChars at runtime. It ignores the intent unless it
 * has an action and a non-zero id, then matches the action against three decoded constants. Each
 * match calls a different DownloadTaskManager or AppContextProvider entry point.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadTaskManager;

public class DownloadHandleService extends Service {

    // XOR-encoded characters of the string constants used by this class
    private static short[] encodedChars = {672, 701, 689, 695, 676, 666, 673, 682, 690, 683, 681, 682, 676, 673, 666, 684, 673, 3316, 3320, 3322, 3257, 3300, 3300, 3257, 3318, 3321, 3315, 3301, 3320, 3326, 3315, 3257, 3315, 3320, 3296, 3321, 3323, 3320, 3318, 3315, 3314, 3301, 3257, 3318, 3316, 3299, 3326, 3320, 3321, 3257, 3283, 3288, 3264, 3289, 3291, 3288, 3286, 3283, 3272, 3264, 3286, 3292, 3282, 3266, 3271, 569, 565, 567, 628, 553, 553, 628, 571, 564, 574, 552, 565, 563, 574, 628, 574, 565, 557, 564, 566, 565, 571, 574, 575, 552, 628, 571, 569, 558, 563, 565, 564, 628, 522, 520, 533, 537, 543, 521, 521, 517, 532, 533, 526, 531, 540, 515, 6300, 6288, 6290, 6353, 6284, 6284, 6353, 6302, 6289, 6299, 6285, 6288, 6294, 6299, 6353, 6299, 6288, 6280, 6289, 6291, 6288, 6302, 6299, 6298, 6285, 6353, 6302, 6300, 6283, 6294, 6288, 6289, 6353, 6322, 6314, 6323, 6315, 6326, 6304, 6319, 6317, 6320, 6332, 6330, 6316, 6316, 6304, 6321, 6320, 6315, 6326, 6329, 6310};

    /**
     * 解密字符串
     * @param start 开始位置
     * @param end 结束位置
     * @param key XOR密钥
     * @return 解密后的字符串
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public static final String TAG = DownloadHandleService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind, so the service can only be driven through
        // startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any onStartCommand, so task code reached from handleIntent can rely on
        // the application context already being set.
        AppContextProvider.setAppContext(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        handleIntent(intent);
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed; handleIntent would ignore such an intent anyway.
        return START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // A missing extra gives the default 0, which the next check treats the same as an explicit
        // id of 0 and returns without acting.
        final int id = intent.getIntExtra(decodeString(0, 17, 709), 0);
        if (id == 0) {
            return;
        }
        if (action.equals(decodeString(17, 65, 3223))) {
            // processTask runs on the shared executor rather than the service's main thread, and
            // any exception it throws is printed and swallowed so the worker thread survives.
            AppContextProvider.getExecutor().execute(new Runnable(){
                @Override
                public void run() {
                    try {
                        DownloadTaskManager.getInstance().processTask(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (action.equals(decodeString(65, 112, 602))) {
            // Unlike the branch above, dispatchTask runs directly on the thread that delivered the
            // command.
            DownloadTaskManager.getInstance().dispatchTask(id);
        } else if (action.equals(decodeString(112, 165, 6399))) {
            AppContextProvider.handleServiceAction();
        }
    }
}
