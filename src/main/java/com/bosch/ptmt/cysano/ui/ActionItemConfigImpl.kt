/*
 * Decides per action whether it is allowed, checking read-only first, then demo canvases, then
 * demo projects, and enabling everything otherwise.
 */
package com.bosch.ptmt.cysano.ui

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType

class ActionItemConfigImpl(
    override val isReadOnly: Boolean,
    val modelType: MMModelType,
    override val isDemo: Boolean = false
) : ActionItemConfig {

    override fun isEnabled(type: ActionType): Boolean {
        return when {
            // Read-only wins: a read-only demo canvas allows only DELETE, not RENAME or SHARE.
            isReadOnly -> type == ActionType.DELETE
            isDemo && modelType == MMModelType.CANVAS -> type == ActionType.RENAME || type == ActionType.SHARE
            isDemo && modelType == MMModelType.PROJECT -> type == ActionType.SHARE
            else -> true
        }
    }
}
