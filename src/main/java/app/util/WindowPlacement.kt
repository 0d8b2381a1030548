/*
 * Places windows using WallPlacement, with a default size of 1×1 and padding of 0.05 on every
 * side. It tries a horizontal band first, then the whole wall.
 */
package app.util

import android.graphics.RectF
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window

class WindowPlacement(wall: WallModel) :
    WallPlacement<Window>(wall) {

    /**
     * Both getItemSize and the exclusion rectangles read this value, so set it before searching.
     */
    var windowSize = UCSize(1.0, 1.0)

    private val padding = RectF(0.05f, 0.05f, 0.05f, 0.05f)
    override fun getItemSize() = windowSize
    override fun getPadding() = padding
    override fun getAlpha() = MarkupDefaults.defaultFraction
    override fun getExclusionRects(): List<UCRect> {
        // The band spans the full wall width, centered a third of the wall height from the
        // rectangle origin. Wall height 2.5 and window height 1 give a band at y ≈ 0.283 with
        // height 1.1.
        return listOf<UCRect>(
            UCRect(
                UCPoint.Make(
                    0.0,
                    (getWallSize().height / 3f) - (windowSize.height / 2) - padding.top,
                ),
                UCSize.Make(
                    getWallSize().width,
                    windowSize.height + padding.top + padding.bottom,
                ),
            ),
            UCRect(
                UCPoint.Zero,
                getWallSize(),
            ),
        )
    }
}
