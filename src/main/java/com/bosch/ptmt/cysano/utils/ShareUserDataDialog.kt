/*
 * Wraps a single info alert dialog that asks before sharing logs. It is built once in the
 * constructor, its share button calls logInteraction.share() and its cancel button only closes it.
 * Every showPopup call shows that same instance.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.log.LogInteraction

class ShareUserDataDialog(context: Context, private val logInteraction: LogInteraction) {

    private val shareUserDataDialog: BoschAlertDialog = createShareUserDataDialog(context)

    private fun createShareUserDataDialog(context: Context) =
        BoschAlertDialog.Builder(context)
            .type(BoschAlertDialog.Type.Info)
            .title(R.string.share_0)
            .content(R.string.disclaimer_shareLogs)
            .primaryButton(R.string.share_0) { _, _ ->
                logInteraction.share()
            }.secondaryButton(R.string.cancel)
            .create()


    fun showPopup() = shareUserDataDialog.show()

}
