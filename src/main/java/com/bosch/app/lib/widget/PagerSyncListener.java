package com.bosch.app.lib.widget;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class PagerSyncListener extends TabLayout.i_2 {

    public final ViewPager viewPager;

    public PagerSyncListener(ViewPager pager, ViewPager viewPager) {
        super(pager);
        this.viewPager = viewPager;
    }

    @Override
    public final void a(@NonNull TabLayout.g_2 tab) {
        int current = viewPager.getCurrentItem();
        // A distance of 2 or less scrolls smoothly, for example from page 1 to page 3. A target 3
        // or more pages away is jumped to directly.
        int distance = Math.abs(current - tab.d);
        // Smooth-scrolls only when the selected page is close to the current one
        viewPager.setCurrentItem(tab.d, (distance <= 2));
    }
}
