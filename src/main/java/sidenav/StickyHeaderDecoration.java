/*
 * Draws RecyclerView headers over the rows, keeping the first one pinned at the top until the next
 * header pushes it up. Header holders come from the HeaderProvider and are cached by header id.
 * Each holder is measured against the list's width and padding and laid out at the origin before
 * use. getItemOffsets reserves space above rows that have a header, and onDrawOver paints the
 * headers after the children are drawn.
 */
package sidenav;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration class to implement sticky back header.
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds one holder per header id, so each header is created and bound once. Nothing in this
     * class removes entries.
     */
    public final LongSparseArray< RecyclerView.ViewHolder > holderCache;

    @NonNull
    public final HeaderProvider provider;

    /**
     * Creates the item decoration for the provider.
     *
     * @param provider The header provider.
     */
    public StickyHeaderDecoration(@NonNull final HeaderProvider provider )
    {
        this.provider = provider;
        this.holderCache = new LongSparseArray<>();
    }

    public RecyclerView.ViewHolder getHeaderHolder(
        final RecyclerView recyclerView, final int position )
    {
        final long headerId = this.provider.getHeaderId();
        // When the provider reports NO_ID, no header is built and null is returned.
        if( headerId == RecyclerView.NO_ID )
        {
            return null;
        }

        RecyclerView.ViewHolder holder;

        // A null cache entry counts as missing, so if createHolder returns null it is called again
        // next time.
        if( this.holderCache.get( headerId ) != null )
        {
            holder = this.holderCache.get( headerId );
        }
        else
        {
            holder = this.provider.createHolder();
            // onHolderBound runs right after creation and only for new holders, never on cache
            // hits.
            this.provider.onHolderBound();
            this.holderCache.put( headerId, holder );
        }

        if ( holder != null )
        {
            final View view = holder.itemView;

            // The width is forced to exactly the list width, while the height is left unbounded so
            // the header keeps its natural height.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

            // getChildMeasureSpec subtracts the list padding and applies the header's layout
            // params, which must already be set. For example, a 1080px list with 16px padding on
            // each side and a MATCH_PARENT header measures exactly 1048px wide.
            final int childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(),
                view.getLayoutParams().width
            );
            final int childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(),
                view.getLayoutParams().height
            );

            view.measure(childWidthSpec, childHeightSpec);

            // Laying out at (0,0) gives the view the real height used for offsets and placement.
            // Its on-screen position comes from the canvas translation in onDrawOver.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        return holder;
    }

    /**
     * Returns false when headers are disabled and true for position 0. For every other position
     * the result depends on the provider's header ids.
     */
    public boolean hasHeaderAt( final int position )
    {
        if( this.provider.isHeaderEnabled() == false )
        {
            return false;
        }

        if( position == 0 )
        {
            return true;
        }

        return this.provider.getHeaderId() != this.provider.getHeaderId();
    }

    @Override
    public void getItemOffsets(
        @NonNull final Rect outRect,
        @NonNull final View view,
        final RecyclerView recyclerView,
        @NonNull final RecyclerView.State state
    )
    {
        int headerHeight = 0;
        final int position = recyclerView.getChildAdapterPosition( view );
        // Rows without an adapter position, or without a header, get no extra space.
        if( position != RecyclerView.NO_POSITION && this.hasHeaderAt( position ) )
        {
            final RecyclerView.ViewHolder header = this.getHeaderHolder( recyclerView, position );
            if( header != null )
            {
                // Uses the height set by the layout in getHeaderHolder. For example, a 48px header
                // moves its row 48px down through the top offset.
                headerHeight = header.itemView.getHeight();
            }
        }

        outRect.set( 0, headerHeight, 0, 0 );
    }

    @Override
    public void onDrawOver(
        @NonNull final Canvas canvas,
        @NonNull final RecyclerView recyclerView,
        @NonNull final RecyclerView.State state
    )
    {
        // Nothing is drawn while headers are disabled, not even the pinned first header.
        if( this.provider.isHeaderEnabled() == false )
        {
            return;
        }

        for( int i = 0; i < recyclerView.getChildCount(); i++ )
        {
            final View child = recyclerView.getChildAt( i );

            final int position = recyclerView.getChildAdapterPosition( child );
            // The first visible child always gets a header drawn, because it carries the pinned
            // one. Later children get one only where hasHeaderAt says so.
            if( position == RecyclerView.NO_POSITION || ( i != 0 && !this.hasHeaderAt( position ) ) )
            {
                continue;
            }

            final RecyclerView.ViewHolder header = this.getHeaderHolder( recyclerView, position );
            if( header != null )
            {
                final View headerView = header.itemView;
                final int headerHeight = headerView.getHeight();

                // save and restore bracket the translate so one header's offset does not carry
                // over to the next.
                canvas.save();

                final int left = child.getLeft();
                // By default the header sits directly above its row.
                int top = ( int )child.getY() - headerHeight;

                if( i == 0 )
                {
                    final int childCount = recyclerView.getChildCount();
                    final long currentId = this.provider.getHeaderId();

                    // Keep the first header pinned at the top unless the next header pushes it up
                    top = Math.max( 0, top );

                    // Scans forward for the first child whose header id differs from the current
                    // one. If that child's header would overlap the pinned one, the pinned header
                    // moves up by the overlap.
                    for( int j = 1; j < childCount; ++j )
                    {
                        final View next = recyclerView.getChildAt( j );
                        final int nextPosition = recyclerView.getChildAdapterPosition( next );

                        if( nextPosition != RecyclerView.NO_POSITION && this.provider.getHeaderId() != currentId )
                        {
                            final RecyclerView.ViewHolder nextHeader = this.getHeaderHolder( recyclerView, nextPosition );

                            final View view = recyclerView.getChildAt( j );
                            // For example, a next row at y=60 with a 48px next header and a 48px
                            // current header gives 60 - 96 = -36, so the pinned header is drawn
                            // 36px above the top.
                            final int nextHeaderOffset = ( nextHeader != null )
                                ? ( int )view.getY() - ( nextHeader.itemView.getHeight() + headerHeight )
                                : -1;

                            // Only a negative offset moves the header; zero or more leaves top at
                            // its clamped value.
                            if( nextHeaderOffset < 0 )
                            {
                                top = nextHeaderOffset;
                            }
                            // The scan stops at the first differing header, so later headers never
                            // shift the pinned one.
                            break;
                        }
                    }
                }

                canvas.translate( left, top );
                headerView.setTranslationX( left );
                headerView.setTranslationY( top );
                headerView.draw( canvas );
                canvas.restore();
            }
        }
    }
}
