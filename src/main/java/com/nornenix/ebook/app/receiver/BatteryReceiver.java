package com.nornenix.ebook.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.account.SettingHelper;
import app.lib.base.core.listener.Kind;
import app.util.date.DateUtil;
import core.app.base.common.util.NavigationHelper;
import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

public class BatteryReceiver extends BroadcastReceiver {
    private static short[] encoded = {21096, 21095, 21101, 21115, 21094, 21088, 21101, 21031, 21088, 21095, 21117, 21100,
            21095, 21117, 21031, 21096, 21098, 21117, 21088, 21094, 21095, 21031, 21067, 21064, 21085, 21085, 21068,
            21083, 21072, 21078, 21066, 21057, 21064, 21063, 21070, 21068, 21069, 24912, 24921, 24906, 24921, 24912,
            26909, 26893, 26895, 26882, 26891, 21029, 21030, 21043, 21043, 21026, 21045, 21054, 21016, 21029, 21045,
            21032, 21030, 21027, 21028, 21030, 21044, 21043, 21016, 21041, 21030, 21035, 21042, 21026, 21016, 21030,
            21028, 21043, 21038, 21032, 21033, 31163, 31156, 31166, 31144, 31157, 31155, 31166, 31220, 31155, 31156,
            31150, 31167, 31156, 31150, 31220, 31163, 31161, 31150, 31155, 31157, 31156, 31220, 31118, 31123, 31127,
            31135, 31109, 31118, 31123, 31129, 31121, 24871, 24872, 24866, 24884, 24873, 24879, 24866, 24936, 24872,
            24867, 24882, 24936, 24869, 24873, 24872, 24872, 24936, 24837, 24841, 24840, 24840, 24835, 24837, 24850,
            24847, 24848, 24847, 24850, 24863, 24857, 24837, 24846, 24839, 24840, 24833, 24835, 22234, 22229, 22239,
            22217, 22228, 22226, 22239, 22165, 22233, 22231, 22222, 22238, 22223, 22228, 22228, 22223, 22227, 22165,
            22234, 22239, 22234, 22219, 22223, 22238, 22217, 22165, 22234, 22232, 22223, 22226, 22228, 22229, 22165,
            22264, 22260, 22261, 22261, 22270, 22264, 22255, 22258, 22260, 22261, 22244, 22248, 22255, 22266, 22255,
            22270, 22244, 22264, 22259, 22266, 22261, 22268, 22270, 22271, 28301, 28290, 28296, 28318, 28291, 28293,
            28296, 28354, 28302, 28288, 28313, 28297, 28312, 28291, 28291, 28312, 28292, 28354, 28301, 28296, 28301,
            28316, 28312, 28297, 28318, 28354, 28297, 28308, 28312, 28318, 28301, 28354, 28335, 28323, 28322, 28322,
            28329, 28335, 28344, 28325, 28323, 28322, 28339, 28351, 28344, 28333, 28344, 28329, 28172, 28163, 28169,
            28191, 28162, 28164, 28169, 28227, 28164, 28163, 28185, 28168, 28163, 28185, 28227, 28172, 28174, 28185,
            28164, 28162, 28163, 28227, 28197, 28200, 28204, 28201, 28222, 28200, 28217, 28210, 28221, 28193, 28216,
            28202, 32110, 32105, 32124, 32105, 32120};

    public Kind callback;
    public int batteryLevel;
    public String lastUser;

    // Strings are stored XOR-masked; decodes the range [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public BatteryReceiver() {
    }

    public BatteryReceiver(Kind callback) {
        this.callback = callback;
    }

    public final void notifyListener() {
        Kind callback = this.callback;
        if (callback != null) {
            callback.isAutoPlay();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (decode(0, 37, 21001).equals(action)) {
            try {
                int level = intent.getIntExtra(decode(37, 42, 24892), -1);
                int scale = intent.getIntExtra(decode(42, 47, 26990), -1);
                if (level != -1 && scale != -1) {
                    try {
                        int percent = level * 100 / scale;
                        if (batteryLevel != percent) {
                            batteryLevel = percent;
                            SettingHelper.putValue(decode(47, 77, 21063), percent);
                            notifyListener();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (decode(77, 108, 31194).equals(action)) {
            try {
                if (!DateUtil.getTodayDate().equals(lastUser)) {
                    lastUser = DateUtil.getTodayDate();
                    notifyListener();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (decode(108, 144, 24902).equals(action)) {
            if (NavigationHelper.isAppInForeground()) {
                if (!NavigationHelper.isNetworkConnected()) {
                    ToastUtil.showToast(R.string.m);
                }
            }
        } else if (decode(144, 201, 22203).equals(action)) {
            int wifiState = intent.getIntExtra(decode(201, 249, 28396), 0);
        } else if (action.equals(decode(249, 283, 28269))) {
            String state = decode(283, 288, 32029);
            if (intent.hasExtra(state)) {
                int state2 = intent.getIntExtra(state, 2);
                if (state2 != 0) {
                    int state3 = intent.getIntExtra(state, 2);
                }
            }
        }
    }
}
