/*
 * Ties the sketch screen's root CoordinatorLayout to its key children. inflate creates the layout
 * detached and hands the root to bind. bind looks up six ids in order and builds the nested
 * SketchContentBinding for the toolbar block, so one call also yields bindings for every toolbar.
 * If a view is missing, the first one found absent is named in a NullPointerException. The binding
 * is constructed only when all are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.moagrius.widget.ScalingScrollView;

/**
 * Binding for the sketch workspace screen (R.layout.fragment_sketch): the scaling scroll view with
 * its playground, the overlay container above it, the toolbars, the bottom toolbar and the bottom
 * sheet, whose BottomSheetBehavior comes from the layout.
 */
public final class FragmentSketchBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A nested binding rather than a view: reach the toolbars through content.elementToolbar,
     * content.lineToolbar and content.textToolbar.
     */
    @NonNull
    public final SketchContentBinding content;

    @NonNull
    public final ScalingScrollView scalingScrollView;

    @NonNull
    public final ConstraintLayout playground;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final LinearLayout bottomToolbar;

    @NonNull
    public final FrameLayout bottomSheetLayout;

    public FragmentSketchBinding(@NonNull CoordinatorLayout rootView, @NonNull SketchContentBinding content,
            @NonNull ScalingScrollView scalingScrollView, @NonNull ConstraintLayout playground,
            @NonNull FrameLayout overlayContainer, @NonNull LinearLayout bottomToolbar,
            @NonNull FrameLayout bottomSheetLayout) {
        this.rootView = rootView;
        this.content = content;
        this.scalingScrollView = scalingScrollView;
        this.playground = playground;
        this.overlayContainer = overlayContainer;
        this.bottomToolbar = bottomToolbar;
        this.bottomSheetLayout = bottomSheetLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSketchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the call returns the layout's own root, which bind
        // needs. Passing parent still lets the root take its layout parameters.
        View root = inflater.inflate(R.layout.fragment_sketch, parent, false);
        // With attachToParent true, parent must be non-null, or the next line throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSketchBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the exception names the missing one.
        int id;
        missingId:
        {
            id = R.id.sketch_content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. So a toolbar missing inside
            // sketch_content is reported, with its own id, ahead of a missing scroll view or
            // bottom sheet.
            SketchContentBinding contentBinding = SketchContentBinding.bind(content);
            id = R.id.scaling_scroll_view;
            ScalingScrollView scalingScrollView = ViewBindings.findChildViewById(rootView, id);
            if (scalingScrollView == null) {
                break missingId;
            }
            id = R.id.playground;
            ConstraintLayout playground = ViewBindings.findChildViewById(rootView, id);
            if (playground == null) {
                break missingId;
            }
            id = R.id.overlay_container;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }
            id = R.id.bottom_toolbar;
            LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolbar == null) {
                break missingId;
            }
            // The field is named bottomSheetLayout, but the id looked up is sketch_bottom_sheet.
            id = R.id.sketch_bottom_sheet;
            FrameLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }
            // The cast to CoordinatorLayout happens last; a root of another type throws
            // ClassCastException after all lookups have passed.
            return new FragmentSketchBinding((CoordinatorLayout) rootView, contentBinding, scalingScrollView,
                    playground, overlayContainer, bottomToolbar, bottomSheetLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
