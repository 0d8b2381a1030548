/*
 * Three parallel tables hold, per line choice, the normal icon, the selected icon and the stroke
 * width. The same index in each belongs together: index 2 pairs the line3 icons with width 8.
 */
package app.util;

import com.bosch.ptmt.measrOn.R;

public final class LineIcons {
    public static final Integer[] normalIcons;
    public static final Integer[] selectedIcons;
    public static final int[] strokeWidths;

    static {
        Integer valueOf = Integer.valueOf(R.drawable.ic_line1_normal);
        normalIcons = new Integer[]{valueOf, Integer.valueOf(R.drawable.ic_line2_normal), Integer.valueOf(R.drawable.ic_line3_normal)};
        selectedIcons = new Integer[]{Integer.valueOf(R.drawable.ic_line1_selected), Integer.valueOf(R.drawable.ic_line2_selected), Integer.valueOf(R.drawable.ic_line3_selected)};
        strokeWidths = new int[]{2, 4, 8};
    }
}
