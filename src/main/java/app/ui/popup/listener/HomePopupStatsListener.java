/*
 * Popup callback that, each time a popup is shown, increments a persisted show counter and records
 * the current time in milliseconds through PrefsHelper. Both preference keys are built at runtime
 * by decode from the encodedChars table. The count key covers entries 0–32 and the time key covers
 * entries 32–64, so onShow writes two separate preferences.
 */
package app.ui.popup.listener;

import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.lxj.xpopup.core.BasePopupView;

import app.util.PrefsHelper;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 弹窗显示时累加显示次数并记录显示时间
 */
public class HomePopupStatsListener extends SimpleCallback {

    /**
     * Each entry becomes one key character; the first 32 and the last 32 entries form the two keys
     * and are decoded with different offsets.
     */
    private static short[] encodedChars = {(short) 492, (short) 495, (short) 480, (short) 503, (short) 496, (short) 498, (short) 506, (short) 480, (short) 503, (short) 510, (short) 502, (short) 509, (short) 510, (short) 496, (short) 480, (short) 491, (short) 506, (short) 487, (short) 491, (short) 480, (short) 495, (short) 496, (short) 492, (short) 502, (short) 491, (short) 502, (short) 496, (short) 497, (short) 480, (short) 500, (short) 506, (short) 486, (short) 8925, (short) 8926, (short) 8913, (short) 8902, (short) 8897, (short) 8899, (short) 8907, (short) 8913, (short) 8902, (short) 8911, (short) 8903, (short) 8908, (short) 8911, (short) 8897, (short) 8913, (short) 8922, (short) 8907, (short) 8918, (short) 8922, (short) 8913, (short) 8903, (short) 8896, (short) 8922, (short) 8907, (short) 8924, (short) 8908, (short) 8911, (short) 8898, (short) 8913, (short) 8901, (short) 8907, (short) 8919};

    /**
     * XORs each entry in the half-open range [from, to) with offset, so decode(0, 32, 447) returns
     * a 32-character string built from entries 0 to 31.
     */
    private static String decode(int from, int to, int offset) {
        char[] cArr = new char[to - from];

        for(int index = 0; index < to - from; ++index) {
            short value = encodedChars[from + index];
            cArr[index] = (char)(value ^ offset);
        }

        return new String(cArr);
    }

    public HomePopupStatsListener(MainActivity mainActivity){
    }

    @Override
    public void onShow(BasePopupView popupView) {
        super.onShow(popupView);

        // Read, increment and write back, so the stored count goes from 0 to 1 on the first show
        // and rises by one on each later show.
        String countKey = decode(0,32, 447);
        int showCount = PrefsHelper.getInt(countKey, 0);
        showCount = showCount + 1;
        PrefsHelper.putInt(countKey, showCount);

        final long current = System.currentTimeMillis();
        // The timestamp is stored under its own key, so the latest show time is kept apart from
        // the count.
        PrefsHelper.putLong(decode(32, 64, 8846), current);
    }
}
