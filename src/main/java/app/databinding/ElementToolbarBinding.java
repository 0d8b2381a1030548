/*
 * Wraps the element toolbar row of the sketch screen, holding its root LinearLayout and six image
 * views. bind is the usual entry: it looks up each child by id in a fixed order and builds the
 * binding only when all six exist; otherwise it throws a NullPointerException naming the first
 * missing id. The public constructor lets a caller that has already found the views build it
 * without lookups. SketchContentBinding.bind calls bind on the view it found for this toolbar.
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
 * Binding for the element toolbar of the sketch screen (R.id.element_toolbar in fragment_sketch).
 */
public final class ElementToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView editView;

    @NonNull
    public final ImageView bracketView;

    @NonNull
    public final ImageView noteView;

    @NonNull
    public final ImageView detailView;

    @NonNull
    public final ImageView labelView;

    @NonNull
    public final ImageView colorView;

    public ElementToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView editView, @NonNull ImageView bracketView, @NonNull ImageView noteView, @NonNull ImageView detailView, @NonNull ImageView labelView, @NonNull ImageView colorView) {
        this.rootView = rootView;
        this.editView = editView;
        this.bracketView = bracketView;
        this.noteView = noteView;
        this.detailView = detailView;
        this.labelView = labelView;
        this.colorView = colorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementToolbarBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the missing one.
        int id;
        // Lookups run edit, bracket, note, detail, label, color. If both note and color are
        // missing, only note is reported, because the block is left at the first null.
        missingId:
        {
            id = R.id.edit_view;
            ImageView editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }
            id = R.id.bracket_view;
            ImageView bracketView = ViewBindings.findChildViewById(rootView, id);
            if (bracketView == null) {
                break missingId;
            }
            id = R.id.note_view;
            ImageView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }
            id = R.id.detail_view;
            ImageView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            id = R.id.label_view;
            ImageView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.color_view;
            ImageView colorView = ViewBindings.findChildViewById(rootView, id);
            if (colorView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after every child is found; a root of a
            // different type ends in ClassCastException.
            return new ElementToolbarBinding((LinearLayout) rootView, editView, bracketView, noteView, detailView, labelView, colorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
