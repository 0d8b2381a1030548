package com.bosch.ptmt.cysano.utils;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page-change listener whose three callbacks do nothing, so a screen overrides only
 * the one it needs (the wall view: onPageSelected).
 */
public abstract class OnPageChangeAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
