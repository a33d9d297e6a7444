package com.nornenix.ebook.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.EventMessage;

public class RemoteReceiver extends BroadcastReceiver {
    private static short[] encoded = {26787, 26804, 26807, 26787, 26804, 26786, 26809, 26798, 26802, 26809, 26800, 26815,
            26806, 26804, 26798, 26791, 26814, 26808, 26802, 26804, 26798, 26810, 26804, 26792};

    // Strings are stored XOR-masked; decodes the range [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventMessage.post(decode(0, 24, 26865));
    }
}
