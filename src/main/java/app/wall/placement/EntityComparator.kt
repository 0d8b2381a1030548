package app.wall.placement

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

/**
 * Places doors and windows on walls, each centred on its wall.
 */
object EntityComparator {

    /** Adds [doorCount] doors and [windowCount] windows to each of [walls]. */
    @JvmStatic
    fun placeWalls(doorCount: Int, walls: List<WallModel>, windowCount: Int) {
        for (wall in walls) {
            repeat(doorCount) { DoorPlacement(wall).invoke() }
            repeat(windowCount) { WindowPlacement(wall).invoke() }
        }
    }
}
