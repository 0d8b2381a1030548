package app.util

import android.graphics.RectF
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel

/**
 * Placement of a new door on a wall: the door stands on the floor, so the band along the bottom
 * of the wall is tried first and the whole wall is the fallback.
 */
class DoorPlacement(wall: WallModel) :
    WallPlacement<Door>(wall) {

    var doorSize = UCSize(0.9, ObjectDimensionModel.DEFAULT_DOOR_SIZE_HEIGHT)

    /**
     * Padding of 0.05 on the sides and the top; the door keeps no gap to the floor.
     */
    private val padding = RectF(0.05f, 0.05f, 0.05f, 0.0f)
    override fun getItemSize() = doorSize
    override fun getPadding() = padding
    override fun getAlpha() = MarkupDefaults.defaultFraction
    override fun getExclusionRects(): List<UCRect> {
        return listOf<UCRect>(
            UCRect(
                UCPoint.Make(
                    0.0,
                    getWallSize().height - doorSize.height - padding.top,
                ),
                UCSize.Make(
                    getWallSize().width,
                    doorSize.height + padding.top,
                ),
            ),
            UCRect(
                UCPoint.Zero,
                getWallSize(),
            ),
        )
    }
}
