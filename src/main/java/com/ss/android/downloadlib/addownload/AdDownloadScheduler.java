/*
 * Runs a post-download check later on the main thread. scheduleDownloadCheck puts a
 * DownloadMessage into message code 200 on a main-looper handler, and handleMessage passes it with
 * its arg1 type to handleDownloadCheck. The scheduling takes one of three routes. It may report a
 * failure at once, or schedule a type-2 re-check after a setting-driven delay and return. When
 * JSON opt is enabled, it may also post a throttled check that is spaced out using lastSendTime.
 * The check itself picks one of four events to log, based on install state, file path and pending
 * install prompt.
 */
package com.ss.android.downloadlib.addownload;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.DownloadMessage;
import com.ss.android.downloadlib.addownload.prompt.InstallPromptManager;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.install.WeakHandler2;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.detect.RomUtils;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.DatabaseOpenHelper;

import org.json.JSONObject;

public class AdDownloadScheduler implements WeakHandler2.MessageCallback {
   /**
    * Created lazily by getInstance and then shared by every caller.
    */
   public static AdDownloadScheduler instance;
   /**
    * Each decode call reads its own slice of this table with its own key, so a slice's bounds and
    * key must match; ownerTag reads only the final entry.
    */
   private static short[] encodedStrings = new short[]
         {5484, 5484, 5500, 5495, 5487, 5494, 5492, 5495, 5497, 5500, 5501, 5482, 5447, 5484, 5473, 5480, 5501, 692, 688, 684, 688, 646, 682, 688, 693, 700, 695, 685, 646, 688, 695, 682, 685, 696, 693, 693, 2053, 2053, 2069, 2078, 2054, 2079, 2077, 2078, 2064, 2069, 2068, 2051, 2094, 2076, 2068, 2050, 2050, 2064, 2070, 2068, 9625, 9629, 9601, 9629, 9643, 9607, 9629, 9624, 9617, 9626, 9600, 9643, 9629, 9626, 9607, 9600, 9621, 9624, 9624, 9643, 9607, 9601, 9623, 9623, 9617, 9617, 9616, 6427, 6431, 6403, 6431, 6441, 6405, 6431, 6426, 6419, 6424, 6402, 6441, 6431, 6424, 6405, 6402, 6423, 6426, 6426, 6441, 6416, 6423, 6431, 6426, 6419, 6418, 6476, 6486, 6430, 6423, 6405, 6486, 6405, 6402, 6423, 6404, 6402, 6419, 6418, 6486, 6405, 6419, 6404, 6400, 6431, 6421, 6419, 5298, 5306, 5301, 5298, 5299, 5298, 5299, 5256, 5302, 5299, 3783, 3790, 3833, 3796, 3779, 3797, 3795, 3786, 3794, 8343, 8342, 8351, 8338, 8330, 8346, 8349, 8320, 8327, 8338, 8351, 8351, 8364, 8346, 8349, 8320, 8327, 8338, 8351, 8351, 8342, 8343, 3455, 3454, 3447, 3450, 3426, 3442, 3445, 3432, 3439, 3450, 3447, 3447, 3396, 3453, 3442, 3447, 3454, 3396, 3447, 3444, 3432, 3439, 716, 717, 708, 713, 721, 705, 710, 731, 732, 713, 708, 708, 759, 715, 711, 710, 718, 708, 705, 715, 732, 759, 735, 705, 732, 704, 759, 714, 713, 715, 707, 759, 716, 705, 713, 708, 711, 719, 8530, 8531, 8538, 8535, 8527, 8543, 8536, 8517, 8514, 8535, 8538, 8538, 8553, 8543, 8536, 8517, 8514, 8535, 8538, 8538, 8553, 8517, 8514, 8535, 8516, 8514, 4342, 4341, 4343, 4351, 4299, 4345, 4349, 4321, 4349, 4299, 4327, 4349, 4344, 4337, 4346, 4320, 4299, 4349, 4346, 4327, 4320, 4341, 4344, 4344, 2911, 2899, 2897, 2834, 2897, 2901, 2889, 2901, 2834, 2895, 2905, 2911, 2889, 2894, 2901, 2888, 2885, 2911, 2899, 2894, 2905, 1580, 1568, 1570, 1633, 1570, 1574, 1594, 1574, 1633, 1578, 1569, 1595, 1578, 1597, 1599, 1597, 1574, 1596, 1578, 1633, 1596, 1578, 1597, 1593, 1574, 1580, 1578, 1633, 1546, 1569, 1595, 1542, 1569, 1596, 1595, 1582, 1571, 1571, 1564, 1578, 1597, 1593, 1574, 1580, 1578, 8719, 8722, 8734, 8728, 8715, 8757, 8729, 8707, 8710, 8719, 8708, 8734, 8757, 8707, 8708, 8729, 8734, 8715, 8710, 8710, 8757, 8729, 8735, 8713, 8713, 8719, 8719, 8718, 9085, 9078, 9083, 9085, 9077, 9025, 9069, 9079, 9074, 9083, 9072, 9066, 9025, 9079, 9072, 9069, 9066, 9087, 9074, 9074, 9025, 9079, 9072, 9066, 9083, 9068, 9064, 9087, 9074, 644, 644, 660, 671, 647, 670, 668, 671, 657, 660, 661, 642, 687, 644, 649, 640, 661, 9013, 9009, 9005, 9009, 8967, 9003, 9009, 9012, 9021, 9014, 9004, 8967, 9009, 9014, 9003, 9004, 9017, 9012, 9012, 8984, 8984, 8968, 8963, 8987, 8962, 8960, 8963, 8973, 8968, 8969, 8990, 9011, 8961, 8969, 8991, 8991, 8973, 8971, 8969, 1166, 1162, 1174, 1162, 1212, 1168, 1162, 1167, 1158, 1165, 1175, 1212, 1162, 1165, 1168, 1175, 1154, 1167, 1167, 1212, 1157, 1154, 1162, 1167, 1158, 1159, 1241, 1219, 1163, 1154, 1168, 1219, 1165, 1164, 1175, 1219, 1168, 1175, 1154, 1169, 1175, 1158, 1159, 1219, 1168, 1158, 1169, 1173, 1162, 1152, 1158, 9323, 9315, 9324, 9323, 9322, 9323, 9322, 9297, 9327, 9322, 6111, 6102, 6113, 6092, 6107, 6093, 6091, 6098, 6090, 2995};
   public static String ownerTag = decode(530, 531, 3026);
   /**
    * The handler gets this object as its callback, so every message it sends is handled by
    * handleMessage on the main thread.
    */
   public WeakHandler2 handler = new WeakHandler2(Looper.getMainLooper(), this);
   /**
    * Wall-clock milliseconds used only by the throttled path in scheduleDownloadCheck; it can be
    * set ahead of the current time to reserve a slot.
    */
   public long lastSendTime;

   // XOR-decodes the slice [start, end) of the encoded string table with the given key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         // XOR with an int key, then the cast to char keeps only the low 16 bits of the result.
         char c = (char)(encodedStrings[start + i] ^ key);
         chars[i] = c;
      }

      return new String(chars);
   }

   public static AdDownloadScheduler getInstance() {
      if (instance == null) {
         synchronized(AdDownloadScheduler.class) {
            if (instance == null) {
               instance = new AdDownloadScheduler();
            }
         }
      }

      return instance;
   }

   /**
    * Returns early when the dialog config is missing or says to skip, or when message is null;
    * type 2 first sends a failure notice, then every call logs exactly one event.
    */
   private void handleDownloadCheck(DownloadMessage message, int type) {
      if (DownloadGlobals.getDialogConfig() == null) {
         return;
      }
      if (DownloadGlobals.getDialogConfig().shouldSkipCheck()) {
         return;
      }
      if (message == null) {
         return;
      }

      // type 2 is the delayed re-check scheduled by scheduleDownloadCheck
      if (2 == type) {
         AdDownloadInfo record = AdDownloadManager.getInstance().getAdInfo(message.adId);
         JSONObject json = new JSONObject();
         // Each branch below sets the code to 4 or 5; it stays -1 only if a put throws before
         // that, since the catch swallows the exception.
         int errorCode = -1;

         try {
            json.put(decode(0, 17, 5400), decode(17, 36, 729));
            boolean installed = DownloadUtils.isAppInstalled(DownloadGlobals.getContext(), message.packageName);
            String key = decode(36, 56, 2161);
            if (installed) {
               json.put(key, decode(56, 83, 9716));
               errorCode = 4;
            } else {
               json.put(key, decode(83, 130, 6518));
               errorCode = 5;
            }
         } catch (Exception e) {
         }

         // The same code goes into the exception and into the listener call, so the listener sees
         // 4 when the app is installed and 5 when it is not.
         BaseException exception = new BaseException(errorCode, json.toString());
         DownloadGlobals.getNotificationListenerForLib().onNotify(null, exception, errorCode);
         AdEventLogger.getInstance().sendLabelExtraEvent(decode(130, 140, 5335), decode(140, 149, 3750), json, record);
      }

      // The order matters: an installed app wins over everything else, and only then are file path
      // validity and a pending install prompt checked.
      if (DownloadUtils.isAppInstalled(DownloadGlobals.getContext(), message.packageName)) {
         AdEventLogger.getInstance().sendEventById(decode(149, 171, 8435), message.adId);
      } else if (!DownloadUtils.isValidPath(message.filePath)) {
         AdEventLogger.getInstance().sendEventById(decode(171, 193, 3355), message.adId);
      } else if (InstallPromptManager.getInstance().isPending(message.packageName)) {
         AdEventLogger.getInstance().sendEventById(decode(193, 231, 680), message.adId);
      } else {
         AdEventLogger.getInstance().sendEventById(decode(231, 257, 8502), message.adId);
         // The download id is narrowed from long to int for this call.
         AppDownloadManager.isDownloadComplete(DownloadGlobals.getContext(), (int)message.downloadId);
      }
   }

   @Override
   public void handleMessage(Message message) {
      // Other message codes are ignored; arg1 is 2 for the delayed re-check and 0 for the
      // throttled post, because obtainMessage leaves arg1 at 0.
      if (message.what == 200) {
         this.handleDownloadCheck((DownloadMessage)message.obj, message.arg1);
      }
   }

   /**
    * Creates one message from the arguments, and the branch taken decides whether it is reported,
    * re-checked later or throttled.
    */
   public void scheduleDownloadCheck(@NonNull DownloadInfo info, long adId, long extValue, String packageName, String appName, String extra, String filePath) {
      DownloadMessage message = new DownloadMessage(info.getId(), adId, extValue, packageName, appName, extra, filePath);
      DownloadSettings settings = DownloadSettings.obtain(info.getId());
      // The setting defaults to 1, so this branch runs only when the setting is explicitly 0, one
      // of the two ROM checks passes and the named component is available.
      if (settings.optInt(decode(257, 281, 4244), 1) == 0 && (RomUtils.isPrimaryRom() || RomUtils.isSecondaryRom()) && DatabaseOpenHelper.isComponentAvailable(DownloadGlobals.getContext(), decode(281, 302, 2876), decode(302, 347, 1615))) {
         // A missing temp cache entry counts as false, so this failure report is the default
         // outcome inside the branch.
         if (!com.ss.android.socialbase.downloader.util.DownloadUtils.asBoolean(info.getTempCacheData().get(decode(347, 375, 8810)), false)) {
            AdDownloadInfo record = AdDownloadManager.getInstance().getAdInfo(message.adId);
            JSONObject json = new JSONObject();
            int errorCode = -1;

            try {
               json.put(decode(404, 421, 752), decode(421, 440, 9048));
               json.put(decode(440, 460, 9068), decode(460, 511, 1251));
               // Uses the same code 5 that handleDownloadCheck uses for an app that is not
               // installed.
               errorCode = 5;
            } catch (Exception e) {
            }

            BaseException exception = new BaseException(errorCode, json.toString());
            DownloadGlobals.getNotificationListenerForLib().onNotify(null, exception, errorCode);
            AdEventLogger.getInstance().sendLabelExtraEvent(decode(511, 521, 9230), decode(521, 530, 6078), json, record);
         } else {
            // arg1 = 2 makes handleDownloadCheck send its installed or not-installed notice before
            // logging.
            Message delayed = this.handler.obtainMessage(200, message);
            delayed.arg1 = 2;
            // Defaults to 60000 ms when the setting is absent.
            int delay = settings.optInt(decode(375, 404, 8990), 60000);
            this.handler.sendMessageDelayed(delayed, (long)delay);
            // Returning here skips the throttled path, so this route posts exactly one message.
            return;
         }
      }

      // Spaces the posts out. For example, with getDelayMs 1000 and 300 ms since the last send,
      // wait is 700, the post goes out after the timeout plus 700 ms, and lastSendTime moves 700
      // ms ahead.
      if (DownloadSettingsHelper.isJsonOptEnabled()) {
         long elapsed = System.currentTimeMillis() - this.lastSendTime;
         long delay = DownloadSettingsHelper.getTimeoutMs();
         if (elapsed < DownloadSettingsHelper.getDelayMs()) {
            long wait = DownloadSettingsHelper.getDelayMs() - elapsed;
            delay += wait;
            this.lastSendTime = System.currentTimeMillis() + wait;
         } else {
            // Enough time has passed, so the post uses only the timeout and the spacing restarts
            // from now.
            this.lastSendTime = System.currentTimeMillis();
         }

         this.handler.sendMessageDelayed(this.handler.obtainMessage(200, message), delay);
      }

   }
}
