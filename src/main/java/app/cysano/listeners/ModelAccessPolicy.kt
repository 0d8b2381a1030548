/*
 * Applies fixed permission rules from three constructor flags.
 */
package app.cysano.listeners

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType

class ModelAccessPolicy(private val readOnly: Boolean, private val modelType: MMModelType, private val demo: Boolean) : AccessPolicy {
    override fun isDemo(): Boolean = demo

    /**
     * Read-only takes precedence over demo, leaving only DELETE allowed. Otherwise a demo canvas
     * allows RENAME and SHARE, a demo project only SHARE, and a demo sketch or any non-demo model
     * allows everything.
     */
    override fun isAllowed(action: ModelAction): Boolean =
            if (readOnly) action == ModelAction.DELETE
            else {
                when {
                    demo && modelType == MMModelType.CANVAS -> action == ModelAction.RENAME || action == ModelAction.SHARE
                    demo && modelType == MMModelType.PROJECT -> action == ModelAction.SHARE
                    else -> true
                }
            }

    override fun isReadOnly(): Boolean = readOnly

}
