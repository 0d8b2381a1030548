/*
 * Renders one card from nullable UI data: a fixed-height image, a title, a description and two
 * buttons stacked in a white Column. The public composable sets the layout and hands each piece to
 * a private helper. Both button clicks go back to the interaction object with the data's
 * dealOfferType, so the caller decides what each button does. Text styles come from the typography
 * composition local, which must be provided higher up.
 */
package com.bosch.ptmt.cysano.ui.milestone.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.milestone.DesignTypeVariantBInteraction
import com.bosch.ptmt.cysano.ui.milestone.DesignTypeVariantBUiData

/**
 * Layout: white Column with a padded image, title, description, then a
 * primary and a secondary button at the bottom, 16 dp apart.
 *
 * Nothing is drawn when [data] is null.
 */
@Composable
fun ComposeDesignTypeVariantB(
    data: DesignTypeVariantBUiData?,
    interaction: DesignTypeVariantBInteraction
) {
    // When data is null nothing is emitted at all, so no empty white area is reserved.
    if (data != null) {
        Column(
            modifier = Modifier.background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Image inside a 16 dp padded box of fixed height
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .height(183.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box keeps its 183 dp height even when ComposeImage draws nothing, so the
                // text below stays in place.
                ComposeImage(data.imageRes)
            }

            ComposeTitle(data.title)

            ComposeDescription(data.description)

            // Spacer to push buttons to the bottom
            Spacer(modifier = Modifier.weight(1f))

            // Buttons, separated by 16 dp vertical gaps
            Spacer(modifier = Modifier.height(16.dp))
            // Each lambda captures the data from this composition, so a click reports the
            // dealOfferType last rendered.
            ComposePrimaryBoschButton(
                btnTitleRes = data.primaryBtnRes,
                onClick = { interaction.onPrimaryButtonClick(data.dealOfferType) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            ComposeSecondaryBoschButton(
                btnTitleRes = data.secondaryBtnRes,
                onClick = { interaction.onSecondaryButtonClick(data.dealOfferType) }
            )
        }
    }
}

@Composable
private fun ComposeImage(@DrawableRes imageRes: Int) {
    // Android never assigns resource id 0, so returning here skips painterResource and leaves the
    // Box empty.
    if (imageRes == 0) return
    val painter = painterResource(imageRes)
    // FillBounds stretches the image to the full width and the Box's height, ignoring its aspect
    // ratio. The null content description marks it as decorative for accessibility services.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun ComposeTitle(title: String) {
    // The 16 dp horizontal padding matches the image's inset, and the 4 dp vertical padding keeps
    // the title close to the description.
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = Color.Black,
        style = LocalBoschTypography.current.labelLHeadline
    )
}

@Composable
private fun ComposeDescription(description: String) {
    // Padding on every side gives the same 16 dp left inset as the title and a 16 dp gap before
    // the spacers.
    Text(
        text = description,
        modifier = Modifier.padding(16.dp),
        color = Color.Black,
        style = LocalBoschTypography.current.labelM,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
    )
}
