/*
 * Shows the history page and its content when its tab gains focus.
 */
package listener;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

public class HistoryFocusListener extends TabFocusListener {
    public HistoryFocusListener(Spark spark) {
        super(spark, Constants.Page.HISTORY);
    }
}
