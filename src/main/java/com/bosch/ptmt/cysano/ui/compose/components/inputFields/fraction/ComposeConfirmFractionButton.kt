/*
 * Draws a 48 dp square confirm button for a feet, inches and fraction input. The caller passes the
 * three entered strings and the input data. The data's hasValidValue flag controls several things
 * together: whether the button is enabled, whether it has a border, its container color and the
 * icon tint. A click passes the input type and the three strings to the interaction's confirm
 * callback.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschFractionInputInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme

@Composable
fun ComposeConfirmFractionButton(
    valueFeet: String,
    valueInches: String,
    valueFraction: String,
    data: BaseInputUiItem.BoschFractionInputData,
    interaction: BoschFractionInputInteraction,
) {
    // Tint of the confirm icon: white when the value is valid, disabled text color otherwise
    val iconTint = if (data.hasValidValue) {
        Color.White
    } else {
        LocalBoschColorScheme.current.btn_text_color_disabled
    }
    // A disabled button ignores clicks, so onFractionConfirm runs only while hasValidValue is
    // true. The strings it sends are the parameters of the latest composition. The blue border is
    // added only when the value is valid. When the value is invalid, takeIf yields null and the
    // button has no border.
    Button(
        onClick = {
            interaction
                .onFractionConfirm(
                    data.inputType,
                    valueFeet,
                    valueInches,
                    valueFraction
                )
        },
        modifier = Modifier.size(48.dp),
        enabled = data.hasValidValue,
        shape = RectangleShape,
        border = data.takeIf { it.hasValidValue }
            ?.let { BorderStroke(1.dp, color = LocalBoschColorScheme.current.g_blue_50) },
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalBoschColorScheme.current.g_blue_50,
            disabledContainerColor = LocalBoschColorScheme.current.g_gray_90
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // A resource id of 0 counts as no image, so the button is left empty instead of loading
        // it.
        if (data.confirmBtnImgRes != 0) {
            // Fit scales the drawable into the 24 dp box without cropping. Zero content padding
            // keeps the whole 48 dp square available to it.
            Image(
                painter = painterResource(data.confirmBtnImgRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(iconTint)
            )
        }
    }
}
