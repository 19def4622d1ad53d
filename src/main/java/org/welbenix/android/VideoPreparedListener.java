package org.welbenix.android;

import android.media.MediaPlayer;
import android.view.View;

/** The VideoView is ready: hide the loading circle, play and show the progress. */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final Spark spark;

    public VideoPreparedListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        spark.loadingProgress.setVisibility(View.GONE);
        // Starts the static Spark.videoView, not the mediaPlayer argument, so attach this only to
        // that view.
        Spark.videoView.start();
        spark.showProgressBar(5000);
    }
}
