package listener;

import android.content.DialogInterface;

import org.welbenix.android.Spark;

/** The expiry dialog's "ignore": closes it and leads on to the login page; nothing is loaded for the expired account. */
public class IgnoreExpireListener implements DialogInterface.OnClickListener {
    public IgnoreExpireListener(Spark spark) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Message 10 shows the main view on the user page, with the login form.
        Spark.handler.sendEmptyMessage(10);
    }
}
