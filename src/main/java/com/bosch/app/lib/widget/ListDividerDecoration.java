/*
 * Adds the theme's list divider after RecyclerView items, reserving room for it in getItemOffsets
 * and painting it in onDraw. Both ask shouldDrawDivider, so the reserved space and the painted
 * divider agree for each item. Orientation starts vertical, which gives a line under an item; any
 * other value gives a line at its right edge. If the theme has no divider drawable, no space is
 * reserved and nothing is drawn.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds one attribute, so the divider drawable is read at index 0 of the styled attributes.
     */
    public static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    public Drawable divider;
    public int orientation;

    /**
     * Reused for every child in onDraw instead of allocating a new Rect on each draw pass.
     */
    public final Rect bounds = new Rect();

    public ListDividerDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
        orientation = LinearLayout.VERTICAL;
    }

    /**
     * A divider follows an item when a next item exists and neither is view type 1, or when the
     * item is type 1 and the next is not. For types [0,0,1,0] that gives dividers after positions
     * 0 and 2, not after 1 (next is type 1) or 3 (the last). A null parent gives false.
     */
    public static boolean shouldDrawDivider(View view, RecyclerView parent,
            RecyclerView.State state) {
        boolean isAvailableOnRightSide = false;
        if (parent != null) {
            final RecyclerView.Adapter adapter = parent.getAdapter();
            final int parentPosition = parent.getChildAdapterPosition(view);
            final int parentItemCount = state.getItemCount();
            isAvailableOnRightSide =
                    (parentPosition < parentItemCount - 1 &&
                            (adapter.getItemViewType(parentPosition) != 1 &&
                                    adapter.getItemViewType(parentPosition + 1) != 1))
                            || (adapter.getItemViewType(parentPosition) == 1 &&
                            adapter.getItemViewType(parentPosition + 1) != 1);
        }
        return isAvailableOnRightSide;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Only the bottom or right edge is widened by the divider's size, so the divider lies
        // inside the decorated bounds that onDraw reads.
        if (shouldDrawDivider(view, parent, state)) {
            if (orientation == LinearLayout.VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            // Saving and restoring keeps the clip below from affecting drawing done later on this
            // canvas.
            canvas.save();
            final int left;
            final int right;

            // With clipToPadding, dividers span only the padded content width and are clipped to
            // it; otherwise they run the parent's full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (shouldDrawDivider(child, parent, state)) {
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    // Anchoring at the decorated bottom plus the rounded translationY makes
                    // dividers follow moving items. With bottom 200 and intrinsic height 2, the
                    // divider covers 198 to 200, the space reserved in getItemOffsets.
                    final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    final int top = bottom - divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
            canvas.restore();
        } else {
            final RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm == null) {
                return;
            }
            canvas.save();
            final int top;
            final int bottom;

            // Mirrors the vertical case: with clipToPadding, dividers span only the padded height;
            // otherwise the parent's full height.
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                canvas.clipRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (shouldDrawDivider(child, parent, state)) {
                    lm.getDecoratedBoundsWithMargins(child, bounds);

                    // The right edge of the decorated bounds plus translationX places the divider
                    // in the right-hand offset. With right 300 and intrinsic width 1, it covers
                    // 299 to 300.
                    final int right = bounds.right + Math.round(child.getTranslationX());
                    final int left = right - divider.getIntrinsicWidth();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
            canvas.restore();
        }
    }
}
