/*
 * Runs readiness checks on three ad SDK initializers and reports failures to an AdListener. Each
 * check returns true when its initializer reports ready. Otherwise it notifies a non-null listener
 * with a fixed code and a message decoded from ENCODED_STRINGS, then returns false so the caller
 * can stop early.
 */
package ad.controller;

import ad.callback2.AdListener;

public class AdPrecheck {
    /**
     * Every message is a contiguous slice read with its own key: [0,13), [13,38), [38,63) and
     * [63,92). Resizing a slice means updating the matching decode arguments.
     */
    private static short[] ENCODED_STRINGS = {32080, 30456, 29583, 17345, 17096, -32580, 26485, 4496, 4501, 4517, 4488, 4481, 4500,
            21742, 19115, 27978, 25009, 18367, 28412, 7087, 7102, 7102, 7047, 7082, 22004, 25012, -6974, 32302, 30491,
            18899, 16901, 18648, -6974, 18549, -28615, 30604, 17841, 20356, 17774, 23339, 31946, 21553, 31479, -26028,
            2607, 2622, 2622, 2567, 2602, 17524, 28724, -2750, 28590, 26267, 22611, 21381, 22872, -2750, 23029, -32327,
            26124, 21553, 24068, 20422, 20867, 30306, 161, 148, 137, 171, 137, 148, 131, 135, 150, 150, 175, 130, 20188,
            31388, -22, 25862, 27699, 21243, 22829, 21488, -22, 21341, -29935, 27812, 24217, 21676};

    // XOR-decodes the slice [start, end) of ENCODED_STRINGS with the given key
    private static String decode(int start, int end, int key) {
        // The result has end - start chars, e.g. 13 for decode(0, 13, ...).
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short is sign-extended before the XOR, and the char cast keeps only the low 16
            // bits.
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    public void reportGeneralError(AdListener listener) {
        if (listener != null) {
            // A null listener makes this a no-op.
            listener.onError(83001,decode(0, 13, 4593));
        }
    }
    public boolean checkSdkInitialized(AdListener listener) {
      if(!CsjSdkInit.ensureInitialized()){
          if (listener != null) {
              listener.onError(82002,decode(13, 38, 7118));
          }
          return false;
      }

      return true;
    }
    public boolean checkAppConfigured(AdListener listener) {
        if(!GdtSdkInitializer.ensureGdtInit()){
            if (listener != null) {
                listener.onError(82001,decode(38, 63, 2638));
            }
            return false;
        }
return true;
    }
    public boolean checkNetworkAvailable(AdListener listener) {
        // This check depends only on the GroMore initializer, despite the method's name.
        if(!GroMoreSdkInitializer.ensureGroMoreInit()){
            if (listener != null) {
                listener.onError(82003,decode(63, 92, 230));
            }
            return false;
        }
        return true;
    }
}
