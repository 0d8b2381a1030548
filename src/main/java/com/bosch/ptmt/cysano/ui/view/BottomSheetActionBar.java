/*
 * A bar that builds one BottomSheetAction per item of a menu resource and sizes them at layout
 * time. Construction inflates the container and then applies the sheetActions, sheetExpanded and
 * sheetHorizontalInset attributes, in that order. Each action's click listener is a
 * DispatchClickListener built with this bar. setExpanded runs a MarkupActionDispatcher over the
 * actions and drops the side padding, and onLayout gives visible actions equal widths when there
 * are at most two or the bar is expanded.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Dimension;
import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;


import app.markup.touch.MarkupActionDispatcher;

import app.util.ViewUtils;

import com.bosch.app.lib.widget.DispatchClickListener;
import com.bosch.ptmt.measrOn.R;

/**
 * View for menu actions.
 */
public class BottomSheetActionBar extends FrameLayout {
    /**
     * The default inset is 0 px.
     */
    public static final int DEFAULT_HORIZONTAL_INSET =

            0;

    public final ViewGroup actionContainer;

    public boolean expanded;
    public int horizontalInset;
    public OnActionPressedListener actionPressedListener;

    public BottomSheetActionBar(Context context) {
        this(context, null);
    }

    public BottomSheetActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attached directly to this bar; actionContainer must exist before setActions or the
        // padding setters run.
        LayoutInflater.from(context).inflate(R.layout.content_bottom_sheet_action_bar, this, true);

        actionContainer = findViewById(R.id.actionContainer);

        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.BottomSheetActionBar,
                defStyleAttr,
                0
        );
        // Actions are created while expanded is still false. A true attribute then goes through
        // setExpanded, which works on the actions that already exist.
        setActions(a.getResourceId(R.styleable.BottomSheetActionBar_sheetActions,
                0));
        setExpanded(a.getBoolean(R.styleable.BottomSheetActionBar_sheetExpanded,
                false));
        // Applied last; it sets the container padding, which is 0 when the bar is expanded.
        setHorizontalInset(a.getDimensionPixelSize(R.styleable.BottomSheetActionBar_sheetHorizontalInset,
                DEFAULT_HORIZONTAL_INSET));
        a.recycle();
    }

    /**
     * Returns null when no child has this id; the generic findViewById cast fails with
     * ClassCastException if the view found is not a BottomSheetAction.
     */
    public final BottomSheetAction findActionById(@IdRes int id) {
        return actionContainer.findViewById(id);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int count = 0;

        final ViewGroup container = actionContainer;
        final int childCount = container.getChildCount();

        // Only VISIBLE children are counted, so actions hidden with setShown(false) do not take a
        // share of the width.
        for (int i = 0; i < childCount; i++) {
            final View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                count++;
            }
        }

        // Returning here also avoids dividing by zero below.
        if (count == 0) return;

        // The width is the bar's full width split evenly: a 1080 px bar with 2 visible actions
        // gives 540 each. With 3 or more actions and the bar collapsed, each child uses
        // WRAP_CONTENT instead.
        final boolean equalWidth = count <= 2 || expanded;
        final int width = equalWidth ? getWidth() / count : ViewGroup.LayoutParams.WRAP_CONTENT;

        ViewUtils.forEachView(container, new ViewWidthConsumer(width));
    }

    public void setActions(@MenuRes int menuRes) {
        final ViewGroup container = actionContainer;
        // Existing actions are removed first, so each call replaces the whole set.
        container.removeAllViews();

        final View anchor = new View(getContext());
        // The PopupMenu and its unattached anchor view are used only to get a Menu to inflate
        // into; a menuRes of 0 leaves the menu, and so the bar, empty.
        final PopupMenu popupMenu = new PopupMenu(getContext(), anchor);

        if (menuRes != 0) {
            new MenuInflater(getContext()).inflate(menuRes, popupMenu.getMenu());
        }

        final Menu menu = popupMenu.getMenu();
        final int itemCount = menu.size();

        for (int i = 0; i < itemCount; i++) {
            final MenuItem item = menu.getItem(i);
            final BottomSheetAction action = new BottomSheetAction(getContext());
            action.setId(item.getItemId());
            action.setText(item.getTitle());
            // setTextSize with a float is in sp.
            action.setTextSize(16.0f);
            action.setIcon(item.getIcon());
            action.setShown(item.isVisible());
            action.setEnabled(item.isEnabled());
            action.setOnClickListener(new DispatchClickListener(this, 21));
            // New actions take the bar's current state, so a later setActions call matches an
            // already expanded bar.
            action.setExpanded(expanded);
            container.addView(action);
        }
    }

    public void setExpanded(boolean expanded) {
        // Calls that do not change the value do nothing, so the constructor's false leaves the
        // padding to setHorizontalInset.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            ViewUtils.forEachView(actionContainer, new MarkupActionDispatcher(this, 1));
            final int inset = this.expanded ? 0 : horizontalInset;
            actionContainer.setPadding(inset, 0, inset, 0);
        }
    }

    /**
     * The inset is stored even while expanded and is applied again when the bar collapses.
     */
    public void setHorizontalInset(@Dimension int horizontalInset) {
        this.horizontalInset = horizontalInset;
        final int inset = expanded ? 0 : horizontalInset;
        actionContainer.setPadding(inset, 0, inset, 0);
    }

    public void setOnActionPressedListener(OnActionPressedListener actionPressedListener) {
        this.actionPressedListener = actionPressedListener;
    }


    public interface OnActionPressedListener {
        public abstract void onActionPressed(@IdRes int id);
    }
}
