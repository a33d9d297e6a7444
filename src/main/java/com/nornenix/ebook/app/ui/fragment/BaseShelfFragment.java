/*
 * Base for shelf fragments that, once data initialises, may inflate a download promotion from a
 * ViewStub. initData picks one of two ConfigManager configurations by comparing the subclass's
 * getShelfKey with a fixed key. The chosen show method then decides from stored PrefsHelper state:
 * a permanent-show flag, an enable flag, a first-use timestamp, a string of shown dates and a
 * per-date counter. Every preference key is built at call time by decrypt from the shared short
 * table. Subclasses must supply getShelfKey.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.ViewStub;

import com.nornenix.ebook.app.bean.MhtgTwoBean;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.view.MhtgDownloadLayout;

import app.config.ConfigManager;
import app.util.date.DateUtil;
import app.util.PrefsHelper;

import muguayuedu.xsapps.co.R;

public abstract class BaseShelfFragment extends BaseFragment {

    /**
     * Shared source for every key string; the methods below select slices of it by start and end
     * index pairs.
     */
    private static short[] decrypt2 = new short[]{4395, 4392, 4391, 4405, 4400, 4396, 4415, 4426, 4391, 4395, 4400,
            4407, 4399, 4391, 4412, 4409, 4396, 4413, 4391, 4412, 4409, 4385, 4395, 4391, 4403, 4413, 4385, 518,
            6173, 6174, 6161, 6147, 6150, 6170, 6153, 6268, 6161, 6173, 6150, 6145, 6169, 6161, 6147, 6159, 6144,
            6154, 6159, 6170, 6145, 6172, 6161, 6149, 6155, 6167, 8768, 8771, 8780, 8798, 8795, 8775, 8788, 8737,
            8780, 8768, 8795, 8790, 8799, 8789, 8780, 8768, 8795, 8796, 8772, 8780, 8791, 8794, 8786, 8799, 8796,
            8788, 8780, 8792, 8790, 8778, 6695, 6692, 6699, 6713, 6716, 6688, 6707, 6726, 6699, 6695, 6716, 6715,
            6691, 6699, 6704, 6709, 6688, 6705, 6699, 6719, 6705, 6701, 7154, 7153, 7166, 7148, 7145, 7157, 7142,
            7059, 7166, 7150, 7151, 7140, 7141, 7136, 7160, 7166, 7154, 7145, 7150, 7158, 7166, 7138, 7150, 7156,
            7151, 7157, 7166, 7146, 7140, 7160, 9040, 9043, 9052, 9051, 9040, 9047, 9028, 9009, 9052, 9040, 9035,
            9036, 9044, 9052, 9031, 9026, 9047, 9030, 9052, 9031, 9026, 9050, 9040, 9052, 9032, 9030, 9050, 6052,
            5906, 5905, 5918, 5913, 5906, 5909, 5894, 6003, 5918, 5906, 5897, 5902, 5910, 5918, 5900, 5888, 5903,
            5893, 5888, 5909, 5902, 5907, 5918, 5898, 5892, 5912, 3446, 3445, 3450, 3453, 3446, 3441, 3426, 3351,
            3450, 3446, 3437, 3424, 3433, 3427, 3450, 3446, 3437, 3434, 3442, 3450, 3425, 3436, 3428, 3433, 3434,
            3426, 3450, 3438, 3424, 3452, 9297, 9298, 9309, 9306, 9297, 9302, 9285, 9264, 9309, 9297, 9290, 9293,
            9301, 9309, 9286, 9283, 9302, 9287, 9309, 9289, 9287, 9307, 9990, 9989, 9994, 9997, 9990, 9985, 10002,
            10087, 9994, 10010, 10011, 10000, 10001, 10004, 9996, 9994, 9990, 10013, 10010, 9986, 9994, 10006,
            10010, 9984, 10011, 9985, 9994, 10014, 10000, 9996, -10685, -10657, -10683, -10686, -10669, -10667,
            -10673, -10658, -10657, -10682, -10667, -10660, -10673, -10682, -10671, -10660, -10683, -10667};

    public MhtgDownloadLayout downloadLayout;

    /**
     * Builds a string of end - start chars, each the table entry at that offset XORed with num. An
     * end past the table throws, and an end below start gives a negative array size.
     */
    private static String decrypt(int start, int end, int num) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (decrypt2[start + i] ^ num);
        }
        return new String(chars);
    }

    /**
     * 按第一组配置显示下载推广：剩余天数用完后每次都显示，否则每天最多显示配置的次数
     */
    public final void showPromoPrimary() {

        // Each key below comes from its own slice, and showPromoSecondary uses different slices,
        // so the two configurations keep separate stored state.
        String shelfKey = decrypt(0, 27, 4472);

        String slop = decrypt(27, 28, 554);
        String showTwoHtfxKey = decrypt(28, 54, 6222);
        MhtgTwoBean second = ConfigManager.getInstance().getMhtgFirst();
        if (second != null) {

            try {
                boolean isShowDownload = PrefsHelper.getBoolean(showTwoHtfxKey, false);
                // Once the permanent flag is set, every call shows the promo in reset mode with
                // zero days left and skips the daily limits.
                if (isShowDownload) {
                    showPromo(second);
                } else {
                    boolean isOpen = PrefsHelper.getBoolean(decrypt(54, 84, 8723), false);
                    if (isOpen) {
                        // With no stored timestamp the default is now, so between is 0 and either
                        // the grace check or the daily branch follows.
                        long firstTime = PrefsHelper.getLong(decrypt(84, 106, 6772), System.currentTimeMillis());
                        int between = Math.abs(DateUtil.daysBetweenMillis(firstTime, System.currentTimeMillis()));
                        // Grace period: while fewer than moredays days have passed nothing shows.
                        // A moredays of 0 disables the check, and then diff equals between.
                        if (second.getMoredays() != 0 && between < second.getMoredays())
                            return;
                        int diff = between - second.getMoredays();
                        // Example: moredays 3, maxdays 7 and 5 days elapsed give diff 2 and
                        // residuedays 5, a daily-limited display. With 10 days elapsed, diff is 7
                        // and residuedays is 0, which switches to reset mode.
                        int residuedays = second.getMaxdays() - diff;
                        boolean isReset = residuedays <= 0;
                        if (isReset) {
                            showDownloadLayout(second, true, residuedays);
                            // Storing the flag makes every later call take the permanent branch
                            // above.
                            PrefsHelper.putBoolean(showTwoHtfxKey, true);
                        } else {
                            StringBuffer sb = new StringBuffer();
                            // The delimiter on both sides of the date lets contains match a whole
                            // entry in the accumulated list rather than part of another date.
                            sb.append(slop).append(DateUtil.getCurrentDate()).append(slop);
                            String timeKey = sb.toString();
                            String timekeys = PrefsHelper.getString(shelfKey, "");
                            int currentTime = PrefsHelper.getInt(decrypt(106, 136, 7073) + timeKey, 0);
                            // First show of the day: the date is appended to the list and the
                            // counter starts at 1. The shown code never trims this list.
                            if (!timekeys.contains(timeKey)) {
                                showDownloadLayout(second, false, residuedays);
                                PrefsHelper.putString(shelfKey, timekeys + timeKey);
                                PrefsHelper.putInt(decrypt(106, 136, 7073) + timeKey, 1);
                            } else {
                                // Later shows that day are allowed while the counter is below
                                // showcounts. With showcounts 3 the promo appears three times,
                                // then stops until the date changes.
                                if (currentTime < second.getShowcounts()) {
                                    showDownloadLayout(second, false, residuedays);
                                    PrefsHelper.putInt(decrypt(106, 136, 7073) + timeKey, currentTime + 1);
                                }
                            }
                        }

                    }
                }

            } catch (Exception e) {
                // Any failure in config or preference access is printed and leaves the promo
                // hidden.
                e.printStackTrace();
            }


        }
    }

    /**
     * 按第二组配置显示下载推广，规则同上
     */
    public final void showPromoSecondary() {
        // Same rules as showPromoPrimary, but with getMhtgSecond and different key slices; a
        // change to the rules must be made in both methods.
        String shelfKey = decrypt(136, 163, 8963);

        String slop = decrypt(163, 164, 6024);
        String showTwoHtfxKey = decrypt(164, 190, 5953);
        MhtgTwoBean second = ConfigManager.getInstance().getMhtgSecond();
        if (second != null) {

            try {
                boolean isShowDownload = PrefsHelper.getBoolean(showTwoHtfxKey, false);
                if (isShowDownload) {
                    showPromo(second);
                } else {
                    boolean isOpen = PrefsHelper.getBoolean(decrypt(190, 220, 3365), false);
                    if (isOpen) {
                        long firstTime = PrefsHelper.getLong(decrypt(220, 242, 9218), System.currentTimeMillis());
                        int between = Math.abs(DateUtil.daysBetweenMillis(firstTime, System.currentTimeMillis()));
                        if (second.getMoredays() != 0 && between < second.getMoredays())
                            return;
                        int diff = between - second.getMoredays();
                        int residuedays = second.getMaxdays() - diff;
                        boolean isReset = residuedays <= 0;
                        if (isReset) {
                            showDownloadLayout(second, true, residuedays);
                            PrefsHelper.putBoolean(showTwoHtfxKey, true);
                        } else {
                            StringBuffer sb = new StringBuffer();
                            sb.append(slop).append(DateUtil.getCurrentDate()).append(slop);
                            String timeKey = sb.toString();
                            String timekeys = PrefsHelper.getString(shelfKey, "");
                            int currentTime = PrefsHelper.getInt(decrypt(242, 272, 10069) + timeKey, 0);
                            if (!timekeys.contains(timeKey)) {
                                showDownloadLayout(second, false, residuedays);
                                PrefsHelper.putString(shelfKey, timekeys + timeKey);
                                PrefsHelper.putInt(decrypt(242, 272, 10069) + timeKey, 1);
                            } else {
                                if (currentTime < second.getShowcounts()) {
                                    showDownloadLayout(second, false, residuedays);
                                    PrefsHelper.putInt(decrypt(242, 272, 10069) + timeKey, currentTime + 1);
                                }
                            }
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public final void showPromo(MhtgTwoBean mhtgTwoBean) {
        showDownloadLayout(mhtgTwoBean, true, 0);
    }

    public final void showDownloadLayout(MhtgTwoBean mhtgTwoBean, boolean isReset, int residualDays) {
        try {
            // A ViewStub can be inflated only once. Any exception here, including one from a
            // repeat call, is printed and the promotion is skipped.
            ViewStub viewStub = (ViewStub) findViewById(R.id.lo);
            downloadLayout = (MhtgDownloadLayout) viewStub.inflate();
            downloadLayout.bindData(true, isReset, residualDays, mhtgTwoBean.getPgname(),
                    mhtgTwoBean.getApkurl(), mhtgTwoBean.getTips2(), mhtgTwoBean.getTips());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        String shelfKey = getShelfKey();
        // The fixed key is on the left, so a null getShelfKey falls through to the primary
        // configuration.
        if (decrypt(272, 290, -10736).equals(shelfKey)) {
            showPromoSecondary();
        } else {
            showPromoPrimary();
        }
    }

    public abstract String getShelfKey();

}
