/*
 * Makes the scroll-state and scroll callbacks final no-ops, so subclasses implement only
 * onPageSelected from ViewPager.OnPageChangeListener.
 */
package app.util;

import androidx.viewpager.widget.ViewPager;

public abstract class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
