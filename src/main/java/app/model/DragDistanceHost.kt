package app.model

import com.bosch.ptmt.measron.model.CGPoint

interface DragDistanceHost {
    val maxDistance: Float
    fun setTranslatedDragStart(point: CGPoint)
}
