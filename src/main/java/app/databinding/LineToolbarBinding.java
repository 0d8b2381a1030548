/*
 * Wraps the line toolbar's root LinearLayout and its two image views, length and angle. bind looks
 * up length first, then angle, and builds the binding only when both exist; otherwise a
 * NullPointerException names the first missing id. SketchContentBinding.bind calls it on the view
 * found for line_toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

/**
 * Binding for the line toolbar of the sketch screen (R.id.line_toolbar in fragment_sketch).
 */
public final class LineToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView lengthView;

    @NonNull
    public final ImageView angleView;

    /**
     * Public, so a caller that already holds the views can build the binding without lookups. The
     * arguments are stored unchecked.
     */
    public LineToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView lengthView, @NonNull ImageView angleView) {
        this.rootView = rootView;
        this.lengthView = lengthView;
        this.angleView = angleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LineToolbarBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the missing one.
        int id;
        missingId:
        {
            id = R.id.length_view;
            ImageView lengthView = ViewBindings.findChildViewById(rootView, id);
            if (lengthView == null) {
                break missingId;
            }
            id = R.id.angle_view;
            ImageView angleView = ViewBindings.findChildViewById(rootView, id);
            if (angleView == null) {
                break missingId;
            }
            // Reached only when both views are found; a root that is not a LinearLayout ends in
            // ClassCastException here.
            return new LineToolbarBinding((LinearLayout) rootView, lengthView, angleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
