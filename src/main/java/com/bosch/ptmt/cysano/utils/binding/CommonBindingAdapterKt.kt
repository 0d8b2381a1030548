/*
 * Data-binding adapters that let layout XML set text, images, hints, input types, listeners and
 * styles through custom attributes. The resource-based adapters treat INVALID_RESOURCE as "leave
 * the view unchanged", so a binding whose value is not known yet skips the resource lookup. Some
 * adapters only act in one direction, for example disabling a field or showing an error, and do
 * not undo that change when the bound value flips back. The subscription adapters send link and
 * navigation bar clicks to a SubscriptionConfirmationInteraction.
 */
@file:JvmName("CommonBindingAdapterKt")
package com.bosch.ptmt.cysano.utils.binding

import android.graphics.Paint
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.bosch.app.lib.ext.widget.BoschNotificationText
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction
import subscription.SubscriptionPeriod
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.handleUrlClicks
import com.google.android.material.textfield.TextInputLayout

/**
 * Zero is never a valid Android resource ID, so it serves as the "no resource" value for the
 * adapters below.
 */
const val INVALID_RESOURCE = 0

@BindingAdapter("imgFromRes")
fun setImageFromResource(imageView: ImageView, resId: Int) {
    if (resId != INVALID_RESOURCE) {
        imageView.setImageResource(resId)
    }
}

@BindingAdapter("textFromRes")
fun setTextFromResource(textView: TextView, textRes: Int) {
    if (textRes != INVALID_RESOURCE) {
        textView.text = textView.resources.getString(textRes)
    }
}

@BindingAdapter("textFromString")
fun setTextFromString(textView: TextView, text: String) {
    textView.text = text
}

/**
 * Maps a subscription period to the contract-period sentence, passing the same unit word as both
 * format arguments; a null period leaves the text unchanged.
 */
@BindingAdapter("textWithArguments")
fun setTextArgument(textView: TextView, period: SubscriptionPeriod?) {
    if (period != null) {
        val month: String = textView.resources.getString(R.string.month)
        val year: String = textView.resources.getString(R.string.year)

        // The monthly and annual plans of both product lines use the same sentence and differ only
        // in the unit word.
        when (period) {
            SubscriptionPeriod.PRO_EXPORT_MONTHLY -> {
                textView.text = textView.resources.getString(
                    R.string.subscription_infoContractPeriodForDurationX,
                    month, month
                )
            }
            SubscriptionPeriod.PRO_EXPORT_ANNUALLY -> {
                textView.text = textView.resources.getString(
                    R.string.subscription_infoContractPeriodForDurationX,
                    year, year
                )
            }
            SubscriptionPeriod.PRO_CLOUD_MONTHLY -> {
                textView.text = textView.resources.getString(
                    R.string.subscription_infoContractPeriodForDurationX,
                    month, month
                )
            }
            SubscriptionPeriod.PRO_CLOUD_ANNUALLY -> {
                textView.text = textView.resources.getString(
                    R.string.subscription_infoContractPeriodForDurationX,
                    year, year
                )
            }
        }
    }
}

@BindingAdapter("setEmailLinkInTextResource")
fun setEmailLinkInTextResource(textView: TextView, resId: Int) {
    if (resId != 0) {
        // The string resource is parsed as HTML so that anchor tags become link spans, and
        // LinkMovementMethod makes taps on those spans act on the link.
        textView.text = Html.fromHtml(textView.resources.getString(resId), Html.FROM_HTML_MODE_LEGACY)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

@BindingAdapter("interaction", "resId", "documentType")
fun setTextResLinkListener(
    textView: TextView,
    interaction: SubscriptionConfirmationInteraction,
    resId: Int,
    documentType: String?
) {
    if (resId != 0) {
        textView.text = Html.fromHtml(textView.resources.getString(resId), Html.FROM_HTML_MODE_LEGACY)
        // With a null documentType, the click lambda does nothing.
        textView.handleUrlClicks {
            documentType?.let { interaction.openDocument(it) }
        }
    }
}

@BindingAdapter("endButtonStyle", "navBarInteraction")
fun setUpNavBar(navBar: MeonNavigationBar, endButtonStyle: MeonNavigationBar.EndButtonType, navBarInteraction: SubscriptionConfirmationInteraction) {
    // The end button cancels and the start button goes back, both through the same interaction
    // object.
    navBar.setEndButtonType(endButtonStyle)

    // configure icon specific actions
    navBar.setOnEndButtonClickListener {
        navBarInteraction.cancel()
    }

    navBar.setOnStartButtonClickListener {
        navBarInteraction.back()
    }
}

@BindingAdapter("btnTitleFromRes")
fun setBtnTitleFromResource(btn: Button, btnTitleRes: Int) {
    if (btnTitleRes != INVALID_RESOURCE) {
        btn.text = btn.resources.getString(btnTitleRes)
    }
}

@BindingAdapter("tilHint")
fun setTextInputLayoutHintFromResource(til: TextInputLayout, title: Int) {
    if (title != INVALID_RESOURCE) {
        til.hint = til.resources.getString(title)
    }
}

@BindingAdapter("android:visibility")
fun setViewVisibility(view: View, value: Boolean) {
    // Overrides android:visibility for Boolean values: false maps to GONE, which also frees the
    // view's layout space, not to INVISIBLE.
    view.visibility = if (value) View.VISIBLE else View.GONE
}

@BindingAdapter("android:enabled")
fun setEnabledStatus(view: View, value: Boolean) {
    view.isEnabled = value
}

@BindingAdapter("inputType")
fun setInputType(editText: EditText, inputType: Int?) {
    // A null input type falls back to plain text.
    editText.inputType = inputType ?: InputType.TYPE_CLASS_TEXT
}

@BindingAdapter("app:onFocusListener")
fun setOnFocusListener(editText: EditText, delegate: View.OnFocusChangeListener) {
    editText.onFocusChangeListener = delegate
}

@BindingAdapter("watcher")
fun addWatcher(editText: EditText, watcher: TextWatcher?) {
    // A null watcher leaves the field's existing watchers as they are.
    watcher?.let {
        editText.addTextChangedListener(it)
    }
}

@BindingAdapter("isDisabled")
fun setEditTextDisabled(til: TextInputLayout, isDisabled: Boolean) {
    // Only the true case changes the layout: it is disabled and dimmed to 60% opacity.
    if (isDisabled) {
        til.isEnabled = false
        til.alpha = 0.6f
    }
}

@BindingAdapter("isRequired", "isValid", "error")
fun setEditTextRequired(tvError: TextView, isRequired: Boolean, isValid: Boolean, @StringRes error: Int?) {
    // The error line is shown when the field is required or invalid; when it is neither,
    // visibility and text keep their previous values, and a null error resource sets the text to
    // null.
    if (isRequired || !isValid) {
        tvError.visibility = View.VISIBLE
        tvError.text = error?.let {
            tvError.context.getString(it)
        }
    }

    // add spacing between the warning icon and the error text
    tvError.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning_black, 0, 0, 0)
    // The warning icon is attached on every bind, even while the error stays hidden; the 16 dp gap
    // is converted to pixels for the current density.
    tvError.compoundDrawablePadding = Dimensions.dpToPx(16)
}

@BindingAdapter("app:text")
fun setNotificationText(view: BoschNotificationText, text: CharSequence?) {
    view.getLabel().text = text
}

@BindingAdapter("strikeThrough")
fun setStrikeThrough(boschLabel: BoschLabel, strikeThrough: Boolean) {
    // OR sets only the strike-through bit and AND with its inverse clears only that bit, so the
    // label's other paint flags survive both branches.
    if (strikeThrough) {
        boschLabel.paintFlags = boschLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        boschLabel.paintFlags = boschLabel.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
