/*
 * Finds a free position for a new object on a wall. Subclasses supply the item size, padding, a
 * horizontal fraction and exclusion rectangles. findPlacement turns the existing wall objects into
 * rectangles, aims at a point along the wall, and asks store to search each exclusion rectangle in
 * order. The first hit is converted back to the bottom-based coordinates used by wall object
 * anchors.
 */
package app.util

import android.graphics.RectF
import androidx.annotation.FloatRange
import app.geometry.GeometryConverter
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import kotlin.math.max

/** Calculator for item placements on a [WallModel]. */
abstract class WallPlacement<T : WallObject>(val wall: WallModel) :
    ValueHolder<T>() {

    fun getWallBounds(): UCRect {
        return UCRect.Make(
            UCPoint.Make(0f, 0f),
            getWallSize().copy(),
        )
    }

    /**
     * Uses the wall view length unless it is null or zero, then falls back to length().
     */
    fun getWallSize(): UCSize = UCSize(
        wall.lengthWallView()?.takeIf { it != 0.0 } ?: wall.length(),
        wall.measuredHeight,
    )

    /**
     * True when a placement exists anywhere on the wall.
     */
    fun hasPlacement(): Boolean {
        return findPlacement(
            viewport = getWallBounds(), // allow the whole wall
        ) != null
    }

    fun findPlacement(viewport: UCRect): UCPoint? {
        val itemViewports = wall.wallObjects.map {
            val wallSize = getWallSize()
            val itemSize = it.size
            val itemWidth = itemSize[0]
            val itemHeight = itemSize[1]
            val itemAnchor = it.startPoint
            val anchorX = itemAnchor[0]
            // Anchors count from the wall bottom, so y is flipped to give the rectangle's top.
            // Wall height 250, item height 100 and anchor y 90 give 60.
            val anchorY = (wallSize.height - itemHeight - itemAnchor[1]).toFloat()

            // Restrain the itemViewport to within wall boundaries.
            val restrainedItemWidth = itemWidth.coerceIn(0f, wallSize.width.toFloat())
            val restrainedItemHeight = itemHeight.coerceIn(0f, wallSize.height.toFloat())
            // The item is clamped inside the wall, and max keeps the upper bound of the range at
            // least 0.
            val restrainedItemX =
                anchorX.coerceIn(0f, max((wallSize.width - restrainedItemWidth).toFloat(), 0f))
            val restrainedItemY =
                anchorY.coerceIn(0f, max((wallSize.height - restrainedItemHeight).toFloat(), 0f))
            UCRect(
                UCPoint(restrainedItemX, restrainedItemY),
                UCSize(restrainedItemWidth.toDouble(), restrainedItemHeight.toDouble()),
            )
        }
        // The wall bounds are limited to the viewport, which sets the span that the alpha fraction
        // is applied to.
        val wallArea = getWallBounds().apply { intersect(viewport) }
        val openArea = wallArea.copy().apply {
            // first() throws if getExclusionRects returns an empty list. The area is then grown by
            // 0.0001 in each dimension.
            intersect(getExclusionRects().first())
            size.apply {
                width += 0.0001f
                height += 0.0001f
            }
        }

        // move the openArea center to the desired position on the wall
        val placementCenter = openArea.center.also { center ->
            center.x = wallArea.left + (wallArea.size.width.toFloat() * getAlpha())
            // The aim point is shifted back by alpha times the item size plus padding. Wall width
            // 400, alpha 0.5, item width 100 and left padding 0.05 give x = 200 - 50 - 0.05 =
            // 149.95.
            center.offset( // center the item on the specified center point
                (-getItemSize().width.toFloat() * getAlpha()) - getPadding().left,
                (-getItemSize().height.toFloat() * getAlpha()) - getPadding().bottom,
            )
        }

        // Exclusion rectangles act as a priority list, and the first non-null result returns at
        // once from findPlacement.
        getExclusionRects().forEach { exclusionRect ->
            // Try each exclusionRect in turn and return the first placement found.
            val openArea = getWallBounds().apply {
                intersect(exclusionRect) // limit the area to inside the exclusionRect
                size.apply {
                    width += 0.0001f
                    height += 0.0001f
                }
            }

            with(GeometryConverter) {
                // The search bounds are reset on every attempt before store searches.
                store.bounds = toCGRect(openArea).copy()
                store.findPlacement(
                    itemViewports.map { toCGRect(it) },
                    toCGPoint(placementCenter),
                    toCGSize(getItemSize()),
                    getPadding(),
                )?.let { point: CGPoint ->

                    val placementPoint: UCPoint = toUCPoint(point)
                    // The y value is flipped back to bottom-based, and then x and y are rounded to
                    // two decimals.
                    placementPoint.y = (getWallSize().height - placementPoint.y - getItemSize().height).toFloat()
                    placementPoint.x = GeometryUtils.roundTo(placementPoint.x.toDouble(), 2).toFloat()
                    placementPoint.y = GeometryUtils.roundTo(placementPoint.y.toDouble(), 2).toFloat()
                    return placementPoint
                }
            }
        }
        // Reached only when no exclusion rectangle yields a spot.
        return null
    }

    abstract fun getItemSize(): UCSize

    abstract fun getPadding(): RectF

    @FloatRange(from = 0.0, to = 1.0)
    abstract fun getAlpha(): Float

    /**
     * The order sets priority, and findPlacement needs at least one entry.
     */
    abstract fun getExclusionRects(): List<UCRect>
}
