/*
 * Exposes a maximum drag distance and takes a translated drag start point.
 */
package app.model

import com.bosch.ptmt.cysano.model.CGPoint

interface DragDistanceHost {
    val maxDistance: Float
    fun setTranslatedDragStart(point: CGPoint)
}
