/*
 * Shows a modal hint dialog whenever the view model's interactionHintDialogData flow holds a
 * value, and removes it once that value turns null. The entry composable collects that flow and
 * stacks private sections top to bottom: a colored strip with icon, headline and close button, an
 * optional GIF, the title and body text, and up to two buttons. Every user action goes to the
 * InteractionHintInteraction callbacks. Closing the dialog is left to whoever handles them and
 * clears the flow.
 */
package com.bosch.ptmt.cysano.ui.drawing.compose.dialog

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.drawing.InteractionHintDialogData
import com.bumptech.glide.Glide

@Composable
fun ComposeInteractionHintDialog(
    viewModel: BaseViewModel,
    interaction: InteractionHintInteraction
) {
    // Collecting the StateFlow recomposes on every new value. A null value emits nothing, so the
    // Dialog leaves composition entirely.
    val data by viewModel.interactionHintDialogData.collectAsState()
    data?.let { dialogData ->
        Dialog(onDismissRequest = {}) {
            // The empty onDismissRequest above means back presses and outside taps do nothing, so
            // only a callback clearing the data removes the dialog. Padding comes before
            // background, so the 12dp ring stays transparent. With the 640dp cap, the white card
            // is at most 616dp wide.
            Column(
                modifier = Modifier
                    .widthIn(max = 640.dp)
                    .padding(12.dp)
                    .background(Color.White)
                    .clickable(enabled = false, onClick = {}),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The order of these calls is the visual order, and each section collapses on its
                // own when its resource is 0 or null.
                ComposeAlertHeader(dialogData, interaction)
                ComposeAnimation(dialogData.animationRes)
                HorizontalDivider(
                    thickness = 1.dp,
                    color = LocalBoschColorScheme.current.project_default_image_background
                )
                ComposeAlertContent(dialogData)
                ComposeAlertButtons(dialogData, interaction)
            }
        }
    }
}

@Composable
private fun ComposeAlertHeader(data: InteractionHintDialogData, interaction: InteractionHintInteraction) {
    // Top header area
    ComposeAlertTypeColorLine(data)
    // The 49dp row sits under the 6dp color strip. The 1dp box after it separates header from
    // body.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(49.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon
        ComposeAlertTypeImage(data)

        // Headline text
        Box(modifier = Modifier.fillMaxSize().padding(start = 8.dp).weight(1f), contentAlignment = Alignment.CenterStart) {
            // stringResource needs a valid id. headlineRes is not checked for 0, unlike the icon
            // and close image.
            val headline = stringResource(data.headlineRes)
            // The Box around this text takes weight(1f), so it gets whatever width the icon and
            // close button leave. A long headline is cut to one line with an ellipsis.
            Text(
                text = headline,
                color = Color.Black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBoschTypography.current.labelMHeadline
            )
        }

        // Close button
        ComposeAlertCloseButton(data, interaction)
    }

    // Divider
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalBoschColorScheme.current.project_default_image_background)
    )
}

@Composable
private fun ComposeAlertTypeColorLine(data: InteractionHintDialogData) {
    // A null or 0 colorRes falls back to Transparent. The 6dp strip is still laid out, so the
    // header height stays the same for every type.
    val lineColor = data.type.colorRes?.takeIf { it != 0 }?.let { colorResource(it) } ?: Color.Transparent

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(6.dp)
            .background(lineColor)
    )
}

@Composable
private fun ComposeAlertTypeImage(data: InteractionHintDialogData) {
    // If icon res is 0 -> spacer
    if (data.type.iconRes == 0) {
        // With no icon, a 14dp spacer keeps the headline from touching the left edge.
        Spacer(modifier = Modifier.width(14.dp))
    } else {
        // The 24dp icon is end-aligned in a 48dp-wide box, giving 24dp of empty space before it.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(24.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Image(
                painter = painterResource(id = data.type.iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
private fun ComposeAlertCloseButton(data: InteractionHintDialogData, interaction: InteractionHintInteraction) {
    // Returning early emits nothing. The weighted headline then also takes the 48dp the button
    // would have used.
    if (data.closeImageRes == 0) return

    // The interaction source is remembered so it survives recomposition. Together with indication
    // = null, taps get no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The 48dp box is the touch target, larger than the 24dp image it centers.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { interaction.onInteractionHintDialogCloseClicked() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = data.closeImageRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun ComposeAlertContent(data: InteractionHintDialogData) {
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses the larger headline style, and spacedBy puts 16dp between it and the
        // body.
        val title = stringResource(data.titleRes)
        Text(
            text = title,
            color = Color.Black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = LocalBoschTypography.current.labelXLHeadline
        )

        // There is no maxLines here, so the ellipsis only takes effect if the parent limits
        // height. Normally the body text wraps fully.
        Text(
            text = data.content, // data.content is String
            color = Color.Black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = LocalBoschTypography.current.labelM
        )
    }
}

@Composable
fun ComposeAnimation(
    animationRes: Int,
) {
    // A 0 animationRes means no animation, and no space is reserved for it.
    if (animationRes == 0 ) return

    // app_background fills the area around the GIF before it loads.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalBoschColorScheme.current.app_background), contentAlignment = Alignment.TopStart) {
        // Embed ImageView via AndroidView
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    // FIT_XY stretches the GIF to the full width and 153dp height, ignoring its
                    // aspect ratio.
                    scaleType = ImageView.ScaleType.FIT_XY
                    // The MATCH_PARENT params only give the view a default. The Compose modifier
                    // below sets its real size.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(153.dp),
            update = { imageView ->
                Glide.with(imageView.context)
                    .asGif()
                    .load(animationRes)
                    .into(imageView)
            }
        )
    }
}

/**
 * spacedBy adds 16dp only between buttons that are shown. With neither button, only the 24dp
 * bottom padding remains.
 */
@Composable
private fun ComposeAlertButtons(data: InteractionHintDialogData, interaction: InteractionHintInteraction) {
    Column(
        modifier = Modifier
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Primary button
        val primaryRes = data.primaryBtnRes
        // Both null and 0 mean the button is absent, so the button composable always receives a
        // usable id.
        if (primaryRes != 0 && primaryRes != null) {
            // The click handler reads primaryBtnRes from the data captured in this composition.
            ComposePrimaryBoschButton(
                btnTitleRes = primaryRes,
                onClick = { interaction.onInteractionHintDialogPrimaryButtonClicked(data.primaryBtnRes) }
            )
        }

        // Secondary button
        val secondaryRes = data.secondaryBtnRes
        if (secondaryRes != 0 && secondaryRes != null) {
            // Clicks are forwarded to the secondary callback with the argument given here.
            ComposeSecondaryBoschButton(
                btnTitleRes = secondaryRes,
                onClick = { interaction.onInteractionHintDialogSecondaryButtonClicked(data.titleRes) }
            )
        }
    }
}
