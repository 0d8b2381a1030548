/*
 * Tells whether a project has a sync conflict. That is the case when the local and cloud copies
 * have both changed since the last cloud sync, their modification dates differ, and the account is
 * pro or in demo mode.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference

/**
 * Example: last sync T0, local T2 and cloud T1, both after T0 and different from each other, give
 * true for a pro account and false otherwise unless isDemo is set.
 */
fun isThereConflictItem(localModelModifiedDate: String, cloudProjectModelModifiedDate: String, isProAccount: Boolean, isDemo : Boolean = false) : Boolean =
    //local sync status modified after cloudSyncDate  &&
    //cloud model status modified after cloudSyncDate &&
    //local sync status modified and cloud model status not the same(same part of Measr/Remote modified, other not)
    DateUtils.after(localModelModifiedDate, MMPreference.getInstance().cloudlastSyncDate) && DateUtils.after(
        cloudProjectModelModifiedDate,
        MMPreference.getInstance().cloudlastSyncDate
    )
            && !DateUtils.isSame(localModelModifiedDate, cloudProjectModelModifiedDate) &&
            (isProAccount || isDemo)
