/*
 * Base class for ad loaders that validates a load request, checks the manager state and the
 * context, then builds the ad through a factory. The factory is fetched on the background executor
 * `b.f`. Creation and every callback run on the main thread through `mainHandler`. The volatile
 * flags `requested`, `loading` and `finished` track progress across these threads. Subclasses
 * supply `createAd`, `onAdReceived` and `onError`, and failures reach them as numeric codes.
 */
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.a_2;
import com.qq.e.comm.managers.b;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public abstract class AbstractAD<T> {

  /**
   * Set to true once a load attempt has ended, whether it succeeded or failed; this class never
   * resets it.
   */
  public volatile boolean finished = false;
  /**
   * Set only after the context check passes and the background task is queued; never cleared here.
   */
  public volatile boolean loading = false;
  /**
   * Set at the start of every load, even one that fails immediately.
   */
  public volatile boolean requested = false;
  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread loads.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public T ad;

  /**
   * These static helpers give the anonymous runnables access to the instance; `setFinished`
   * returns its own argument.
   */
  public static Handler getHandler(AbstractAD ad) {
    return ad.mainHandler;
  }

  public static boolean setFinished(AbstractAD ad, boolean finished) {
    ad.finished = finished;
    return finished;
  }

  public abstract T createAd(Context context, POFactory tempFactory, String appId,
      String placementId, String ext);

  public abstract void onAdReceived(T ad);

  public abstract void onError(int errorTips);

  /**
   * Runs `onError` inline when already on the main thread and posts it otherwise, so subclasses
   * always receive errors there.
   */
  public final void notifyError(final int errorTips) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      onError(errorTips);
    } else {
      mainHandler.post(new Runnable() {
        public void run() {
          onError(errorTips);
        }
      });
    }
  }

  public final boolean isFinished() {
    return finished;
  }

  /**
   * True as soon as the background task is queued, before any ad exists; after a failed context
   * check it is false, because `loading` was never set.
   */
  public final boolean isReady() {
    return requested && loading;
  }

  public final void loadAd(final Context context, final String placementId) {
    if (context == null || TextUtils.isEmpty(placementId)) {
      GDTLogger.e(decode(61, 86, 4236));
      // Code 2001 is reported without starting a load; a valid call passes an empty `ext`.
      notifyError(2001);
    } else {
      startLoad(context, placementId, "");
    }
  }

  public final void loadAdWithParams(final Context context, final String placementId,
      final String ext) {
    // Unlike `loadAd`, this overload also rejects an empty `ext`.
    if (context == null || TextUtils.isEmpty(placementId) || TextUtils.isEmpty(ext)) {
      GDTLogger.e(decode(86, 121, 5989));
      notifyError(2001);
    } else {
      startLoad(context, placementId, ext);
    }
  }

  private void startLoad(final Context context, final String placementId, final String ext) {
    requested = true;
    if (b.b().d()) {
      final String appId = b.b().a();
      // Code 4002 is reported with `loading` still false; code 2003 is reported when `b.b().d()`
      // fails.
      if (!a_2.a(context)) {
        GDTLogger.e(decode(0, 61, 4688));
        notifyError(4002);
        return;
      }
      loading = true;
      b.f.execute(new Runnable() {
        public void run() {
          try {
            final POFactory tempFactory = b.b().c().getPOFactory();
            // The factory is looked up off the main thread, while `createAd` and the callbacks run
            // on it.
            getHandler(AbstractAD.this).post(new Runnable() {
              public void run() {
                try {
                  if (tempFactory != null) {
                    ad = createAd(context, tempFactory, appId, placementId, ext);
                    // Set before the callbacks, so `isFinished` already reads true inside them.
                    setFinished(AbstractAD.this, true);
                    if (ad == null) {
                      notifyError(200103);
                    } else {
                      onAdReceived(ad);
                    }
                  } else {
                    setFinished(AbstractAD.this, true);
                    notifyError(200102);
                  }

                } catch (Throwable e) {
                  GDTLogger.e(decode(postTaskStrings, 0, 18, -24513), e);
                  setFinished(AbstractAD.this, true);
                  notifyError(2001);
                }
              }
            });
          } catch (Throwable e) {
            // Catches failures of the factory lookup or of posting, and reports 200102, the same
            // code used for a null factory.
            GDTLogger.e(decode(loadTaskStrings, 0, 16, -17217), e);
            setFinished(AbstractAD.this, true);
            notifyError(200102);
          }
        }
      });
    } else {
      notifyError(2003);
    }
  }

  public final void logError(String content) {
    // Wraps `content` between two decoded fragments, after the concrete subclass's simple name.
    GDTLogger.e(
        new StringBuilder(this.getClass().getSimpleName()).append(decode(121, 127, 4086))
            .append(content).append(decode(127, 139, 3841)).toString());
  }

  private static String decode(int arg0, int arg1, int arg2) {
    // Defaults to the `strings` table; the other tables are passed explicitly with their own keys.
    return decode(strings, arg0, arg1, arg2);
  }

  // XOR-decodes a slice of the given string table.
  private static String decode(short[] table, int arg0, int arg1, int arg2) {
    // Same half-open slice and XOR scheme as the single-table form; a reversed range throws on
    // array creation.
    char[] buf = new char[arg1 - arg0];
    for (int i = 0; i < arg1 - arg0; i++) {
      buf[i] = (char) (table[i + arg0] ^ arg2);
    }
    return new String(buf);
  }

  private static short[] strings =
      {4637, 4657, 4670, 4665, 4662, 4661, 4643, 4644, 30679, 23718, 23677, 4625, 4659, 4644, 4665,
          4646, 4665, 4644, 4649, 4735, 4611, 4661, 4642, 4646, 4665, 4659, 4661, 4735, 4608, 4661,
          4642, 4669, 4665, 4643, 4643, 4665, 4671, 4670, 25812, 19104, 29790, 30041, -30786, -30008,
          28742, -28075, 4608, 4661, 4642, 4669, 4665, 4643, 4643, 4665, 4671, 4670, 29971, -31744,
          30074, 29144, 23768, 17041, 18759, 17306, -31339, -25757, -4202, 17230, 30204, -31339,
          -25757, 4335, 4323, 4322, 4344, 4329, 4340, 4344, 29338, 4348, 4323, 4351, 4293, 4328,
          24246, 27382, 17784, 20142, 17523, -32132, -25462, -6017, 17575, 29205, -32132, -25462,
          -6039, 5894, 5898, 5899, 5905, 5888, 5917, 5905, 10084, 5909, 5898, 5910, 5932, 5889,
          10084, 5905, 5898, 5902, 5888, 5899, 5957, 22888, 17546, 22879, 27935, 4044, -31755, 31454,
          27215, 25379, 4054, 20483, 20793, -4083, 20862, 23371, 21663, 16522, -32551, 26667, 23836,
          22218, 23575};

  /**
   * Decoded whole, from index 0 to 16, with a single key.
   */
  private static short[] loadTaskStrings =
      {-4446, -6796, -4183, 10662, 14160, 17317, -4446, -6796, -4183, -8339, -3511, -9911,
          -4242, -13920, -7235, -7545};

  /**
   * Decoded whole, from index 0 to 18, with a single key.
   */
  private static short[] postTaskStrings =
      {-3550, -1548, -3287, 13606, 11216, 24357, -3550, -1548, -3287, -448, -2955,
          -1119, -4172, -14903, -3090, -10976, -195, -505};
}
