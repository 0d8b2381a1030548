/*
 * A vertical recycler view for lists. setupLayout installs a linear layout manager, a divider
 * decoration and fixed-size mode, and turns off change animations. setAdapter adds a sticky header
 * decoration when the adapter provides headers and reports them enabled.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.res.DrawableIds;
import sidenav.HeaderProvider;
import sidenav.StickyHeaderDecoration;

public class BoschListView extends RecyclerView {

    public final void setupLayout(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(VERTICAL);
        setLayoutManager(layoutManager);

        ListDividerDecoration decoration = new ListDividerDecoration(context);
        Drawable divider = ContextCompat.getDrawable(context, DrawableIds.bosch_list_divider);
        // The decoration is added only when the divider drawable resolves, so a missing resource
        // means no dividers at all.
        if (null != divider) {
            decoration.divider = divider;
            this.addItemDecoration(decoration);
        }

        setHasFixedSize(true);
        RecyclerView.ItemAnimator anim = getItemAnimator();
        // With change animations off, an updated item is rebound in place instead of cross-fading
        // between the old and new views.
        if (anim instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) anim).setSupportsChangeAnimations(false);
        }
    }


    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);

        // The check runs after super.setAdapter, so the header decoration works with the new
        // adapter; a null adapter fails instanceof and adds nothing.
        if (adapter instanceof HeaderProvider) {
            HeaderProvider drawer = (HeaderProvider) adapter;
            if (drawer.isHeaderEnabled()) {
                addItemDecoration(new StickyHeaderDecoration(drawer));
            }
        }
    }

    public BoschListView(Context context) {
        super(context);
        setupLayout(context);
    }

    public BoschListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public BoschListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout(context);
    }
}
