/*
 * Bundles optional bottom drawer callbacks, one per drawer state, plus a default taking an Int and
 * a slide handler; each defaults to null.
 */
package com.bosch.ptmt.cysano.data

import android.view.View
import android.view.ViewGroup

data class BottomDrawerStateAction(
    val defaultAction: ((Int) -> Unit)? = null,
    val onHiddenStateAction: (() -> Unit)? = null,
    val onCollapsedStateAction: (() -> Unit)? = null,
    val onExpandedState: (() -> Unit)? = null,
    val onHalfExpandedStateAction: (() -> Unit)? = null,
    val onSlideAction: ((ViewGroup.LayoutParams, Float, View) -> Unit)? = null,
)
