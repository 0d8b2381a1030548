/*
 * One entry of the app's local diagnostic log: what kind of entry it is, a key naming the event,
 * its value (free text) and the date it was written, which the repository sets on saving.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld

data class LogData(
    var type: String = "",
    var key: String = "",
    var value: String = "",
    var createdDate: String = ""
)
