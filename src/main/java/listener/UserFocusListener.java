/*
 * Shows the user page in the main pager when its tab gains focus.
 */
package listener;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

public class UserFocusListener extends TabFocusListener {
    public UserFocusListener(Spark spark) {
        super(spark, Constants.Page.USER);
    }
}
