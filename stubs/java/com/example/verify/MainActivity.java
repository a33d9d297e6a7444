// Stand-in for the screen of another app (com.example.verify.MainActivity) that the copied
// prepared-listener com.tencent.connect.MediaPlayerPreparedListener hands its player to: a player
// that is prepared is started.
package com.example.verify;

import android.media.MediaPlayer;

public final class MainActivity {
    private MainActivity() {
    }

    public static void onPlayerPrepared(MediaPlayer player) {
        player.start();
    }
}
