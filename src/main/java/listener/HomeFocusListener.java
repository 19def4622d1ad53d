/*
 * Shows the home page in the main pager when its tab gains focus.
 */
package listener;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

public class HomeFocusListener extends TabFocusListener {
    public HomeFocusListener(Spark spark) {
        super(spark, Constants.Page.HOME);
    }
}
