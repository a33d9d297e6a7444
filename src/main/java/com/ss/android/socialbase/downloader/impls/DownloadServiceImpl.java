/*
 * Controls the download service's lifecycle: it starts and stops DownloadService through the
 * Context and keeps the inherited running and readyFlag fields in step.
 * AndroidVersion.isFlagSet(262144) decides which step sets running. When the flag is clear,
 * running is set on each start command. When the flag is set, resetState sets running and also
 * clears readyFlag.
 */
package com.ss.android.socialbase.downloader.impls;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.ss.android.socialbase.downloader.downloader.DownloadService;
import com.ss.android.socialbase.downloader.downloader.DownloadServiceBase;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.util.AndroidVersion;

public class DownloadServiceImpl extends DownloadServiceBase {

    /**
     * Encoded text for the log tag and debug messages.
     */
    private static short[] ENCODED_CHARS = {6839, 6838, 6795, 6828, 6841, 6826, 6828, 6811, 6839, 6837, 6837, 6841,
            6838, 6844, 552, 553, 532, 563, 550, 565, 563, 516, 552, 554, 554, 550, 553, 547, 520, 553, 522, 550, 558,
            553, 531, 559, 565, 546, 550, 547, 5752};

    /**
     * One decoded character used as the tag for every debug line here.
     */
    public static String logTag = decode(40, 41, 5648);

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
        if (DownloadLogger.isDebugEnabled()) {
            DownloadLogger.debug(logTag, decode(0, 14, 6872));
        }

        // When the flag is set, this is skipped and resetState sets running instead.
        if (!AndroidVersion.isFlagSet(262144)) {
            running = true;
        }

        playing();
    }

    @Override
    public void resetState() {

        if (AndroidVersion.isFlagSet(262144)) {

            running = true;
            readyFlag = false;
            if (DownloadLogger.isDebugEnabled()) {
                DownloadLogger.debug(logTag, decode(14, 40, 583));
            }
        }
    }

    @Override
    public void startService(Context context, ServiceConnection  connection) {
        // A failure to start the service is printed and swallowed, and running is left unchanged.
        try {
            context.startService(new Intent(context, DownloadService.class));
        } catch (Throwable ace) {
            ace.printStackTrace();
        }
    }

    @Override
    public void stopService(Context context, ServiceConnection connection) {
        context.stopService(new Intent(context, DownloadService.class));
        // Cleared after the stop request; a stopService exception would propagate and leave
        // running set.
        running = false;
    }


}
