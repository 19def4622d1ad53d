/*
 * Builds a title-less dialog from dialog_app. Builder collects a title resource, a message, an
 * icon and two optional buttons, and create inflates the layout and fills it in. A button whose
 * text is null is hidden. Otherwise a click calls the button's listener with its DialogInterface
 * constant, or dismisses the dialog when no listener is set. create also stores the negative
 * button on the builder.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rmdigital.p2ultrav8.R;

/** The program's dialog: a title, an icon, a message and two buttons. */
public class AppDialog extends Dialog {
    public AppDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * A string resource id passed to setText(int). Unlike the public fields, it is set only
         * through setTitle, which returns the builder so calls can be chained.
         */
        private int title;
        public String message;
        public int icon;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public Button negativeButton;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public AppDialog create() {
            final AppDialog dialog = new AppDialog(context);
            // Must come before setContentView, because Android rejects a window feature requested
            // after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_app);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            ((ImageView) dialog.findViewById(R.id.dialog_icon)).setImageResource(icon);
            bind(dialog, dialog.findViewById(R.id.dialog_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            // Kept on the builder so callers can reach the negative button after create returns.
            negativeButton = dialog.findViewById(R.id.dialog_negative);
            bind(dialog, negativeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void bind(final AppDialog dialog, Button button, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener replaces the default dismissal, so the listener must close the
                    // dialog itself if the dialog should go away.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
