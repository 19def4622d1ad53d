/*
 * Each tab button's focus listener switches the main pager to its page without animation and, for
 * three pages, makes that fragment's content visible. Subclasses only fix which page.
 */
package listener;

import android.view.View;

import com.rmdigital.p2ultrav8.R;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

import java.util.Map;

/** A focused tab button shows its page, with the page's content, in the main pager. */
public class TabFocusListener implements View.OnFocusChangeListener {
    private final Spark spark;
    private final Constants.Page page;

    public TabFocusListener(Spark spark, Constants.Page page) {
        this.spark = spark;
        this.page = page;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing; only the newly focused tab acts.
        if (!hasFocus) {
            return;
        }
        v.setBackgroundResource(R.drawable.tab_bg);
        // Looks up the pager index for this page in Constants.pageMap; setCurrentItem runs only
        // when the pager shows another index, so refocusing the current tab leaves it alone.
        for (Map.Entry<Integer, Constants.Page> entry : Constants.pageMap.entrySet()) {
            if (entry.getValue() == page && spark.mainPager.getCurrentItem() != entry.getKey()) {
                spark.mainPager.setCurrentItem(entry.getKey(), false);
            }
        }
        // Only these three fragments get their content made visible here; other pages are just
        // switched to.
        if (page == Constants.Page.MENU) {
            spark.menuFragment.setContentVisibility(View.VISIBLE);
        } else if (page == Constants.Page.VOD) {
            spark.vodFragment.setContentVisibility(View.VISIBLE);
        } else if (page == Constants.Page.HISTORY) {
            spark.historyFragment.setContentVisibility(View.VISIBLE);
        }
    }
}
