/*
 * Declares the data-binding base for a screen that pairs a navigation bar with a ComposeView
 * inside a ConstraintLayout container, and gives these three views typed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class ComposeContainerBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MeonNavigationBar navigationBar;

    public ComposeContainerBinding(Object _bindingComponent, View _root,
            ComposeView composeView, ConstraintLayout container, MeonNavigationBar navigationBar) {
        // The 0 local field count means that no observable fields are tracked, so only explicit
        // rebinds update this binding.
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
        this.container = container;
        this.navigationBar = navigationBar;
    }

}
