/*
 * Shows the settings page in the main pager when its tab gains focus.
 */
package listener;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

public class SettingFocusListener extends TabFocusListener {
    public SettingFocusListener(Spark spark) {
        super(spark, Constants.Page.SETTING);
    }
}
