/*
 * Declares the views of a radio-option screen: eight radio buttons, a hint label, a navigation bar
 * and a radio group. It also declares an item state bound to them, with the setter left to the
 * implementing class.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.settings2.ItemState;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

// include binding class declaration
public abstract class RadioOptionsBinding extends ViewDataBinding {

    /**
     * The fields are not in numeric order, and the constructor assigns each one by name, not by
     * position.
     */
    @NonNull
    public final BoschRadioButton radioOption4;
    @NonNull
    public final BoschRadioButton radioOption8;
    @NonNull
    public final BoschRadioButton radioOption6;
    @NonNull
    public final BoschRadioButton radioOption3;
    @NonNull
    public final BoschRadioButton radioOption7;
    @NonNull
    public final BoschRadioButton radioOption5;
    @NonNull
    public final BoschRadioButton radioOption9;
    @NonNull
    public final BoschRadioButton radioOption2;
    @NonNull
    public final BoschLabel hintLabel;
    @NonNull
    public final MeonNavigationBar radioNavigation;
    @NonNull
    public final RadioGroup radioGroup;

    // data model state provider
    @Bindable
    public ItemState itemState;

    // include binding class constructor
    public RadioOptionsBinding(Object data, View rootView, BoschRadioButton radioOption4, BoschRadioButton radioOption8, BoschRadioButton radioOption6, BoschRadioButton radioOption3, BoschRadioButton radioOption7, BoschRadioButton radioOption5, BoschRadioButton radioOption9, BoschRadioButton radioOption2, BoschLabel hintLabel, MeonNavigationBar radioNavigation, RadioGroup radioGroup) {
        // The 0 passed up registers no observable local fields. Changes inside an item state reach
        // the views only when setItemState is called again.
        super(data, rootView, 0);
        // The parameters follow the same non-numeric order as the fields, so a caller must pass
        // the views in that order rather than by option number.
        this.radioOption4 = radioOption4;
        this.radioOption8 = radioOption8;
        this.radioOption6 = radioOption6;
        this.radioOption3 = radioOption3;
        this.radioOption7 = radioOption7;
        this.radioOption5 = radioOption5;
        this.radioOption9 = radioOption9;
        this.radioOption2 = radioOption2;
        this.hintLabel = hintLabel;
        this.radioNavigation = radioNavigation;
        this.radioGroup = radioGroup;
    }

    // bind setter for data model provider
    public abstract void setItemState(@Nullable ItemState data);
}
