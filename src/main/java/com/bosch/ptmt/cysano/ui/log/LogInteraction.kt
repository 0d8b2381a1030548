package com.bosch.ptmt.cysano.ui.log

/**
 * What the log screen and its share dialog ask of [LogViewModel].
 */
interface LogInteraction {
    fun getDailyLogs()

    fun share()

    fun showConfirmationPopUp()
}
