/*
 * Binds a TitleIndicatorView to views in its hierarchy. The constructor looks up each required
 * view by id, stores it in the target's fields and wires the two switch views to the target's
 * menuClick. The description strings the lookup helpers need are rebuilt at run time from
 * encodedChars by decodeChars.
 */
package com.nornenix.ebook.app.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class TitleIndicatorView_ViewBinding implements Unbinder {
  /**
   * Holds the description strings back to back. Each caller picks its slice by start and end index
   * and supplies the key for that slice.
   */
  private static short[] encodedChars = { 56, 55, 59, 50, 58, 126, 121, 51, 10, 55,
      42, 50, 59, 10, 8, 55, 59, 41, 121, 8492, 8483, 8495, 8486, 8494, 8554, 8557, 8487, 8451,
      8484, 8494, 8483, 8489, 8491, 8510, 8485, 8504, 8557, 8213, 8218, 8214, 8223, 8215, 8275, 8276, 8222, 8224, 8196,
      8218, 8199, 8208, 8219, 8241, 8220, 8220, 8216, 8255, 8210, 8202, 8220, 8198, 8199, 8276, 8275, 8210, 8221, 8215,
      8275, 8222, 8214, 8199, 8219, 8220, 8215, 8275, 8276, 8222, 8214, 8221, 8198, 8240, 8223, 8218, 8208, 8216, 8276,
      554, 549, 553, 544, 552, 620, 619, 545, 543, 571, 549, 568, 559, 548, 526, 547, 547, 551, 512, 557, 565, 547, 569,
      568, 619, 7036, 7027, 7039, 7030, 7038, 6970, 6973, 7031, 6985, 7021, 7027, 7022, 7033, 7026, 7001, 7029, 7031,
      7027, 7033, 6998, 7035, 7011, 7029, 7023, 7022, 6973, 6970, 7035, 7028, 7038, 6970, 7031, 7039, 7022, 7026, 7029,
      7038, 6970, 6973, 7031, 7039, 7028, 7023, 7001, 7030, 7027, 7033, 7025, 6973, 1471, 1456, 1468, 1461, 1469, 1529,
      1534, 1460, 1418, 1454, 1456, 1453, 1466, 1457, 1434, 1462, 1460, 1456, 1466, 1429, 1464, 1440, 1462, 1452, 1453,
      1534, 423, 424, 420, 429, 421, 481, 486, 434, 438, 424, 437, 418, 425, 397, 416, 440, 430, 436, 437, 486 };

  /**
   * Takes the characters from start inclusive to end exclusive and XORs each with the key before
   * narrowing it to a char. So decodeChars(0, 19, 94) yields a 19-character string. Equal indices
   * give an empty string, and an end past the table throws.
   */
  private static String decodeChars(int paramInt1, int paramInt2, int paramInt3) {
    char[] arrayOfChar = new char[paramInt2 - paramInt1];
    for (int i = 0; ; i++) {
      if (i >= paramInt2 - paramInt1)
        return new String(arrayOfChar);
      arrayOfChar[i] = ((char)(int)(encodedChars[(paramInt1 + i)] ^ paramInt3));
    }
  }

  @UiThread
  public TitleIndicatorView_ViewBinding(final TitleIndicatorView target, View source) {
    // Each required lookup throws, with the decoded description in its message, when the id is
    // absent or the view has another type. A layout missing any of these ids therefore fails at
    // bind time.
    target.mTitleTView = Utils.findRequiredViewAsType(source, R.id.m4, decodeChars(0, 19, 94), TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.m2, decodeChars(19, 37, 8522), Indicator.class);
    // The view is fetched untyped first, so the same instance can be cast into the field and also
    // receive the listener.
    View view = Utils.findRequiredView(source, R.id.mt, decodeChars(37, 85, 8307));
    target.mSwitchBookLayout = Utils.castView(view, R.id.mt, decodeChars(85, 110, 588), TextView.class);
    // Both switch views call the same menuClick with the tapped view. The debouncing listener
    // drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View param2View) {
            target.menuClick(param2View);
          }
        });
    view = Utils.findRequiredView(source, R.id.mu, decodeChars(110, 159, 6938));
    target.mSwitchComicLayout = Utils.castView(view, R.id.mu, decodeChars(159, 185, 1497), TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View param2View) {
            target.menuClick(param2View);
          }
        });
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.mv, decodeChars(185, 205, 449), LinearLayout.class);
  }

  // No references are held, so there is nothing to release.
  @Override
  public void unbind() {
  }
}
