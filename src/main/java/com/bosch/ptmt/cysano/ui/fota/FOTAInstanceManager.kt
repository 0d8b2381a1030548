/*
 * Process-wide holder for the current FotaUpdateManager, replaced on each new check.
 */
package com.bosch.ptmt.cysano.ui.fota

import com.bosch.ptmt.fota.lib.FotaUpdateManager

object FOTAInstanceManager {
    var fotaUpdateManager: FotaUpdateManager? = null
}
