package org.welbenix.android;

import android.media.MediaPlayer;

/** The VideoView reached the end: stop (which saves the history). */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private final Spark spark;

    public VideoCompletionListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Same stop path as ExoPlayer's STATE_ENDED in PlayerEventListener, so both players end
        // alike.
        spark.stopPlayback();
    }
}
