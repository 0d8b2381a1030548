/*
 * Groups the three toolbar bindings of the sketch screen under one root LinearLayout. bind first
 * checks that all three toolbar views exist and only then binds each one, so a missing toolbar is
 * reported before any of their children are checked. Each nested bind can still throw for a child
 * missing inside its toolbar. FragmentSketchBinding.bind builds this binding from the view with id
 * sketch_content.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

/**
 * Binding for the toolbar block of the sketch screen (R.id.sketch_content in fragment_sketch):
 * the element, line and text toolbars, each with its own binding.
 */
public final class SketchContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ElementToolbarBinding elementToolbar;

    @NonNull
    public final LineToolbarBinding lineToolbar;

    @NonNull
    public final TextToolbarBinding textToolbar;

    public SketchContentBinding(@NonNull LinearLayout rootView, @NonNull ElementToolbarBinding elementToolbar,
            @NonNull LineToolbarBinding lineToolbar, @NonNull TextToolbarBinding textToolbar) {
        this.rootView = rootView;
        this.elementToolbar = elementToolbar;
        this.lineToolbar = lineToolbar;
        this.textToolbar = textToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SketchContentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the missing one.
        int id;
        missingId:
        {
            id = R.id.element_toolbar;
            // Found as plain Views; their own bindings are made only after all three lookups
            // succeed.
            View elementToolbar = ViewBindings.findChildViewById(rootView, id);
            if (elementToolbar == null) {
                break missingId;
            }
            id = R.id.line_toolbar;
            View lineToolbar = ViewBindings.findChildViewById(rootView, id);
            if (lineToolbar == null) {
                break missingId;
            }
            id = R.id.text_toolbar;
            View textToolbar = ViewBindings.findChildViewById(rootView, id);
            if (textToolbar == null) {
                break missingId;
            }
            // Java evaluates arguments left to right, so the root cast comes first, then the
            // element, line and text toolbar binds. The first failure among them is the one
            // thrown.
            return new SketchContentBinding((LinearLayout) rootView, ElementToolbarBinding.bind(elementToolbar),
                    LineToolbarBinding.bind(lineToolbar), TextToolbarBinding.bind(textToolbar));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
