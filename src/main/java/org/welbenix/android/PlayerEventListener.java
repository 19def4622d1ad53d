/*
 * Maps player callbacks onto the Spark screen it was built with. Each state change updates the
 * shared Spark.isBuffering flag and the loading circle, and the ended state or any error ends in
 * stopPlayback.
 */
package org.welbenix.android;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.rmdigital.p2ultrav8.R;

/** ExoPlayer's state: buffering shows the loading circle, ready hides it, the end stops (which saves), an error tells and stops. */
public class PlayerEventListener implements Player.Listener {
    private final Spark spark;

    public PlayerEventListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The flag is set before the branches, so it is true exactly while buffering and any other
        // state, idle included, clears it; idle leaves the circle as it is.
        Spark.isBuffering = state == Player.STATE_BUFFERING;
        if (state == Player.STATE_BUFFERING) {
            spark.loadingProgress.setVisibility(View.VISIBLE);
        } else if (state == Player.STATE_READY) {
            spark.loadingProgress.setVisibility(View.GONE);
        } else if (state == Player.STATE_ENDED) {
            spark.stopPlayback();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Spark.showMessage(spark.getString(R.string.play_error) + " " + error.getErrorCodeName(), 1);
        spark.stopPlayback();
    }
}
