/*
 * Builds a Compose Shape for a tooltip background: a rounded rectangle with a triangular caret on
 * its top or bottom edge. Compose calls createOutline with the measured size. It traces one closed
 * Path clockwise, keeps caretSize pixels of the height for the caret, and returns the path as a
 * generic outline. The four constructor values are fixed for each instance, so moving or flipping
 * the caret needs a new shape.
 */
package com.bosch.ptmt.cysano.ui.compose.components.tooltip

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Custom Shape to draw a tooltip with a caret on its top or bottom edge
class TooltipWithCaretShape(
    private val caretSize: Float = 16f,
    private val cornerRadius: Float = 24f,
    private val caretOnTop: Boolean = true,
    /**
     * Horizontal position of the caret as a fraction of the tooltip width.
     * 0.0 = far left, 0.5 = center, 1.0 = far right.
     */
    private val caretOffsetX: Float = 0.5f
) : Shape {
    /**
     * Density is never applied, so caretSize and cornerRadius are raw pixels, not dp, and the same
     * values cover less of the screen on denser displays.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width
        val h = size.height
        // Horizontal position of the caret tip.
        val cx = w * caretOffsetX

        val path = Path().apply {
            // When caretOnTop is true, the body spans y from caretSize to h and the caret fills
            // the strip above it. With the defaults and a 200x100 size, cx is 100, the caret base
            // runs from x 84 to 116 at y 16, and the tip is at (100, 0).
            if (caretOnTop) {
                // Start at top-left corner (below caret), with a radius
                moveTo(0f, caretSize + cornerRadius)
                // Each arc's bounding rect is a square of side 2*cornerRadius set into its corner.
                // Starting at 180 degrees and sweeping 90 runs from the arc's left point to its
                // top point, where the next straight edge begins.
                arcTo(
                    rect = Rect(0f, caretSize, cornerRadius * 2, caretSize + cornerRadius * 2),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // Top edge to caret
                lineTo(cx - caretSize, caretSize)
                // Caret tip (pointing up)
                lineTo(cx, 0f)
                // The caret sits on the straight part of the edge only while cx - caretSize >=
                // cornerRadius and cx + caretSize <= w - cornerRadius. With the defaults and w
                // 200, that holds for caretOffsetX from 0.2 to 0.8.
                lineTo(cx + caretSize, caretSize)
                // Top edge remaining
                lineTo(w - cornerRadius, caretSize)
                // Top right corner
                arcTo(
                    rect = Rect(w - cornerRadius * 2, caretSize, w, caretSize + cornerRadius * 2),
                    startAngleDegrees = -90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // Right edge
                lineTo(w, h - cornerRadius)
                // Bottom right corner
                arcTo(
                    rect = Rect(w - cornerRadius * 2, h - cornerRadius * 2, w, h),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // Bottom edge
                lineTo(cornerRadius, h)
                // Bottom left corner
                arcTo(
                    rect = Rect(0f, h - cornerRadius * 2, cornerRadius * 2, h),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // Left edge back to the start
                lineTo(0f, caretSize + cornerRadius)
                close()
            } else {
                // Main rectangle from top (no space for caret)
                moveTo(0f, 0f)
                // In this branch the top corners are square, because the path runs straight along
                // y 0 with no arcs.
                lineTo(w, 0f)
                lineTo(w, h - caretSize - cornerRadius)
                // Bottom right corner
                arcTo(
                    rect = Rect(w - cornerRadius * 2, h - caretSize - cornerRadius * 2, w, h - caretSize),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // Bottom edge (right to left, starts after the right corner)
                lineTo(cx + caretSize, h - caretSize)
                // Caret tip (pointing down)
                lineTo(cx, h)
                lineTo(cx - caretSize, h - caretSize)
                // The bottom straight edges and the caret base lie at h - caretSize, so the body
                // ends caretSize above the bottom and only the caret tip reaches h.
                lineTo(cornerRadius, h - caretSize)
                // Bottom left corner
                arcTo(
                    rect = Rect(0f, h - caretSize - cornerRadius * 2, cornerRadius * 2, h - caretSize),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // Left edge back to top
                lineTo(0f, 0f)
                close()
            }
        }
        // Outline.Generic wraps an arbitrary path, so backgrounds, borders and clipping drawn with
        // this shape follow the rounded corners and the caret.
        return Outline.Generic(path)
    }
}
