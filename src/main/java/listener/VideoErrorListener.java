package listener;

import android.media.MediaPlayer;

import com.rmdigital.p2ultrav8.R;

import org.welbenix.android.Spark;

/** A VideoView error reaches the user as a tip, and playback stops. */
public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private final Spark spark;

    public VideoErrorListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The error's what code is appended so the kind of failure can be seen.
        Spark.showMessage(spark.getString(R.string.play_error) + " " + what, 1);
        spark.stopPlayback();
        // Returning true marks the error handled, so VideoView neither calls its completion
        // listener nor shows its own error dialog.
        return true;
    }
}
