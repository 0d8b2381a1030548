/*
 * Holds a ConstraintLayout root with one image view and one overlay view, and hands the root back
 * from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschImageView;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BoschImageView imageView;

    @NonNull
    public final View overlayView;

    // As the device page's navigation bar, the image is its close button and the overlay its drag
    // handle.
    @NonNull
    public final BoschImageView closeButton;

    @NonNull
    public final View handleView;

    public ImageOverlayBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BoschImageView imageView, @NonNull View constraintOverlayFrame) {
        rootView = constraintLayout;
        this.imageView = imageView;
        overlayView = constraintOverlayFrame;
        // closeButton and imageView name one object, as do handleView and overlayView, so a
        // listener or visibility set through either name affects the same view.
        this.closeButton = imageView;
        this.handleView = constraintOverlayFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
