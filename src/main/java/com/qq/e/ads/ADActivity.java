/*
 * Hosts a delegate-driven screen inside a plain Activity. onCreate reads two string extras from
 * the launching Intent and asks the factory from `b.b().c()` for an `ACTD` delegate; without one
 * the activity finishes itself. Later lifecycle callbacks forward to `delegate` when it is
 * non-null. Every `setContentView` overload rebuilds a vertical layout with a tagged top bar and
 * places the content in `container`.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qq.e.comm.managers.b;
import com.qq.e.comm.pi.ACTD;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public class ADActivity extends Activity {

  // Must be initialised before NOTCH_CONTAINER_TAG, which is decoded from it.
  private static short[] strings = {
  8057, 8056, 8035, 8052, 8063, 8040, 8052, 8056, 8057, 8035, 8054, 8062, 8057, 8050,
  8037, 27373, 27374, 27390, 27349, 27371, 27369, 27390, 27363, 27388, 27363, 27390, 27379,
  27349, 27374, 27375, 27366, 27375, 27373, 27371, 27390, 27375, 27349, 27364, 27371, 27367,
  27375, 21586, 21571, 21571, 21594, 21591, 10793, 9928, 30738, 30835, 30838, 30835, 30801,
  30790, 30811, 30788, 30811, 30790, 30795, 30738, 30838, 30807, 30814, 30807, 30805, 30803,
  30790, 30807, 30738, 28020, 13413, -8079, 12716, 15693, 25590, 25587, 25590, 25556, 25539,
  25566, 25537, 25566, 25539, 25550, 25495, 25587, 25554, 25563, 25554, 25552, 25558, 25539,
  25554, 1737, 8199, 2586, 2848, 28458, 28463, 28458, 28424, 28447, 28418, 28445, 28418, 28447,
  28434, 28491, 28420, 28421, 28456, 28441, 28430, 28426, 28447, 28430, 28491, 15546, 6772,
  12393, 12627, -6303, -6304, -6277, -6292, -6297, -6288, -6292, -6304, -6303, -6277, -6290,
  -6298, -6303, -6294, -6275};

  /**
   * Decoded once at class load from the last fifteen entries of the table.
   */
  public static String NOTCH_CONTAINER_TAG = decode(121, 136, -6353);

  /**
   * Null until the first `setContentView` call, and replaced by each later call.
   */
  public FrameLayout container;
  /**
   * Stays null when the factory, either extra or the `b.b().d()` check is missing; every
   * forwarding method checks for null.
   */
  public ACTD delegate;

  private void initLayout() {
    LinearLayout root = new LinearLayout(this);
    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    root.setOrientation(LinearLayout.VERTICAL);
    // Calls the superclass directly, because the overridden `setContentView` would call
    // `initLayout` again and recurse.
    super.setContentView(root);

    // Added before `container`, so it sits above the content; with wrap-content height it takes no
    // space while it has no children.
    FrameLayout notchBar = new FrameLayout(this);
    notchBar.setTag(decode(0, 15, 7991));
    LinearLayout.LayoutParams notchLp =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    notchBar.setLayoutParams(notchLp);
    root.addView(notchBar);

    // Matching the parent's height, it fills the space left below the bar.
    container = new FrameLayout(this);
    LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    container.setLayoutParams(lp);
    root.addView(container);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (delegate != null) {
      delegate.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * `super.onBackPressed` is not called, so with no delegate a back press does nothing.
   */
  public void onBackPressed() {
    if (delegate != null) {
      delegate.onBackPressed();
    }
  }

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (delegate != null) {
      delegate.onConfigurationChanged(newConfig);
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    POFactory tempFactory = null;
    String converter = null;
    try {
      tempFactory = b.b().c().getPOFactory();
      if (tempFactory != null) {
        Intent intent = getIntent();
        // Must come before `getExtras`, so extras built from the factory's classes can be
        // unmarshalled with the factory's class loader.
        intent.setExtrasClassLoader(tempFactory.getClass().getClassLoader());
        Bundle extra = intent.getExtras();
        if (extra != null) {
          converter = extra.getString(decode(15, 41, 27274));
          String converter2 = extra.getString(decode(41, 46, 21555));
          // Both extras must be non-empty and `b.b().d()` must hold; otherwise `delegate` stays
          // null.
          if (!TextUtils.isEmpty(converter) && !TextUtils.isEmpty(converter2)
              && b.b().d()) {
            delegate = tempFactory.getActivityDelegate(converter, this);
            if (delegate == null) {
              GDTLogger.e(decode(46, 69, 30770) + converter + decode(69, 72, 27988));
            }
          }
        }
      }
    } catch (Throwable e) {
      // `converter` is still null in this message if the failure came before the extras were read.
      GDTLogger.e(decode(72, 93, 25527) + converter + decode(93, 97, 21784), e);
    }

    // `onBeforeCreate` runs before `super.onCreate` and `onAfterCreate` after it, so the delegate
    // sees both sides of the framework's creation.
    if (delegate != null) {
      delegate.onBeforeCreate(savedInstanceState);
    } else {
      try {
        finish();
      } catch (Throwable e) {
        GDTLogger.e(decode(97, 121, 28523), e);
      }
    }

    // Runs even after `finish()`, because Activity requires `super.onCreate` to be called.
    try {
      super.onCreate(savedInstanceState);
    } catch (Throwable e) {
      GDTLogger.e(decode(97, 121, 28523), e);
    }

    if (delegate != null) {
      delegate.onAfterCreate(savedInstanceState);
    }
  }

  public void onDestroy() {
    super.onDestroy();
    if (delegate != null) {
      delegate.onDestroy();
    }
  }

  /**
   * The delegate pauses and stops before the superclass, but resumes and is destroyed after it.
   */
  public void onPause() {
    if (delegate != null) {
      delegate.onPause();
    }
    super.onPause();
  }

  public void onResume() {
    super.onResume();
    if (delegate != null) {
      delegate.onResume();
    }
  }

  public void onStop() {
    if (delegate != null) {
      delegate.onStop();
    }
    super.onStop();
  }

  /**
   * Content lands inside `container`, below the bar.
   */
  public void setContentView(int layoutResID) {
    initLayout();
    LayoutInflater.from(this).inflate(layoutResID, container, true);
  }

  public void setContentView(View view) {
    initLayout();
    container.addView(view);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params) {
    initLayout();
    container.addView(view, params);
  }

  // XOR-decodes a slice of the string table.
  private static String decode(int arg0, int arg1, int arg2)
  {
  // `arg0` is the inclusive start and `arg1` the exclusive end, and `arg2` is XORed into every
  // entry; for example, `decode(41, 46, k)` yields five characters.
  char[] buf = new char[arg1 - arg0];
  for (int i = 0; i < arg1 - arg0; i++) {
     buf[i] = (char) (strings[i + arg0] ^ arg2);
    }
  return new String(buf);
  }
}
