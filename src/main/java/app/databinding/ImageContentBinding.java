/*
 * Checks that a layout contains an image view and a no-content text view, then wraps its root; the
 * private constructor leaves bind as the way to obtain one from outside.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

public final class ImageContentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ImageContentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    // Throws if one of the required child views is missing.
    @NonNull
    public static ImageContentBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when the checks fall through it names the view that
        // was not found. For example, if imageView5 is present but txt_no_content is not, the
        // message uses txt_no_content.
        int id = R.id.imageView5;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view,
                R.id.imageView5) != null) {
            // The bound view must be a ConstraintLayout; any other type fails with a
            // ClassCastException instead of the not-found message.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.txt_no_content;
            if ((TextView) ViewBindings.findChildViewById(view,
                    R.id.txt_no_content) != null) {
                return new ImageContentBinding(rootLayout);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
