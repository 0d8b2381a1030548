/*
 * Acts as a one-shot delay: the interval equals the duration, so ticks do nothing, and on finish
 * the dialog shows only if the model still allows the hint.
 */
package com.bosch.ptmt.cysano.ui.drawing

import android.os.CountDownTimer

internal class ConnectingOpenEndsHintTimer(
    millis: Long,
    private val model: DrawingViewModel
) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        if (!model.isConnectingOpenEndsHintAllowed()) {
            return
        }
        model.showConnectingOpenEndsDialog()
    }
}
