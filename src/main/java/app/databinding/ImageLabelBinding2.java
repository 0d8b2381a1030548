/*
 * Holds a root view, two image views and a label for one layout. The constructor stores the views
 * it is given without any lookup, and getRoot returns the stored root typed as View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

public final class ImageLabelBinding2 implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final BoschLabel label;

    public ImageLabelBinding2(@NonNull View root, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull BoschLabel label) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
