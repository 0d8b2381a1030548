/*
 * View model that pairs shared entity data with canvas-specific thumbnail, shadow and
 * sketch-reference state.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cysano.R

/**
 * Only shouldShowEntityShadow is mutable, yet data-class equality still compares it.
 */
data class UICanvasEntity(
    override val data: UIEntityData,
    val shouldRefreshThumbnail: Boolean = false,
    var shouldShowEntityShadow: Boolean = false,
    val referenceCountInCanvas: Int = 0,
    val sketchReferences: List<String> = listOf(),
    val defaultImageRes: Int = R.drawable.workpace_default_thumbnail,
    val hasProps: Boolean = false
) : UIEntity()
