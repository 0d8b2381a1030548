/*
 * One entry of the app's local diagnostic log, as a row of the log table holds it: the date it was
 * written (set by the repository on saving), the environment (area of the app), the action and free
 * text details.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.LogTrackingEntity

data class LogData(
    var createdDate: String = "",
    var environment: String = "",
    var action: String = "",
    var details: String = ""
)

fun LogData.toLogTrackingEntity(): LogTrackingEntity =
    LogTrackingEntity(
        createdDate = createdDate,
        environment = environment,
        action = action,
        details = details
    )
