/*
 * Side drawer panel that inflates a layout with a close button, a title and an expandable list,
 * and shows a tree of navigation items in that list. The title comes from the title attribute or
 * from either setTitle overload. When attached as the direct child of a FullWidthDrawerLayout, it
 * keeps that drawer, makes its scrim transparent and sets its elevation. The close button then
 * closes the drawers; before attachment, or under any other parent, it does nothing.
 * setNavigationItemsData stores the listener, builds the list adapter from the items and registers
 * group and child click listeners that receive this view and the same item list.
 */
package com.bosch.app.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bosch.app.lib.widget.helper.FullWidthDrawerLayout;

import com.bosch.app.lib.R;

import sidenav.SideNavigationAdapter;

import java.util.List;

/**
 * Side navigation component
 */
public class BoschSideNavigation extends FrameLayout implements View.OnClickListener {

    /**
     * Listener for side navigation events
     */
    public interface NavigationListener {
        void onItemSelected(int id);
    }

    /**
     * Represent abstract item of navigation
     * Callers can provide their own implementation of item if it's needed.
     */
    public interface NavigationItem {
        int getId();

        String getTitle();

        @DrawableRes
        int getIcon();

        List<NavigationItem> getChildren();
    }

    public static final int NO_SELECTION = 0;
    public BoschImageView closeButton;
    public TextView titleView;
    public ExpandableListView navigationList;
    public FullWidthDrawerLayout drawerLayout;
    public NavigationListener navigationListener;

    public BoschSideNavigation(Context context) {
        super(context);
        initView(context, null);
    }

    public BoschSideNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BoschSideNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Setup component
     * @param context   context
     * @param attrs     attributes set
     */
    public final void initView(Context context, AttributeSet attrs) {
        // Inflated without attaching, so its children can be looked up before it is added; the
        // layout root must be a ConstraintLayout or this cast throws.
        ConstraintLayout view = (ConstraintLayout) LayoutInflater
                .from(context)
                .inflate(R.layout.bosch_side_navigation, this, false);

        closeButton = view.findViewById(R.id.side_navigation_close);
        closeButton.setOnClickListener(this);
        titleView = view.findViewById(R.id.side_navigation_title);
        navigationList = view.findViewById(R.id.expandableListView);

        this.addView(view);

        // Handle styleable attributes
        if (attrs != null) {
            final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.BoschSideNavigation, 0, 0);
            try {
                // A missing or empty title attribute leaves the layout's own text, because
                // setTitle(String) ignores null and empty strings.
                setTitle(ta.getString(R.styleable.BoschSideNavigation_title));
            } finally {
                ta.recycle();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Disable the scrim color of the full width drawer layout
        if (this.getParent() instanceof FullWidthDrawerLayout) {
            drawerLayout = (FullWidthDrawerLayout) this.getParent();
            drawerLayout.setScrimColor(Color.TRANSPARENT);

            // Set drawer elevation to 1
            drawerLayout.setDrawerElevation(1);
        }
    }

    /**
     * Update title view of the component
     * @param title title to set
     */
    public void setTitle(String title) {
        // Null or empty titles are ignored instead of clearing the text, and nothing happens
        // before initView has found titleView.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Update title with string resource ID
     * @param resID string resource ID
     */
    public void setTitle(int resID) {
        if (titleView != null) {
            titleView.setText(resID);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the close button is registered with this listener; closing is skipped while no
        // drawer was found on attach.
        if (v == closeButton) {
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }
        }
    }

    /**
     * Setup navigation items data
     * @param navigationItems       navigation items
     * @param navigationListener    side navigation event listener
     */
    public void setNavigationItemsData(List<NavigationItem> navigationItems, NavigationListener navigationListener) {
        // Each call replaces the previous listener and creates a fresh adapter and fresh click
        // listeners.
        this.navigationListener = navigationListener;
        SideNavigationAdapter sideNavigationAdapter = new SideNavigationAdapter(this.getContext(), navigationItems);
        navigationList.setAdapter(sideNavigationAdapter);
        // Single choice mode lets the list keep at most one item checked at a time.
        navigationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        navigationList.setOnGroupClickListener(new GroupClickListener(this, navigationItems));
        navigationList.setOnChildClickListener(new ChildClickListener(this, navigationItems));
    }
}
