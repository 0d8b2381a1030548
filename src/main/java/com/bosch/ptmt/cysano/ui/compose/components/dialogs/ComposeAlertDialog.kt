/*
 * Shows a modal alert driven by two state flows on a view model. It appears only while the
 * visibility flag is true and a data object is present. It stacks a colored type strip, a header
 * with an optional icon and close button, a title and body text, then a filled primary and an
 * outlined secondary button. Visuals come from resource ids in the data, where zero or null means
 * omit or use a theme color. Every user action goes to the interaction callbacks, and nothing here
 * changes the view model, so the dialog only hides once those callbacks reset the flag or the
 * data.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.bosch.ptmt.cysano.ui.base.AlertDialogData
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

/**
 * Compose implementation of an alert dialog.
 *
 * This composable is purely UI and delegates user interactions via a callbacks interface.
 */
@Composable
fun ComposeAlertDialog(
    viewModel: BaseViewModel,
    interaction: AlertDialogInteraction,
) {
    // collectAsState recomposes this function on every emission of either flow; the two flows are
    // read separately, so they can briefly disagree.
    val shouldShowAlertDialog by viewModel.shouldShowAlertDialog.collectAsState()
    val alertDialogData by viewModel.alertDialogData.collectAsState()
    // A true flag with null data renders nothing, so both must be set for the dialog to appear.
    if (shouldShowAlertDialog) {
        // The back gesture or a tap outside calls the cancel callback, not the close callback, so
        // those dismissals are reported apart from the close icon.
        alertDialogData?.let { data ->
            Dialog(
                onDismissRequest = interaction::onAlertDialogCancelClicked,
            ) {
                // Width is capped at 640 dp, and padding comes before background, so the 12 dp
                // margin stays outside the white area.
                Column(
                    modifier = Modifier
                        .widthIn(max = 640.dp)
                        .padding(12.dp)
                        .background(color = Color.White)
                        .clickable(enabled = false) {},
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The call order fixes the vertical layout: header, text block, then the
                    // button column.
                    ComposeAlertHeader(data, interaction)
                    ComposeAlertContent(data)
                    // Buttons
                    Column(
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ComposePrimaryButton(data, interaction)
                        ComposeSecondaryButton(data, interaction)
                    }
                }
            }
        }
    }
}

/**
 * Builds a 6 dp type strip, a 49 dp row, and a 1 dp divider; the headline box takes weight 1f, so
 * it fills the space between the icon slot and the close button.
 */
@Composable
private fun ComposeAlertHeader(
    data: AlertDialogData,
    interaction: AlertDialogInteraction,
) {
    ComposeAlertTypeColorLine(data)
    // Header content (icon, headline, close button)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(49.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon slot is 48 dp wide with the icon at its end, or a 14 dp spacer. With the
        // headline's 8 dp start padding, the text starts at 56 dp with an icon or 22 dp without.
        ComposeAlertTypeImage(data)
        // Headline
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 8.dp)
                .weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // One line with an ellipsis keeps a long headline from pushing the close button out of
            // the fixed-height row.
            Text(
                text = data.headline,
                color = Color.Black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBoschTypography.current.labelMHeadline,
            )
        }
        // Close button (optional)
        ComposeAlertCloseButton(data, interaction)
    }
    // Divider line under header
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(
                LocalBoschColorScheme.current.project_default_image_background,
            ),
    )
}

@Composable
private fun ComposeAlertTypeColorLine(data: AlertDialogData) {
    // Color line at the top
    val typeColorRes = data.type.colorRes
    // A null or zero id counts as no color.
    val typeColor = if (typeColorRes != null && typeColorRes != 0) {
        colorResource(id = typeColorRes)
    } else {
        // The strip stays 6 dp tall even when transparent, so the header height is the same for
        // every type.
        Color.Transparent
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(6.dp)
            .background(
                color = typeColor,
            ),
    )
}

@Composable
private fun ComposeAlertTypeImage(data: AlertDialogData) {
    // Icon (optional)
    if (data.type.iconRes != 0) {
        // The 24 dp icon is end-aligned in a 48 dp box, which leaves a 24 dp leading gap.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(24.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Image(
                painter = painterResource(id = data.type.iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
            )
        }
    } else {
        // Spacer in place of the missing icon
        Spacer(modifier = Modifier.width(14.dp))
    }
}

@Composable
private fun ComposeAlertCloseButton(
    data: AlertDialogData,
    interaction: AlertDialogInteraction,
) {
    // With a zero id, nothing is drawn, and the weighted headline box stretches to the end of the
    // row.
    if (data.closeImageRes != 0) {
        // remember keeps the same interaction source across recompositions; with indication null,
        // the tap area shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .size(48.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    // The close icon has its own callback, separate from cancel, which the
                    // dialog's dismiss request uses.
                    interaction.onAlertDialogCloseClicked()
                },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = data.closeImageRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp), // image size
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * The title is looked up from a string resource, while the body is a plain string from the data.
 * Neither sets maxLines, so both wrap freely; the ellipsis only matters if the height gets
 * constrained.
 */
@Composable
private fun ComposeAlertContent(data: AlertDialogData) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Title
        Text(
            text = stringResource(id = data.titleRes),
            color = Color.Black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = LocalBoschTypography.current.labelXLHeadline,
        )
        // Content
        Text(
            text = data.content,
            color = Color.Black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = LocalBoschTypography.current.labelM,
        )
    }
}

@Composable
private fun ComposePrimaryButton(
    data: AlertDialogData,
    interaction: AlertDialogInteraction,
) {
    val bgColorRes = data.primaryBtnBackgroundTint
    // A null or zero tint falls back to the theme's normal button color. The label is always
    // white, so a custom tint must contrast with white.
    val bgColor = if (bgColorRes != null && bgColorRes != 0) {
        colorResource(id = bgColorRes)
    } else {
        LocalBoschColorScheme.current.btn_color_normal
    }
    val interactionSource = remember { MutableInteractionSource() }
    // Primary button
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                bgColor,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // Only the primary action passes the data's entity, so the handler can act on the
                // item the alert was raised for; the secondary callback receives nothing.
                interaction.onAlertDialogPrimaryButtonClicked(data.entity)
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(id = data.primaryBtnRes),
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = LocalBoschTypography.current.labelM,
        )
    }
}

@Composable
private fun ComposeSecondaryButton(
    data: AlertDialogData,
    interaction: AlertDialogInteraction,
) {
    // Secondary button
    val interactionSource = remember { MutableInteractionSource() }
    // The secondary button is drawn as a 1 dp outline, with text in the same theme color the
    // primary uses as its fallback fill. It keeps that color even when the primary has a custom
    // tint.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .border(
                width = 1.dp,
                color = LocalBoschColorScheme.current.btn_color_normal,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                interaction.onAlertDialogSecondaryButtonClicked()
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(id = data.secondaryBtnRes),
            color = LocalBoschColorScheme.current.btn_color_normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = LocalBoschTypography.current.labelM,
        )
    }
}
