/*
 * Binding adapters for the account-edit screen: one wires the navigation bar's start button to the
 * bound interaction, one colours a text view's background.
 */
package com.bosch.ptmt.cysano.utils.binding

import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter

import com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar

/**
 * Usage: MeonNavigationBar(...
 *          interaction="@{interaction}"
 */
@BindingAdapter("interaction")
fun MeonNavigationBar.setToolbar(interaction: UserAccountEditInteraction?) {
    // Each bind replaces the listener; a null interaction makes the click do nothing.
    setOnStartButtonClickListener {
        interaction?.done()
    }
}

@BindingAdapter("colorRes")
fun TextView.setBackgroundColorToInfoBanner(@ColorRes colorRes: Int) {
    if (colorRes != 0) {
        setBackgroundColor(context.getColor(colorRes))
    }
}
