/*
 * Abstract binding for a screen with a label, a navigation bar and a radio group of four radio
 * buttons, whose state comes from a RadioOption model. Subclasses map the views, pass them to this
 * constructor and implement setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.base2.RadioOption;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class RadioGroupBinding2 extends ViewDataBinding {
    @NonNull
    public final BoschRadioButton radioButtonOne;
    @NonNull
    public final BoschRadioButton radioButtonTwo;
    @NonNull
    public final BoschRadioButton radioButtonThree;
    @NonNull
    public final BoschRadioButton radioButtonFour;
    @NonNull
    public final BoschLabel label;
    @NonNull
    public final MeonNavigationBar navigationBar;
    @NonNull
    public final RadioGroup radioGroup;
    @Bindable
    public RadioOption mModel;

    public RadioGroupBinding2(Object _bindingComponent, View _root, BoschRadioButton radioButtonOne,
                                 BoschRadioButton radioButtonTwo, BoschRadioButton radioButtonThree, BoschRadioButton radioButtonFour,
                                 BoschLabel label, MeonNavigationBar navigationBar, RadioGroup radioGroup) {
        // Passes 0 observable field slots, so no observable fields are registered for the model;
        // its views change only when a binding pass runs.
        super(_bindingComponent, _root, 0);
        this.radioButtonOne = radioButtonOne;
        this.radioButtonTwo = radioButtonTwo;
        this.radioButtonThree = radioButtonThree;
        this.radioButtonFour = radioButtonFour;
        this.label = label;
        this.navigationBar = navigationBar;
        this.radioGroup = radioGroup;
    }

    public abstract void setModel(@Nullable RadioOption model);
}
