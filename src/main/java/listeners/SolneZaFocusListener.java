/*
 * Focus listener with two behaviours chosen by type. For type 0 it shows the SolneZaActivity
 * options toolbar when the field loses focus. For any other type it seeds an empty EditText in a
 * DrawingFragment on focus gain, resetting the fragment's pickers.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

import app.ui.DrawingFragment;

public final class SolneZaFocusListener implements View.OnFocusChangeListener {
    // 0: target is a SolneZaActivity, otherwise a DrawingFragment
    public final int type;
    public final Object target;

    public SolneZaFocusListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        switch(type) {
            case 0 :
                SolneZaActivity activity = (SolneZaActivity) target;
                // Gaining focus does nothing in this branch; the toolbar is only made visible
                // again.
                if (!hasFocus) {
                    activity.binding.getSolneZaOptionsToolbar().getRoot().setVisibility(View.VISIBLE);
                }
                break;
            default:
            DrawingFragment fragment = (DrawingFragment) target;
            if (hasFocus) {
                EditText editText = (EditText) view;
                // Only an empty field gets the placeholder. Both pickers are set to 0 before
                // updatePickerValues(0) runs.
                if (editText.getText().toString().isEmpty()) {
                    editText.setText(R.string.fraction_input_placeholder);
                    fragment.binding.lytNumberPicker.numberPickerNumerator.setValue(0);
                    fragment.binding.lytNumberPicker.numberPickerDenominator.setValue(0);
                    fragment.updatePickerValues(0);
                }

            }
        }
    }
}
