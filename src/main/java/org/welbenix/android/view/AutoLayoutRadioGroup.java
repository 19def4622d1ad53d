/*
 * Adds nothing to RadioGroup; the constructor taking attributes lets layouts inflate it by its own
 * name.
 */
package org.welbenix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** The tab buttons' group. */
public class AutoLayoutRadioGroup extends RadioGroup {
    public AutoLayoutRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
