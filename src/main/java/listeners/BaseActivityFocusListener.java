/*
 * When an EditText gains focus while empty, it gets the fraction placeholder text. The activity's
 * numerator and denominator pickers are then set to 0 and updatePickerValues(0) runs. Losing
 * focus, or gaining it with text present, changes nothing.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

/**
 * Same placeholder seeding as SolneZaFocusListener, using the activity's own pickers.
 */
public final class BaseActivityFocusListener implements View.OnFocusChangeListener {
    public final AbstractBaseActivity activity;

    public BaseActivityFocusListener(AbstractBaseActivity abstractBaseActivity) {
        this.activity = abstractBaseActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        String str = AbstractBaseActivity.currentUuid;
        AbstractBaseActivity abstractBaseActivity = this.activity;
        abstractBaseActivity.getClass();
        if (hasFocus) {
            // The focused view must be an EditText, or the cast throws.
            EditText editText = (EditText) view;
            // Only empty fields are seeded, so text the user typed is kept.
            if (editText.getText().toString().isEmpty()) {
                editText.setText(R.string.fraction_input_placeholder);
                abstractBaseActivity.numeratorPicker.setValue(0);
                abstractBaseActivity.denominatorPicker.setValue(0);
                abstractBaseActivity.updatePickerValues(0);
            }
        }
    }
}
