/*
 * Shows a title and a text in a popup sized to its content, and dismisses the popup on a click
 * anywhere in that content.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rmdigital.p2ultrav8.R;

/** A message over the screen with a title; a click or the back key closes it. */
public class MessagePopup extends PopupWindow {
    public MessagePopup(Context context, String title, String text) {
        // The layout is inflated with no parent because the popup has none yet. The final true
        // makes the popup focusable, which is what lets key events reach it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_message, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.popup_title)).setText(title);
        ((TextView) view.findViewById(R.id.popup_text)).setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
