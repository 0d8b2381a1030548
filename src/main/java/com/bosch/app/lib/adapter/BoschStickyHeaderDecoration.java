/*
 * Draws section headers over a RecyclerView and keeps the header of the top section pinned to the
 * top edge. The adapter gives each position a header id, and a new section starts wherever that id
 * changes. getItemOffsets reserves room above each section's first item, and onDrawOver draws the
 * header views on top of the list. Both go through getHeader, which creates, binds, measures and
 * caches one holder per header id. getHeaderTop works out where each header is drawn. The drawn
 * offsets are stored as view translations so findHeaderViewUnder can hit-test what was painted.
 */
package com.bosch.app.lib.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BoschStickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final BoschStickyHeaderAdapter mAdapter;
    /**
     * Holders keyed by header id; a holder is bound only when first created, so it keeps that
     * binding until clearHeaderCache empties the cache.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> mHeaderCache;
    /**
     * When true, headers count as zero height, so no item space is reserved and headers are drawn
     * over the items instead of above them.
     */
    private final boolean mRenderInline;

    public BoschStickyHeaderDecoration(BoschStickyHeaderAdapter adapter) {
        this(adapter, false);
    }

    public BoschStickyHeaderDecoration(BoschStickyHeaderAdapter adapter, boolean renderInline) {
        this.mAdapter = adapter;
        this.mHeaderCache = new LongSparseArray();
        this.mRenderInline = renderInline;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int headerHeight = 0;
        int position = recyclerView.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 for a view with no adapter position, such as one
        // being removed; such views get no offset.
        if (position != -1 && this.hasHeader(position)) {
            RecyclerView.ViewHolder header = this.getHeader(recyclerView, position);
            if (header != null) {
                headerHeight = this.getHeaderHeightForLayout(header.itemView);
            }
        }

        // Only the top inset is set, pushing a section's first item down by the header height;
        // every other item gets a zero rect.
        outRect.set(0, headerHeight, 0, 0);
    }

    public void clearHeaderCache() {
        this.mHeaderCache.clear();
    }

    /**
     * Headers are laid out at 0,0 and only painted at an offset, so the bounds are shifted by the
     * translation that onDrawOver stored. Only cached headers are checked, in cache order, and the
     * first hit wins.
     */
    public View findHeaderViewUnder(float x, float y) {
        for (int i = 0; i < mHeaderCache.size(); i++) {
            View headerView = mHeaderCache.valueAt(i).itemView;
            float translationX = headerView.getTranslationX();
            float translationY = headerView.getTranslationY();
            if (x >= (float) headerView.getLeft() + translationX && x <= (float) headerView.getRight() + translationX && y >= (float) headerView.getTop() + translationY && y <= (float) headerView.getBottom() + translationY) {
                return headerView;
            }
        }

        return null;
    }

    private boolean hasHeader(int position) {
        // A header starts at position 0 and wherever the id differs from the previous position's,
        // e.g. ids 5,5,7 give headers at positions 0 and 2; with hasHeaders false, no position
        // gets one.
        return !this.mAdapter.hasHeaders() ? false : (position == 0 ? true : this.mAdapter.getHeaderId(position) != this.mAdapter.getHeaderId(position - 1));
    }

    private RecyclerView.ViewHolder getHeader(RecyclerView recyclerView, int position) {
        long headerId = this.mAdapter.getHeaderId(position);
        // An id of -1 means the position has no header, so nothing is created or cached.
        if (headerId == -1L) {
            return null;
        } else {
            RecyclerView.ViewHolder holder = null;
            if (this.mHeaderCache.get(headerId) != null) {
                holder = this.mHeaderCache.get(headerId);
            } else {
                holder = this.mAdapter.onCreateHeaderViewHolder(recyclerView);
                this.mAdapter.onBindHeaderViewHolder(holder, position);
                this.mHeaderCache.put(headerId, holder);
            }

            if (holder != null) {
                View headerView = holder.itemView;
                // The header is measured again on every call against the RecyclerView's current
                // size minus its padding, honouring the header's own layout params. This keeps its
                // size in step with list resizes even when the holder comes from the cache.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), 1073741824);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), 0);
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), headerView.getLayoutParams().width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), headerView.getLayoutParams().height);
                headerView.measure(childWidthSpec, childHeightSpec);
                // Laid out at the origin; its drawn position comes only from the canvas
                // translation in onDrawOver.
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            }

            return holder;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.mAdapter.hasHeaders()) {
            int childCount = recyclerView.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(child);
                // The first visible child always gets a header, even mid-section, which makes it
                // the sticky one; other children only at section starts.
                if (position != -1 && (i == 0 || this.hasHeader(position))) {
                    RecyclerView.ViewHolder header = this.getHeader(recyclerView, position);
                    if (header != null) {
                        View headerView = header.itemView;
                        // Save and restore keep the translation from leaking into later drawing on
                        // the shared canvas.
                        canvas.save();
                        int left = child.getLeft();
                        int top = this.getHeaderTop(recyclerView, child, headerView, position, i);
                        canvas.translate((float) left, (float) top);
                        // Kept on the view only so findHeaderViewUnder can tell where it was
                        // painted.
                        headerView.setTranslationX((float) left);
                        headerView.setTranslationY((float) top);
                        headerView.draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }

    }

    private int getHeaderTop(RecyclerView recyclerView, View childAt, View headView, int position, int index) {
        int headerHeight = this.getHeaderHeightForLayout(headView);
        // Normally the header sits directly above its child, so its top is the child's y minus the
        // header height.
        int top = ((int) childAt.getY()) - headerHeight;
        if (index == 0) {
            int childCount = recyclerView.getChildCount();
            long currentHeaderId = this.mAdapter.getHeaderId(position);

            // Push the sticky header up when the next section's header reaches it
            for (int i = 1; i < childCount; ++i) {
                int pos = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
                if (pos != -1) {
                    long nextHeaderId = this.mAdapter.getHeaderId(pos);
                    if (nextHeaderId != currentHeaderId) {
                        RecyclerView.ViewHolder nextHeader = this.getHeader(recyclerView, pos);
                        View nextChild = recyclerView.getChildAt(i);
                        // The sticky header's bottom must stay above the next header, which sits
                        // headerHeight above nextChild. Example: headerHeight 40, next header 40
                        // tall, nextChild at y 60 gives 60 - 80 = -20, so the sticky header is
                        // drawn 20px above the top edge and slides out.
                        int offset = nextHeader != null ? (int) nextChild.getY() - (headerHeight + nextHeader.itemView.getHeight()) : -1;
                        if (offset < 0) {
                            return offset;
                        }
                        // Only the first child with a different id matters; once it is far enough
                        // down, the header stays pinned.
                        break;
                    }
                }
            }

            // Clamping to 0 pins the top header to the list's top edge while its section scrolls
            // past under it.
            top = Math.max(0, top);
        }

        return top;
    }

    private int getHeaderHeightForLayout(View headView) {
        return this.mRenderInline ? 0 : headView.getHeight();
    }
}
