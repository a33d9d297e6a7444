// Stand-in for the texture-backed video view whose state the copied player listeners read and
// write (com.google.android.video.MediaPlayerHolder).
package com.google.android.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.widget.MediaController;

public class MediaPlayerHolder extends TextureView {

    public MediaPlayer mediaPlayer;
    public MediaController mediaController;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public MediaPlayer.OnInfoListener onInfoListener;
    public int bufferPercentage;
    public int currentState;
    public int targetState;

    public MediaPlayerHolder(Context context) {
        super(context);
    }
}
