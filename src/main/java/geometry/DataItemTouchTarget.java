package geometry;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The default on-screen size of a data item on the canvas: a third of the shorter display side,
 * as photo elements use when they have no bitmap yet.
 */
public final class DataItemTouchTarget {
    public final int size;

    private DataItemTouchTarget(int size) {
        this.size = size;
    }

    public static DataItemTouchTarget fromContext(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DataItemTouchTarget(Math.min(metrics.widthPixels, metrics.heightPixels) / 3);
    }
}
