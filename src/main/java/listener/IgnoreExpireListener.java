package listener;

import android.content.DialogInterface;

import org.welbenix.android.Spark;

/** The expiry dialog's "ignore": closes it; the account stays expired and nothing is loaded for it. */
public class IgnoreExpireListener implements DialogInterface.OnClickListener {
    public IgnoreExpireListener(Spark spark) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
