/*
 * An abstract tab bar that subclasses complete by supplying the default height, the tab width
 * adjustment and the pager adapter hookup. initLayout stores the tab padding and asks the subclass
 * for the default height during construction, so computeDefaultHeight runs before subclass fields
 * are initialised. onMeasure measures each tab's custom view, lets the subclass adjust widths, and
 * uses the default height unless the parent sets an exact one. setupWithViewPager links a pager
 * and adds a listener that moves the pager when a tab is selected.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bosch.app.lib.R;
import com.google.android.material.tabs.TabLayout;
import sidenav.ContentPagerAdapter;

abstract class BoschNavigationBar extends TabLayout {
    public float tabPadding;
    public float defaultHeight;

    public final void initLayout(Context context) {
        LayoutInflater.from(context);

        Resources r = context.getResources();
        if (r != null) {
            tabPadding = r.getDimension(R.dimen.rem1);
            defaultHeight = computeDefaultHeight(context);
        }
    }

    /**
     * Called from the constructor through initLayout, and only when resources are available;
     * otherwise defaultHeight stays 0.
     */
    public abstract float computeDefaultHeight(Context context);

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the bounds changed and a tab is selected, after the superclass has laid out the tabs.
        if (changed && getSelectedTabPosition() != -1) {
            // Selecting the tab that is already selected makes TabLayout treat it as a reselection
            // and scroll to that tab, which keeps it in view after a size change.
            getTabAt(getSelectedTabPosition()).select();
        }
    }

    public abstract void adjustTabWidths();

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tabCount = getTabCount();

        if (tabCount > 0) {
            // Measures each tab's custom view, stopping at the first one wider than its slot
            final int slotWidth = MeasureSpec.getSize(widthMeasureSpec) / tabCount;
            View v;
            for (int i = 0; i < tabCount; i++) {
                v = getTabAt(i).getCustomView();
                if (v != null) {
                    v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (v.getMeasuredWidth() > slotWidth) {
                        break;
                    }
                }
            }

            // Runs after the custom views are measured, so the subclass can read their measured
            // widths.
            adjustTabWidths();
        }

        int specMode = MeasureSpec.getMode(heightMeasureSpec);

        // When the parent only bounds the height or leaves it open, the bar takes exactly
        // defaultHeight; an EXACTLY spec is passed through unchanged.
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) defaultHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public abstract void attachPagerAdapter();

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);

        if (null != viewPager) {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            // attachPagerAdapter runs only for a content pager adapter; other adapters and a null
            // adapter skip it.
            if (pagerAdapter instanceof ContentPagerAdapter) {
                attachPagerAdapter();
            }

            PagerSyncListener listener = new PagerSyncListener(viewPager, viewPager);
            // addOnTabSelectedListener adds the listener only when it is not registered yet.
            addOnTabSelectedListener(listener);
        }
    }

    public BoschNavigationBar(Context context) {
        super(context);
        initLayout(context);
    }

    public BoschNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public BoschNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }
}
