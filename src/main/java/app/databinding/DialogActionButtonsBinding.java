/*
 * Declares the data-binding base for a dialog with primary and secondary buttons and a bindable
 * view model of SessionCallbacks. Subclasses implement setViewModel to store that model and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.session.SessionCallbacks;

import com.bosch.app.lib.widget.BoschButton;

public abstract class DialogActionButtonsBinding extends ViewDataBinding {

    @NonNull
    public final BoschButton primaryButton;

    @NonNull
    public final BoschButton secondaryButton;

    @Bindable
    public SessionCallbacks mViewModel;

    public DialogActionButtonsBinding(Object _bindingComponent, View _root,
            BoschButton primaryButton, BoschButton secondaryButton) {
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(@Nullable SessionCallbacks viewModel);

}
