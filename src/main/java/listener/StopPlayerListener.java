package listener;

import android.content.DialogInterface;

import org.welbenix.android.Spark;

/** The expiry dialog's "stop player": stops the engines' service and leads on to the login page. */
public class StopPlayerListener implements DialogInterface.OnClickListener {
    private final Spark spark;

    public StopPlayerListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The player service is stopped first. Message 10 then shows the login form on the user
        // page.
        Spark.stopPlayerService(spark);
        Spark.handler.sendEmptyMessage(10);
    }
}
