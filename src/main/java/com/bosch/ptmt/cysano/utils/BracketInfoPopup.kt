/*
 * Shows an info dialog that explains values in brackets, with an animated GIF above the text, and
 * records each display as a tracking event. The dialog is built once, when the popup object is
 * created, and every showPopup call reuses it.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bumptech.glide.Glide

class BracketInfoPopup(context: Context) {

    private val bracketInfoDialog: BoschAlertDialog = createBracketInformationDialog(context)

    private fun createBracketInformationDialog(context: Context): BoschAlertDialog {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Glide loads the drawable as a GIF into the view, and the view is then passed to the
        // dialog as its custom content.
        Glide.with(context).asGif().load(R.drawable.bracket_animation).into(imageView)

        return BoschAlertDialog.Builder(context)
            .type(BoschAlertDialog.Type.Info)
            .title(R.string.popup_valuesInBrackets)
            .headline(R.string.popup_measurementsDoNotMatch)
            .content(R.string.popup_pleaseChangeTheValuesInBrackets)
            .primaryButton(R.string.got_it)
            .customView(imageView)
            .create()
    }

    fun showPopup(openedManually: Boolean) {
        bracketInfoDialog.show()
        // The event label records whether the user opened the popup or it appeared automatically;
        // the other data-layer arguments are passed as empty and zero.
        TealiumHelper.trackEvent("PopUp - Explain Brackets",
            DataLayerImpl(if (openedManually) "Manual" else "Automatic", "", 0).getData()
        )
    }
}
