package geometry;

import android.content.Context;

/**
 * The display density of a context (pixels per dp).
 */
public final class DisplayScale {
    public final float density;

    private DisplayScale(float density) {
        this.density = density;
    }

    public static DisplayScale of(Context context) {
        return new DisplayScale(context.getResources().getDisplayMetrics().density);
    }
}
