/*
 * Shows a full-width modal bottom sheet that offers an upgrade. Two state flows on the view model
 * drive it: a visibility flag, and a nullable data object holding string ids, an image id and a
 * day count. The sheet is composed only while the flag is true, and its content appears only once
 * the data is non-null. User actions go out through the interaction callbacks, and the view model
 * is only read. A launched effect keyed on the flag tints the navigation bar and animates the
 * sheet in or out.
 */
package com.bosch.ptmt.cysano.ui.trash.compose.dialog

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.trash.TrashInteraction
import com.bosch.ptmt.cysano.ui.trash.TrashViewModel
import com.bumptech.glide.Glide
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

@Composable
fun ComposeTrashProDialog(
    viewModel: TrashViewModel,
    interaction: TrashInteraction
) {
    // This scope belongs to the composition and runs the suspending show and hide calls from plain
    // callbacks, which cannot suspend themselves.
    val coroutineScope = rememberCoroutineScope()
    // Because the partial state is skipped, the sheet moves straight between hidden and fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val systemUiController = rememberSystemUiController()

    // The delegated collection subscribes this composable, so every new flag value triggers
    // recomposition.
    val shouldShowTrashProDialog by viewModel.shouldShowTrashProDialog.collectAsState()

    val proTrashDialogData by viewModel.proTrashDialogData.collectAsState()

    // Turning the flag false removes the whole sheet from composition.
    if (shouldShowTrashProDialog) {
        ModalBottomSheet(
            modifier = Modifier.fillMaxWidth(),
            onDismissRequest = {
                coroutineScope.launch {
                    // hide suspends until the slide-out animation ends, so dismiss is called only
                    // after the sheet is out of view.
                    sheetState.hide()
                    interaction.dismiss()
                }
            },
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.White
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The adaptive wrapper decides the content width, and both columns centre their
                // children horizontally.
                AdaptiveWidthView {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // apply exposes the data fields by name below; while the data is null the
                        // sheet shows only the 30 dp bottom padding.
                        proTrashDialogData?.apply {
                            ComposeHeaderSection(
                                titleRes = titleRes,
                                dismissRes = dismissRes,
                                interaction = interaction
                            )
                            ComposeDescription(
                                descriptionRes = descriptionRes,
                                deletedAfterProDays = deletedAfterProDays
                            )
                            // The image field is passed on as the animation resource, and a value
                            // of 0 makes this draw nothing.
                            ComposeAnimation(
                                animationRes = imageRes
                            )
                            // Gaps of 16 dp separate the image from each button and close the
                            // stack.
                            Spacer(Modifier.height(16.dp))
                            ComposePrimaryBoschButton(
                                btnTitleRes = upgradeToProRes,
                                onClick = { interaction.upgradeToPro() }
                            )
                            Spacer(Modifier.height(16.dp))
                            ComposeSecondaryBoschButton(
                                btnTitleRes = donTShowThisRes,
                                onClick = { interaction.donTShowThisAgain() }
                            )
                            Spacer(Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }

    // The key is the flag, so the block restarts only when visibility changes, not when the data
    // changes.
    LaunchedEffect(shouldShowTrashProDialog) {
        // The launched job belongs to the remembered scope, so a restart of the effect does not
        // cancel a show or hide already running.
        coroutineScope.launch {
            if (shouldShowTrashProDialog) {
                // The white bar with dark icons matches the white sheet, and it is set only on the
                // showing path.
                systemUiController.setNavigationBarColor(
                    color = Color.White,
                    darkIcons = true
                )
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
    }
}

/**
 * Lays out the title on the left and a tappable dismiss label on the right, both aligned on a
 * shared text baseline.
 */
@Composable
private fun ComposeHeaderSection(
    titleRes: Int,
    dismissRes: Int,
    interaction: TrashInteraction
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.alignByBaseline(),
            text = stringResource(titleRes),
            color = Color.Black,
            style = LocalBoschTypography.current.labelLHeadline,
            textAlign = TextAlign.Start,
        )

        // The interaction source is remembered so it survives recomposition, and with a null
        // indication the tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Text(
            modifier = Modifier
                .alignByBaseline()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { interaction.dismiss() }
                ),
            text = stringResource(dismissRes),
            color = Color.Black,
            style = LocalBoschTypography.current.labelM,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Shows the description text, with the day count passed as a format argument into the string
 * resource.
 */
@Composable
private fun ComposeDescription(
    descriptionRes: Int,
    deletedAfterProDays: Int
) {
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp),
        text = stringResource(descriptionRes, deletedAfterProDays),
        color = Color.Black,
        style = LocalBoschTypography.current.labelM
    )
}

/**
 * Plays an animated GIF from a drawable resource through Glide inside a classic ImageView.
 */
@Composable
private fun ComposeAnimation(animationRes: Int) {
    // Zero is treated as no resource, so neither the background box nor the view is added.
    if (animationRes == 0) return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(LocalBoschColorScheme.current.app_background),
    ) {
        // The factory builds the ImageView once, and the update lambda loads the resource into it
        // after creation and on later recompositions.
        AndroidView(
            factory = { ctx ->
                ImageView(ctx).apply {
                    // FIT_XY stretches the frames to the full width and the fixed 153 dp height,
                    // ignoring the aspect ratio.
                    scaleType = ImageView.ScaleType.FIT_XY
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
