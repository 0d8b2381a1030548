package app.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bosch.ptmt.cysano.model.CGPoint;

public final class ConstraintPositioner {

    /**
     * Applies {@code pixelPosition} to the {@link ConstraintLayout.LayoutParams} of {@code view}.
     * Does nothing if {@code view} is null or its layout params are not a
     * {@link ConstraintLayout.LayoutParams}.
     *
     * @param view           the view to reposition
     * @param pixelPosition  the position to apply
     */
    public static void setConstraintPosition(View view, @NonNull CGPoint pixelPosition) {
        // Built before the checks below, but applied only once the params are known to be
        // ConstraintLayout params.
        androidx.core.location.e_2 modifier = new androidx.core.location.e_2(
                pixelPosition, 8);

        if (view == null
                || !(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) view.getLayoutParams();

        modifier.accept(params);

        // Setting the params again makes the view request a new layout. Mutating them alone would
        // not.
        view.setLayoutParams(params);
    }
}
