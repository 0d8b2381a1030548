/*
 * A tab selection listener that moves the pager to the selected tab's page. It overrides
 * onTabSelected without calling the base version, and animates the move only when the page is
 * close.
 */
package com.bosch.app.lib.widget;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class PagerSyncListener extends TabLayout.ViewPagerOnTabSelectedListener {

    public final ViewPager viewPager;

    public PagerSyncListener(ViewPager pager, ViewPager viewPager) {
        super(pager);
        this.viewPager = viewPager;
    }

    @Override
    public final void onTabSelected(@NonNull TabLayout.Tab tab) {
        int current = viewPager.getCurrentItem();
        // Example: with current page 1, tab 4 gives a distance of 3, so the pager jumps without
        // scrolling; tab 3 gives a distance of 2 and scrolls smoothly.
        int distance = Math.abs(current - tab.getPosition());
        // Smooth-scrolls only when the selected page is close to the current one
        viewPager.setCurrentItem(tab.getPosition(), (distance <= 2));
    }
}
