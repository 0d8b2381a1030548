/*
 * Base for typed placement helpers, sharing one FreeSpaceLocator and a default margin.
 */
package com.bosch.ptmt.cysano.utils.objectPlacement

import com.bosch.ptmt.cysano.ui.sketch.FreeSpaceLocator

abstract class Placement<T> {
    protected val freeSpaceLocator = FreeSpaceLocator(true)

    companion object {
        const val DEFAULT_MARGIN = 0.05f
    }
}
