/*
 * Abstract data binding holding a back button, a navigation bar, a radio group and one radio
 * button. It declares no bindable variable, and the 0 passed to the base class means no observable
 * fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class RadioGroupBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final MeonNavigationBar navigationBar;
    @NonNull
    public final BoschRadioButton radioButton;
    @NonNull
    public final RadioGroup radioGroup;
    public RadioGroupBinding(Object _bindingComponent, View _root,
            Button backButton, MeonNavigationBar navigationBar, BoschRadioButton radioButton,
            RadioGroup radioGroup) {
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.navigationBar = navigationBar;
        this.radioButton = radioButton;
        this.radioGroup = radioGroup;
    }
}
