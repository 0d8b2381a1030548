package com.bosch.ptmt.cysano.ui.home

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Data holder for selected/hit entity information.
 */
data class HitEntityInfo(
    val uuid: String = "",
    val topLeft: IntOffset = IntOffset.Zero,
    val size: IntSize = IntSize.Zero
)
