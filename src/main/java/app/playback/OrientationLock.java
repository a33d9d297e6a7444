/*
 * Turns raw device-angle readings into requested screen orientations for an activity. The
 * anonymous OrientationEventListener forwards each angle to onSensorOrientation only while a
 * system setting reads 1. That method acts only while config reports available, and maps angle
 * bands to reverse landscape, landscape or portrait. The public fields carry state between
 * readings, and enable and disable start and stop delivery.
 */
package app.playback;

import android.app.Activity;
import android.provider.Settings;
import android.view.OrientationEventListener;

import app.video.callback.Availability;

public class OrientationLock {
   /**
    * Null means no override. True blocks sensor-driven landscape changes until a portrait-band
    * reading rotates and clears it. False blocks the portrait change until a landscape-band
    * reading rotates and clears it.
    */
   public Boolean manualOverride;
   public boolean wasLandscape;
   public boolean wasReversed;
   public Activity activity;
   public Availability config;
   public int lastOrientation;
   public OrientationEventListener listener;

   public OrientationLock(Activity activity, Availability config) {
      this.activity = activity;
      this.config = config;
      this.listener = new OrientationEventListener(this.activity) {
         private static short[] encoded = null;

         // XOR-decodes the slice [start, end) of the table with the given key
         private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int k = 0; k < end - start; k++) {
               chars[k] = (char) (encoded[start + k] ^ key);
            }
            return new String(chars);
         }

         static {
            encoded = new short[]{-28518, -28520, -28520, -28514, -28521, -28514, -28535, -28524, -28522, -28514, -28529, -28514, -28535, -28508, -28535, -28524, -28529, -28518, -28529, -28526, -28524, -28523};
         }

         @Override
         public void onOrientationChanged(int i) {
            // The setting is read on every callback, so changing it takes effect at the next
            // reading; a missing setting defaults to 0 and suppresses all handling.
            if (Settings.System.getInt(OrientationLock.this.activity.getContentResolver(), decode(0, 22, -28421), 0) == 1) {
               OrientationLock.this.onSensorOrientation(i);
            }
         }
      };
   }

   public final void onSensorOrientation(int i) {
      if (this.config.isAvailable()) {
         // Angles outside the listed bands, such as 50 or 200, change nothing. Trace for
         // wasReversed: a reading of 80 requests reverse landscape and sets lastOrientation to 4.
         // A following 10 sets wasReversed and requests portrait. Another 80 is then ignored until
         // a second portrait-band reading, with lastOrientation already 1, clears wasReversed.
         if (i > 70 && i < 90) {
            if (!this.wasReversed) {
               this.lastOrientation = 4;
               if (i != 8 && (this.manualOverride == null || !this.manualOverride) && this.activity.getRequestedOrientation() != 8) {
                  this.activity.setRequestedOrientation(8);
               }
               if (this.manualOverride != null && !this.manualOverride) {
                  this.manualOverride = null;
               }
            }
         } else if (i > 145 && i < 170) {
            // no change within this range
         } else {
            if (i > 250 && i < 290) {
               if (!this.wasLandscape) {
                  this.lastOrientation = 3;
                  if (i != 0 && (this.manualOverride == null || !this.manualOverride) && this.activity.getRequestedOrientation() != 0) {
                     this.activity.setRequestedOrientation(0);
                  }
                  if (this.manualOverride != null && !this.manualOverride) {
                     this.manualOverride = null;
                  }
               }
            } else if ((i > 340 && i < 360) || (i > 0 && i < 35)) {
                  this.wasLandscape = this.lastOrientation == 3;
                  this.wasReversed = this.lastOrientation == 4;
                  this.lastOrientation = 1;
                  if (i != 1 && (this.manualOverride == null || this.manualOverride.booleanValue()) && this.activity.getRequestedOrientation() != 1) {
                        this.activity.setRequestedOrientation(1);
                  }
                  if (this.manualOverride != null && this.manualOverride.booleanValue()) {
                     this.manualOverride = null;
                  }
            }
         }
      }
   }

   /**
    * No readings arrive until this is called; they stop only after disable.
    */
   public void enable() {
      if (this.listener != null) {
         this.listener.enable();
      }
   }

   public void disable() {
      if (this.listener != null) {
         this.listener.disable();
      }
   }
}
