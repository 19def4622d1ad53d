/*
 * Shows the menu page and its content when its tab gains focus.
 */
package listener;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

public class MenuFocusListener extends TabFocusListener {
    public MenuFocusListener(Spark spark) {
        super(spark, Constants.Page.MENU);
    }
}
