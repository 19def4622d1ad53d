package org.welbenix.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The main pager of the tabs' pages. */
public class MyViewPager extends ViewPager {
    /**
     * Only the XML-inflation constructor exists, so it cannot be built from code alone.
     */
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
