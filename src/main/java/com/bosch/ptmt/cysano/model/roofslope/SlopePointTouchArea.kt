package com.bosch.ptmt.cysano.model.roofslope

import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.bosch.ptmt.cysano.model.CGPoint

/**
 * SlopePointTouchArea models the touchable area around a defined
 * Slope Point.
 *
 * @property slopePoint        the Slope Point's point in the Viewport.
 * @property pointTouchRect    the Touchable area around the point represented as rectangle.
 * @property slopeIcon         the displayable slope icon for the Slope Point.
 */
class SlopePointTouchArea(
    val slopePoint: CGPoint,
    val pointTouchRect: RectF,
    val slopeIcon: Drawable
)
