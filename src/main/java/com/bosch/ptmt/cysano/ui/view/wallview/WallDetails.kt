package com.bosch.ptmt.cysano.ui.view.wallview

import com.bosch.ptmt.cysano.enums.UIRectEdge
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

/**
 * The wall a measurement belongs to, the measured object on it (null for the wall itself) and the
 * edge the measurement line runs along.
 */
data class WallDetails(
    val wallObject: WallObject?,
    val wallModel: WallModel,
    val rectEdge: UIRectEdge
)
