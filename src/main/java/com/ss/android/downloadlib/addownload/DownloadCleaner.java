/*
 * Cleans up a download when an extra-JSON flag equals 1. It deletes the saved file, clears the
 * downloader's stored data for the id, and then posts to the main thread a toast and a notifyIdle
 * call on the controller registered for the same URL. The handler is created on first use and then
 * reused.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.downloadlib.DownloadControllerRegistry;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public class DownloadCleaner {
   /**
    * Volatile, and set once under the class lock in getInstance.
    */
   public static volatile DownloadCleaner instance;
   public Handler handler = null;
   private static short[] encodedStrings = new short[]
         {6066, 6075, 6054, 6070, 6077, 6064, 6027, 6077, 6074, 6050, 6069, 6072, 6077, 6064, 6048, 6065, 6027, 6064, 6075, 6051, 6074, 6072, 6075, 6069, 6064, 6027, 6066, 6077, 6072, 6065, 6027, 6077, 6074, 6055, 6048, 6069, 6072, 6072};
   public static DownloadCleaner getInstance() {
      if (instance == null) {
         synchronized(DownloadCleaner.class) {
            if (instance == null) {
               instance = new DownloadCleaner();
            }
         }
      }

      return instance;
   }

   /**
    * Does nothing when the flag is off or info is null; the later steps still run when deleting
    * the file throws.
    */
   public void cleanDownload(Context context, DownloadInfo info) {
      if (this.isEnabled()) {
         if (info != null) {
            try {
               File file = new File(info.getSavePath(), info.getName());
               // The path is built from the save path plus the file name, and only a regular file
               // is deleted; a directory at that path is left alone.
               if (file.isFile() && file.exists()) {
                  file.delete();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            if (this.handler == null) {
               this.handler = new Handler(Looper.getMainLooper());
            }

            // The URL is read before the stored data is cleared, and the posted task uses it to
            // find the controller.
            String url = info.getUrl();
            Downloader.getInstance(context).clearDownloadData(info.getId());
            this.handler.post(new Runnable() {
               private short[] encodedStrings = new short[]{-11131, 5619, -15425, 6059, 25986, 4473, 2883, 4443, 25999};

               private String decode(int start, int end, int key) {
                  char[] chars = new char[end - start];

                  for(int i = 0; i < end - start; ++i) {
                     char c = (char)(encodedStrings[start + i] ^ key);
                     chars[i] = c;
                  }

                  return new String(chars);
               }

               @Override
               public void run() {
                  DownloadGlobals.getDownloadConfig().showToast(3, DownloadGlobals.getContext(), null, decode(0, 9, -25970), null, 0);
                  // No controller registered for the URL means only the toast is shown.
                  DownloadOrchestrator controller = DownloadControllerRegistry.getInstance().findByUrl(url);
                  if (controller != null) {
                     controller.notifyIdle();
                  }

               }
            });
         }

      }
   }

   public boolean isEnabled() {
      // A missing key falls back to 0, so cleaning is off unless the value is exactly 1.
      return DownloadGlobals.getExtraJson().optInt(decode(0, 38, 6100), 0) == 1;
   }

   // XOR-decodes the slice [start, end) of the encoded string table with the given key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         char c = (char)(encodedStrings[start + i] ^ key);
         chars[i] = c;
      }

      return new String(chars);
   }
}
