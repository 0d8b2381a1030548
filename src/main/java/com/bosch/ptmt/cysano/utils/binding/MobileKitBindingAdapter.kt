/*
 * Data-binding adapters that fill Bosch labels, buttons and image views from resource ids and
 * bound strings. A zero id counts as unset and leaves the view unchanged, since getString(0) would
 * throw. Several adapters choose a format by comparing the id with specific string resources.
 */
package com.bosch.ptmt.cysano.utils.binding

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cysano.R

@BindingAdapter("textFromRes")
fun BoschLabel.setTextFromResource(@StringRes textRes: Int){
    if (textRes != 0){
        text = resources.getString(textRes)
    }
}

@BindingAdapter("textFromRes", "periodFromRes", "price")
fun BoschLabel.setTextFromResource(@StringRes textRes: Int,
                                   @StringRes periodRes: Int,
                                   price: String?){
    // Both an id and a non-null price are needed; otherwise the label keeps its previous text.
    if (textRes != 0 && price != null) {
        val text = when (textRes) {
            R.string.modalPlans_afterTrial -> {
                resources.getString(textRes, price)
            }
            R.string.subscription_subscribeAndGetXDaysForFree -> {
                // This format ignores price and always receives the string "14".
                val trialDays = "14"
                resources.getString(textRes, trialDays)
            }
            // Price, a slash, the period text and then the formatted resource: price "9,99" with
            // period text "month" gives "9,99/month" followed by the resource formatted with
            // price.
            R.string.subscription_inclVat -> {
                "${price}/${resources.getString(periodRes)}${resources.getString(textRes, price)}"
            }
            else -> {
                resources.getString(textRes, price)
            }
        }
        this.text = text
    }
}

@BindingAdapter("textFromRes", "trialDays")
fun BoschLabel.setFinalPriceText(@StringRes textRes: Int,
                                 trialDays: String?) {
    // Every result starts with "*"; only the trial resource gets trialDays as a format argument.
    if (textRes != 0 && trialDays != null) {
        if (textRes == R.string.subscription_testOffersForXDaysCancelWithoutCharge) {
            text = "*${resources.getString(textRes, trialDays)}"
        } else {
            text = "*${resources.getString(textRes)}"
        }
    }
}

@BindingAdapter("textFromRes", "period")
fun BoschLabel.setPeriodText(@StringRes textFromRes: Int,
                                 period: Int?) {
    // A null, zero or negative period falls through to the block below.
    if (textFromRes != 0 && period != null && period > 0) {
        val periodStr =
            if (period == 1) {
                resources.getString(R.string.month)
            } else {
                "${resources.getString(R.string.month)}/${resources.getString(R.string.year)}"
            }

        when (textFromRes) {
            R.string.legalEntity_northAmerica_name, R.string.legalEntity_world_name -> {
                val productProvider =
                    resources.getString(R.string.subscription_infoServiceProviderX, resources.getString(textFromRes))
                text = productProvider
            }
            else -> {
                text = resources.getString(textFromRes, periodStr, periodStr)
            }
        }
        return
    }

    // Without a usable period, legal-entity names are still wrapped in the provider sentence and
    // other resources are shown unformatted.
    if (textFromRes != 0) {
        when (textFromRes) {
            R.string.legalEntity_northAmerica_name, R.string.legalEntity_world_name -> {
                val productProvider =
                    resources.getString(R.string.subscription_infoServiceProviderX, resources.getString(textFromRes))
                text = productProvider
            }
            else -> {
                text = resources.getString(textFromRes)
                return
            }
        }
    }
}

@BindingAdapter("textFromRes", "value")
fun BoschLabel.setTextFromResourceWithArgument(@StringRes textRes: Int,
                                               value: String?) {
    if (textRes != 0 && value != null){
        text = resources.getString(textRes, value)
    }
}


@BindingAdapter("btnTitleFromRes")
fun BoschButton.setBtnTitleFromResource(@StringRes btnTitleRes: Int){
    if (btnTitleRes != 0) {
        text = resources.getString(btnTitleRes)
        // The button is disabled only when its title is the current-plan string.
        isEnabled = btnTitleRes != R.string.subscription_currentPlan
    }
}

@BindingAdapter("imgFromRes")
fun BoschImageView.setImageFromResource(resId: Int){
    if (resId != 0) {
        setImageResource(resId)
    }
}

@BindingAdapter("bindLabelViewTypeFace")
fun BoschLabel.setBoldTextStyle(typeFaceId: Int) {
    if (typeFaceId != 0) {
        // The value is used as a Typeface style on the default typeface; zero leaves the current
        // style.
        setTypeface(null, typeFaceId)
    }
}
