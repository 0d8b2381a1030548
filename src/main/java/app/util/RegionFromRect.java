/*
 * Builds an integer Region from float rectangles by multiplying each coordinate by 1,000,000 and
 * truncating, so fractional edges survive Region's integer math; subtract cuts further rects out
 * with the same scaling.
 */
package app.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import androidx.annotation.NonNull;

public final class RegionFromRect {

    @NonNull
    public final Region region;

    public RegionFromRect(@NonNull RectF rect) {
        Rect r = toScaledRect(rect);
        this.region = new Region(r);
    }

    /**
     * Cuts the rectangle, scaled like the one given to the constructor, out of the region.
     */
    public void subtract(@NonNull RectF rect) {
        region.op(toScaledRect(rect), Region.Op.DIFFERENCE);
    }

    public static int toScaledInt(float val) {
        // 2147.4836 × 1,000,000 is about 2,147,483,600, just under Integer.MAX_VALUE, so larger
        // values throw instead of wrapping; 1.5f becomes 1,500,000.
        if (val > 2147.4836f)
            throw new ArithmeticException("Integer overflow!");
        int SCALE = 1000000;
        return (int) (val * SCALE);
    }

    public static Rect toScaledRect(RectF rect) {
        return new Rect(
                toScaledInt(rect.left),
                toScaledInt(rect.top),
                toScaledInt(rect.right),
                toScaledInt(rect.bottom)
        );
    }

}
