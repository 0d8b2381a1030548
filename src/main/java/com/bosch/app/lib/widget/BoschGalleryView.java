/*
 * A recycler view that lays tiles out in a grid, with as many columns as tiles fit across the
 * display. initView reads the tile size attribute and derives the tile width from a dimension plus
 * the margin on both sides. It then pads the view with that margin and creates the grid manager.
 * onLayout recomputes the column count from the stored tile width whenever the bounds change, so
 * rotation updates the grid.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.app.lib.R;

public class BoschGalleryView extends RecyclerView {
    public float tileWidth;
    public int tileSize = 0;
    public GridLayoutManager gridManager;

    // Number of tiles that fit across the display's real width
    public static int computeSpanCount(float tileWidth, Context context) {
        if (null != context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            // Truncating division: a 1080-px display with 300-px tiles gives 3 columns, not 3.6.
            return (int) (size.x / tileWidth);
        }
        // Without a context, the grid falls back to two columns.
        return 2;
    }

    public final void initView(Context context, AttributeSet attrs) {
        int spanCount = 2;

        if (null != attrs) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoschGalleryView, 0, 0);

            try {
                tileSize = a.getInteger(R.styleable.BoschGalleryView_tileSize, 0);
            } finally {
                a.recycle();
            }
        }

        Resources r = context.getResources();

        if (null != r) {
            int margin = (int) r.getDimension(R.dimen.rem0_25);
            setPadding(margin, margin, margin, margin);

            // An attribute value of 0, which is also the default, selects the smaller tile
            // dimension; any other value selects the larger one.
            if (tileSize == 0) {
                tileWidth = r.getDimension(R.dimen.rem8_75) + 2 * margin;
            } else {
                tileWidth = r.getDimension(R.dimen.rem16) + 2 * margin;
            }
            spanCount = computeSpanCount(tileWidth, context);
        }

        this.setHasFixedSize(true);
        this.setLayoutManager(gridManager = new GridLayoutManager(context, spanCount));
        // With clipping off, tiles scroll through the padding instead of being cut off at its
        // edge.
        setClipToPadding(false);
    }

    public int getTileSize() {
        return tileSize;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            Context context = getContext();

            // tileWidth stays 0 when initView found no resources, and in that case the column
            // count is left as it was created.
            if (null != context && tileWidth > 0) {
                gridManager.setSpanCount(computeSpanCount(tileWidth, context));
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    public BoschGalleryView(Context context) {
        super(context);
        initView(context, null);
    }

    public BoschGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BoschGalleryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

}
