/*
 * Pairs a root ConstraintLayout with a nested ConnectProgressBinding held as toolbar. Both are
 * passed in ready-made and stored, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConnectProgressBinding toolbar;

    public ToolbarContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConnectProgressBinding toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
