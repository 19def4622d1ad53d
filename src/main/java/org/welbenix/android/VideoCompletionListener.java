package org.welbenix.android;

import android.media.MediaPlayer;

/** The VideoView reached the end: save the history and stop. */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private final Spark spark;

    public VideoCompletionListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        spark.saveHistory();
        spark.stopPlayback();
    }
}
