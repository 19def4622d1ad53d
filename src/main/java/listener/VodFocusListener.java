/*
 * Shows the VOD page and its content when its tab gains focus.
 */
package listener;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

public class VodFocusListener extends TabFocusListener {
    public VodFocusListener(Spark spark) {
        super(spark, Constants.Page.VOD);
    }
}
