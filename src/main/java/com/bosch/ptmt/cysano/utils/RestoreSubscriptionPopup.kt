package com.bosch.ptmt.cysano.utils

import android.content.Context

import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R

/**
 * RestoreSubscriptionPopup - tells the user whether restoring a subscription found one.
 * @param context context used to build the dialog
 * @param isSuccessful true when a subscription was restored
 */
class RestoreSubscriptionPopup(context: Context, isSuccessful: Boolean) {

    private val restoreDialog: BoschAlertDialog = if (isSuccessful) {
        BoschAlertDialog.Builder(context)
            .type(BoschAlertDialog.Type.Success)
            .title(R.string.subscription_successfullyRestored)
            .content(R.string.subscription_restoredSuccessfulDescription)
            .primaryButton(R.string.ok)
            .create()
    } else {
        BoschAlertDialog.Builder(context)
            .type(BoschAlertDialog.Type.Warning)
            .title(R.string.subscription_noSubscriptionFound)
            .content(R.string.subscription_noSubscriptionFoundDescription)
            .primaryButton(R.string.ok)
            .create()
    }

    /**
     * showPopup - shows the restore result dialog.
     */
    fun showPopup() {
        restoreDialog.show()
    }
}
