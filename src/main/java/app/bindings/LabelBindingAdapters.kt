package app.bindings

import android.graphics.Typeface
import androidx.databinding.BindingAdapter
import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R

@Suppress("unused")
object LabelBindingAdapters {
    /**
     * Make label views bold
     */
    @BindingAdapter("bindLabelViewTypeFace")
    @JvmStatic
    fun setLabelTypeface(label: BoschLabel, bind: Boolean) {
        label.setTypeface(null, if (bind) Typeface.BOLD else Typeface.NORMAL)
    }

        /**
     * Custom attribute that sets the button title from a string resId
     */
    @BindingAdapter("btnTitleFromRes")
    @JvmStatic
    fun setButtonTitleFromRes(btn: BoschButton, titleRes: Int) {
        if (titleRes != 0) {
            btn.text = btn.resources.getString(titleRes)
            // The current plan's button shows its title but is disabled. Any other title leaves it
            // enabled.
            btn.isEnabled = titleRes != R.string.subscription_currentPlan
        }
    }

    /**
     * Custom attribute that sets the label text from a string resId
     */
    @BindingAdapter("textFromRes")
    @JvmStatic
    fun setLabelTextFromRes(boschLabel: BoschLabel, textRes: Int) {
        // Zero means no resource, and the label keeps its existing text.
        if (textRes != 0) {
            boschLabel.text = boschLabel.resources.getString(textRes)
        }
    }
}
