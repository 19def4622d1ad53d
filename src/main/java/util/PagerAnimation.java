/*
 * Opacity falls linearly with distance from the centre: a page half off screen, at position 0.5,
 * is drawn at alpha 0.5.
 */
package util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages fade as they slide out. */
public class PagerAnimation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
