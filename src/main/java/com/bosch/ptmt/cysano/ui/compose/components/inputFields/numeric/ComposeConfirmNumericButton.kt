/*
 * Draws a 48 dp square confirm button for a numeric input and forwards a tap to the numeric
 * interaction. The enabled state, border and icon tint all follow data.hasValidValue, so an
 * invalid value gives a gray, borderless button that cannot be clicked, with a dimmed icon.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschNumericInputInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme

@Composable
fun ComposeConfirmNumericButton(
    value: String,
    data: BaseInputUiItem.BoschNumericInputData,
    interaction: BoschNumericInputInteraction,
) {
    // The icon is white on the blue container when the value is valid. Otherwise it takes the
    // theme's disabled text color to match the gray disabled container.
    val confirmBtnIconColor = if (data.hasValidValue) {
        Color.White
    } else {
        LocalBoschColorScheme.current.btn_text_color_disabled
    }
    // The tap sends the value passed in by the caller, not one read from data, and leaves the
    // device flag at its default of false.
    Button(
        onClick = { interaction.onNumericConfirm(data.inputType, value) },
        modifier = Modifier.size(48.dp),
        enabled = data.hasValidValue,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.boschBlue50),
            disabledContainerColor = LocalBoschColorScheme.current.g_gray_90
        ),
        border = if (data.hasValidValue) BorderStroke(
            1.dp, colorResource(id = R.color.boschBlue50)
        ) else null,
        contentPadding = PaddingValues(0.dp),
    ) {
            // The tint replaces the drawable's own colors with confirmBtnIconColor. No content
            // description is set.
            Image(
                painter = painterResource(id = data.confirmBtnImgRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(confirmBtnIconColor)
            )
    }
}
