/*
 * Finds a free spot for a new object on a wall and turns it into drawing coordinates.
 * suggestedPlacement first turns the wall's existing objects into collision boxes in a top-left
 * frame. It then picks a start point from the tap or from horizontalBias, and walks the subclass's
 * searchIterations in order, asking the free-space locator for a spot in each region. The first
 * hit is flipped back to a bottom-left frame and rounded. The calculatePlacementPosition overloads
 * scale that result into view coordinates, and isFreeSpaceLeft only tests whether any spot exists.
 */
package com.bosch.ptmt.cysano.utils.objectPlacement.wall

import android.graphics.RectF

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.utils.objectPlacement.Placement
import kotlin.math.max

abstract class WallObjectPlacement<T : WallObject>(val wall: WallModel) : Placement<T>() {

    abstract val horizontalBias: Float

    abstract var wallObjectSize: UCSize

    protected abstract val margin: RectF

    /**
     * Uses the view length unless lengthWallView returns exactly 0.0, in which case it falls back
     * to length(); the height always comes from the measured height.
     */
    protected val wallSize: UCSize get() {
        val length = wall.lengthWallView()
            .takeIf { it != 0.0 }
            ?: wall.length()

        return UCSize(length, wall.measuredHeight)
    }

    /**
     * The rect is anchored at (0, 0) and spans the full wall size returned by getWallSize.
     */
    private fun getWallRect(): UCRect {
        return UCRect.Make(UCPoint.Make(0f, 0f), wallSize.copy())
    }

    /**
     * Runs a full search with no tap and the whole wall as viewport, so it costs one complete
     * suggestedPlacement call.
     */
    fun isFreeSpaceLeft(): Boolean {
        return suggestedPlacement() != null
    }

    @JvmOverloads
    fun suggestedPlacement(wallTouchPoint: UCPoint? = null, viewport: UCRect = getWallRect()): UCPoint? {
        val wallRect: UCRect = getWallRect()
        val existingObjects: List<UCRect> = wall.wallObjects
            .map {
                // Every existing object must have a size and a start point; the !! operator throws
                // here if either is null.
                val objectSize = it.size!!
                val width = objectSize[0]
                val height = objectSize[1]
                val startPoint = it.startPoint!!
                val left = startPoint[0]
                val top = startPoint[1]
                // Each box is clamped into the wall, so a 500 wide object on a 400 wide wall
                // becomes 400 wide at x = 0, because wallWidth - w is then 0.
                val wallWidth = wallSize.getWidth().toFloat()
                val wallHeight = wallSize.getHeight().toFloat()

                // Universal collision-box clamping
                // Clamp dims to wall limits
                val w = width.coerceIn(0f, wallWidth)
                val h = height.coerceIn(0f, wallHeight)

                // Clamp coordinates so the box stays within [0, wallWidth- w]
                val x = left.coerceIn(0f, max(wallWidth - w, 0f))
                // Clamp Y so the box bottom stays within wall
                val y = (wallHeight - h - top).coerceIn(0f, max(wallHeight - h, 0f))

                UCRect(UCPoint(x, y), UCSize(w, h))
            }

        // Clamp in case the viewport larger than wallRect
        wallRect.intersect(viewport)
        // Apply smallest precision increment to increase window size before tapping
        val rect = wallRect.copy().apply {
            // Restrict to the first search iteration
            intersect(searchIterations().first())

            // The search rect is grown by EPSILON in both dimensions; its centre only supplies the
            // default start point's y when there is no tap.
            with(size) {
                val paddingOnRect = EPSILON

                // Hack needed because of nature of floats and inclusive boundaries
                increaseBy(paddingOnRect)
            }
        }

        // With a tap, the start point is shifted by half the object size so the tap becomes the
        // object's centre: tap (2.0, 1.5) with a 1.0 × 1.2 object gives (1.5, 0.9).
        val defaultPoint = if (wallTouchPoint != null) {
            UCPoint(
                wallTouchPoint.x - wallObjectSize.getWidth().toFloat() / 2,
                wallTouchPoint.y - wallObjectSize.getHeight().toFloat() / 2
            )
        } else {
            // Without a tap, x is set to the bias fraction of the wall width, and then both axes
            // are shifted back by the bias fraction of the object size and the margin: bias 0.5,
            // wall left 0, width 4 and object width 1 give x = 2 - 0.5 - margin.left.
            rect.center.apply {
                x = wallRect.left + wallRect.size.width.toFloat() * horizontalBias
                offset(
                    -wallObjectSize.getWidth().toFloat() * horizontalBias - margin.left,
                    -wallObjectSize.getHeight().toFloat() * horizontalBias - margin.bottom
                )
            }
        }

        // Iterations are tried in order and the first spot found wins; each region is clipped to
        // the wall and grown by EPSILON, and the locator's canvas rect is reset to it before each
        // query.
        searchIterations().forEach { iteration ->
            val searchRect = getWallRect().apply {
                // Clamp in case the iteration is larger than the wall
                intersect(iteration)

                // Hack needed because of nature of floats and inclusive boundaries
                size.increaseBy(EPSILON)
            }

            // Set searching borders
            freeSpaceLocator.setCanvasRect(coordinateSystem.getCGRect(searchRect))

            // Try to find place for new object
            val result = freeSpaceLocator.findAvailableSpace(
                existingObjects.map { coordinateSystem.getCGRect(it) },
                coordinateSystem.getCGPoint(defaultPoint),
                coordinateSystem.getCGSize(wallObjectSize),
                margin,
                wall
            )

            // Flipping back to a bottom-based y: with wall height 2.5, object height 1.2 and
            // locator y 0.3, the result is y = 1.0.
            if (result != null) {
                coordinateSystem.getUCPoint(result).apply {
                    // Fix return y coordinate from cysano canvas(top left) to ucl canvas(bottom left)
                    y = (wallSize.getHeight() - y - wallObjectSize.getHeight()).toFloat()
                }.also {
                    return it.rounded()
                }
            }
        }

        return null
    }

    /**
     * Subclasses return the regions to search, most preferred first; the first entry also sets the
     * default start point's y.
     */
    protected abstract fun searchIterations(shouldSearchTheWholeWall: Boolean = false): List<UCRect>

    /**
     * Scales x from wallRect's left edge and flips y, because the suggestion measures the object's
     * bottom from the wall bottom; with scale 100, left 10, bottom 300, suggestion (1.0, 0.5) and
     * object height 1.2, the result is (110, 130).
     */
    fun calculatePlacementPosition(wallModel: WallModel, wallRect: RectF, viewport: UCRect): CGPoint? {
        val ucPlacement = suggestedPlacement(viewport = viewport) ?: return null

        val scaleFactor = wallModel.scaleFactor.toFloat()
        val wallHeight = wallRect.height()
        val objHeight = wallObjectSize.getHeight().toFloat()

        val cgPlacement = CGPoint(
            wallRect.left + ucPlacement.x * scaleFactor,
            wallRect.top + wallHeight - (ucPlacement.y + objHeight) * scaleFactor
        )
        return cgPlacement
    }


    /**
     * Uses the same conversion as the other overload, but searches with no viewport and uses
     * getWallRect() in wall units as the target rect.
     */
    fun calculatePlacementPosition(wallModel: WallModel): CGPoint? {
        val ucPlacement = suggestedPlacement() ?: return null

        val scaleFactor = wallModel.scaleFactor.toFloat()
        val wallHeight = getWallRect().bottom * scaleFactor
        val objHeight = wallObjectSize.getHeight().toFloat()

        // Convert UCL coordinates (bottom-left origin) to view coordinates (top-left origin).
        val viewX = getWallRect().left + ucPlacement.x * scaleFactor
        // UCL y measures from wall bottom; for a view originating at top, the bottom of the window is at:
        //    bottom = wallHeight - ucPlacement.y - objHeight.
        val viewY = getWallRect().top + wallHeight - (ucPlacement.y + objHeight) * scaleFactor
        return CGPoint(viewX, viewY)
    }
}
