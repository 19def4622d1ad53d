/*
 * Calls spark.showProgressBar(5000) when ExoPlayer reports its first rendered frame, so the bar
 * appears only once video is on screen.
 */
package listener;

import com.google.android.exoplayer2.Player;

import org.welbenix.android.Spark;

/** ExoPlayer's first frame starts the progress display. */
public class PlayerVideoListener implements Player.Listener {
    private final Spark spark;

    public PlayerVideoListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onRenderedFirstFrame() {
        spark.showProgressBar(5000);
    }
}
