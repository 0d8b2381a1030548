/*
 * Declares a data binding for a screen driven by a LogoState and a LogoSelectionCallback: two
 * bindable variables and five views handed in by a generated subclass. WatchOffBindingImpl
 * implements the two abstract setters. Each setter stores its value, marks a dirty bit and asks
 * for a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.logo.LogoSelectionCallback;
import app.logo.LogoState;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractWatchBinding extends ViewDataBinding {

    /**
     * Read by WatchOffBindingImpl.executeBindings, where isEnabled() decides the visibility of
     * three views; a null state counts as disabled.
     */
    @Bindable
    public LogoState watchState;

    /**
     * Not read during binding; WatchOffBindingImpl fetches it at click time and ignores the click
     * while it is null.
     */
    @Bindable
    public LogoSelectionCallback watchActions;

    @NonNull
    public final BoschImageView imageView;

    @NonNull
    public final BoschButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final BoschLabel labelView;

    @NonNull
    public final View backgroundView;

    /** The same view as imageView, by the name the logo screen reads. */
    @NonNull
    public final BoschImageView logoImageView;

    public AbstractWatchBinding(final Object bindingComponent, final View root, final BoschImageView imageView, final BoschButton primaryButton,
                                final MaterialButton secondaryButton, final BoschLabel labelView, final View backgroundView) {
        // The 0 is the count of observed fields, so no property of the two variables is watched
        // for changes.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.labelView = labelView;
        this.backgroundView = backgroundView;
        this.logoImageView = imageView;
    }

    public abstract void setWatchActions(@Nullable LogoSelectionCallback watchActions);

    public abstract void setWatchState(@Nullable LogoState watchState);

}
