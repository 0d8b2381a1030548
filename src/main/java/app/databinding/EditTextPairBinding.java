/*
 * View binding for a constraint layout that holds two custom edit texts. The constructor only
 * stores the three views, getRoot returns the layout, and callers reach each edit text through its
 * public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschEditText;

public final class EditTextPairBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BoschEditText firstEditText;

    @NonNull
    public final BoschEditText secondEditText;

    public EditTextPairBinding(@NonNull ConstraintLayout rootView,
            @NonNull BoschEditText firstEditText, @NonNull BoschEditText secondEditText) {
        this.rootLayout = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
