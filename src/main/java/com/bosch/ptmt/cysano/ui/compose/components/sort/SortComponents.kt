/*
 * Draws the parts of one sort option row as stateless composables: a filled circle for an
 * unselected radio button, a ring for a selected one, and a padded label. Callers choose which
 * button to show, and none of these holds state.
 */
package com.bosch.ptmt.cysano.ui.compose.components.sort

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeSortUnSelectedRadioButton() {
    val colorScheme = LocalBoschColorScheme.current.sort_radio_btn_background
    Canvas(modifier = Modifier.size(24.dp)) {
        // Given only a color, the circle is centred and its radius is half the smaller side, so it
        // fills the 24dp box.
        drawCircle(colorScheme)
    }
}

@Composable
fun ComposeSortSelectedRadioButton() {
    // The stroke width is in pixels, not dp, so the ring's thickness changes with screen density.
    val strokeValue = 20f
    val stroke = Stroke(width = strokeValue)
    val context = LocalContext.current
    val color = Color(
        ContextCompat.getColor(
            context,
            R.color.colorOnPrimary
        )
    )

    Canvas(modifier = Modifier.size(24.dp)) {
        // A 360-degree sweep with useCenter false draws a closed ring with no wedge lines to the
        // centre.
        drawArc(
            color = color,
            useCenter = false,
            startAngle = 0f,
            sweepAngle = 360f,
            style = stroke
        )
    }
}


@Composable
fun ComposeSortItemText(@StringRes textRes: Int) {
    // A resource id of 0 means there is no text to show
    if (textRes == 0) return
    val text = stringResource(textRes)
    val textColor = Color.Black
    val textStyle = LocalBoschTypography.current.labelM
    Text(
        text,
        Modifier.padding(start = 16.dp),
        color = textColor,
        style = textStyle
    )
}
