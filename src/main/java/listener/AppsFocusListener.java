/*
 * Shows the apps page in the main pager when its tab gains focus.
 */
package listener;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

public class AppsFocusListener extends TabFocusListener {
    public AppsFocusListener(Spark spark) {
        super(spark, Constants.Page.APPS);
    }
}
