/*
 * Sets the shared boolean to true when a check carries the flag request and never clears it; every
 * check returns null.
 */
package app.analytics2

import constants.AreaTypeFragment
import elements.Element
import identifiers.Request
import kotlin.jvm.internal.Ref
import typeutil.ReferenceSync

class DeviceFlagListener(private val state: Ref.BooleanRef) : ReferenceSync.Listener {

    override fun onStart() = Unit

    override fun onCheck(request: Request, other: Element): ReferenceSync.Result? {
        if (request == AreaTypeFragment.flagRequest) {
            state.element = true
        }
        return null
    }
}
