/*
 * Popup callback that, on every show, increments a persisted show counter and stores the current
 * time in milliseconds through PrefsHelper. Both keys are decoded at runtime from encodedChars.
 * Entries 0–33 form the count key and entries 33–66 form the time key, each decoded with its own
 * offset.
 */
package app.ui.popup.listener;

import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.lxj.xpopup.core.BasePopupView;

import app.util.PrefsHelper;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 弹窗显示时累加显示次数并记录显示时间
 */
public class ShelfPopupStatsListener extends SimpleCallback {

    /**
     * Holds 66 entries, read as two 33-entry slices, one for each preference key.
     */
    private static short[] encodedChars = {(short) 6261, (short) 6262, (short) 6265, (short) 6254, (short) 6249, (short) 6251, (short) 6243, (short) 6265, (short) 6254, (short) 6247, (short) 6255, (short) 6244, (short) 6247, (short) 6249, (short) 6265, (short) 6255, (short) 6251, (short) 6247, (short) 6241, (short) 6243, (short) 6265, (short) 6262, (short) 6249, (short) 6261, (short) 6255, (short) 6258, (short) 6255, (short) 6249, (short) 6248, (short) 6265, (short) 6253, (short) 6243, (short) 6271, (short) 3567, (short) 3564, (short) 3555, (short) 3572, (short) 3571, (short) 3569, (short) 3577, (short) 3555, (short) 3572, (short) 3581, (short) 3573, (short) 3582, (short) 3581, (short) 3571, (short) 3555, (short) 3573, (short) 3569, (short) 3581, (short) 3579, (short) 3577, (short) 3555, (short) 3573, (short) 3570, (short) 3560, (short) 3577, (short) 3566, (short) 3582, (short) 3581, (short) 3568, (short) 3555, (short) 3575, (short) 3577, (short) 3557};

    /**
     * Builds a string of to - from characters by XORing each entry in [from, to) with offset; for
     * example, decode(33, 66, 3516) yields 33 characters.
     */
    private static String decode(int from, int to, int offset) {
        char[] cArr = new char[to - from];

        for(int index = 0; index < to - from; ++index) {
            short value = encodedChars[from + index];
            cArr[index] = (char)(value ^ offset);
        }

        return new String(cArr);
    }

    public ShelfPopupStatsListener(MainActivity mainActivity){
    }

    @Override
    public void onShow(BasePopupView popupView) {
        super.onShow(popupView);

        // Missing counts start at 0, so the first show stores 1.
        String countKey = decode(0,33, 6182);
        int showCount = PrefsHelper.getInt(countKey, 0);
        showCount = showCount + 1;
        PrefsHelper.putInt(countKey, showCount);

        final long current = System.currentTimeMillis();
        // Written after the count, so a popup that has been shown has both its count and its
        // last-show time saved.
        PrefsHelper.putLong(decode(33, 66, 3516), current);
    }
}
