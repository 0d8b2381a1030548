/*
 * Base for typed placement helpers, sharing one FreeSpaceLocator and a default margin.
 */
package com.bosch.ptmt.measron.utils.objectPlacement

import com.bosch.ptmt.measron.ui.sketch.FreeSpaceLocator

abstract class Placement<T> {
    protected val freeSpaceLocator = FreeSpaceLocator(true)

    companion object {
        const val DEFAULT_MARGIN = 0.05f
    }
}
