package toast;

import android.content.Context;
import android.widget.Toast;

/** A tip at the bottom of the screen; type 0 is short, others long. */
public class TipToast {
    public final Toast toast;

    private TipToast(Toast toast) {
        this.toast = toast;
    }

    public static TipToast make(Context context, String text, int type) {
        // Any type but 0, including negatives, gives LENGTH_LONG. The toast is only built here,
        // not shown.
        return new TipToast(Toast.makeText(context, text, type == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG));
    }
}
