/*
 * Wraps the text toolbar's root LinearLayout and its two image views, edit text and clear text.
 * bind looks up edit_text_view, then clear_text_view, and builds the binding only when both exist.
 * Otherwise it names the first missing id in a NullPointerException. SketchContentBinding.bind
 * calls it on the view found for text_toolbar.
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
 * Binding for the text toolbar of the sketch screen (R.id.text_toolbar in fragment_sketch).
 */
public final class TextToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView editTextView;

    @NonNull
    public final ImageView clearTextView;

    /**
     * Stores the views without checks, for callers that have already found them.
     */
    public TextToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView editTextView, @NonNull ImageView clearTextView) {
        this.rootView = rootView;
        this.editTextView = editTextView;
        this.clearTextView = clearTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextToolbarBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the missing one.
        int id;
        missingId:
        {
            id = R.id.edit_text_view;
            ImageView editTextView = ViewBindings.findChildViewById(rootView, id);
            if (editTextView == null) {
                break missingId;
            }
            id = R.id.clear_text_view;
            ImageView clearTextView = ViewBindings.findChildViewById(rootView, id);
            if (clearTextView == null) {
                break missingId;
            }
            // Reached only when both lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException.
            return new TextToolbarBinding((LinearLayout) rootView, editTextView, clearTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
