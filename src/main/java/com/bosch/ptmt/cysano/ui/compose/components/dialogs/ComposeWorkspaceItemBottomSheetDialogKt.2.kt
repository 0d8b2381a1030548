/*
 * Paints a blurred shadow behind content by drawing a transparent, content-sized rectangle with an
 * Android shadow layer; the drawing lambda is remembered per blur and color.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Draws a shadow blurred evenly on all sides behind the content.
@Composable
private fun Modifier.uniformShadow(
    blurRadius: Dp,
    shadowColor: Color = Color.Black.copy(alpha = 0.25f)
): Modifier {
    // Density converts the radius, e.g. 4.dp at density 2 gives 8f.
    val blurPx = with(LocalDensity.current) { blurRadius.toPx() }
    val color = shadowColor.toArgb()
    val drawShadow: DrawScope.() -> Unit = remember(blurPx, color) {
        {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // Transparent fill hides the rectangle, leaving only its shadow visible.
            frameworkPaint.color = android.graphics.Color.TRANSPARENT

            // Zero offsets spread the shadow equally on every side.
            frameworkPaint.setShadowLayer(blurPx, 0f, 0f, color)

            drawContext.canvas.drawRect(
                left = 0f,
                top = 0f,
                right = size.width,
                bottom = size.height,
                paint = paint
            )
        }
    }
    // Runs before the content draws, so the content covers the rectangle.
    return this.drawBehind(drawShadow)
}
