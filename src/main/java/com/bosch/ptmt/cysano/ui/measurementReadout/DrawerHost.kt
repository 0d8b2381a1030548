/*
 * Bundles lazy lookups for a bottom container view and extra views, which default to none.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import android.view.View

class DrawerHost @JvmOverloads constructor(
    val bottomContainerFinder: () -> View?,
    val additionalViewsProvider: () -> List<View> = { emptyList() }
)
