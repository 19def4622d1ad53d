/*
 * Shows a text resource in a title-less dialog and keeps at most one such dialog open. show first
 * closes any earlier dialog through Holder's static field, and a click on the text closes the new
 * one.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rmdigital.p2ultrav8.R;

/** The guide shown over a page; Holder keeps the one open. */
public class TipDialog {
    public static void show(Context context, int text) {
        Holder.dismiss();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tip);
        ((TextView) dialog.findViewById(R.id.tip_text)).setText(text);
        dialog.findViewById(R.id.tip_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Holder.dismiss();
            }
        });
        Holder.dialog = dialog;
        dialog.show();
    }

    public static class Holder {
        public static Dialog dialog;

        public static void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
                // Clearing the field makes a second dismiss do nothing. It also drops the static
                // reference to the dialog and its context.
                dialog = null;
            }
        }
    }
}
