/*
 * Holds a row's root LinearLayout with a switch item, an inner row layout, a title and a value
 * label, stored as given; getRoot returns rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwitchListItem switchItem;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BoschLabel valueLabel;

    /**
     * rootView and rowLayout are both LinearLayout, so their order in the call is not checked by
     * the compiler; getRoot returns the first.
     */
    public SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull SwitchListItem switchItem, @NonNull LinearLayout rowLayout, @NonNull TextView titleText, @NonNull BoschLabel valueLabel) {
        this.rootView = rootView;
        this.switchItem = switchItem;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
        this.valueLabel = valueLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
