/*
 * Builds a firmware-update screen from a FirmwareViewModel. The screen shows an image, a heading,
 * an optional progress bar and body text in a centered column of fixed width, with buttons placed
 * below it. Every part reads the view model's uiState, and that same state decides which buttons
 * appear and which view-model action each one calls. The progress bar is a platform ProgressBar
 * wrapped in AndroidView. It is built once by the factory and then refreshed from the progress
 * value by its update block. The view model also acts as both the model and the callback of an
 * interaction hint dialog emitted next to the layout.
 */
package com.bosch.ptmt.cysano.ui.fota.compose

import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.ComposeInteractionHintDialog
import com.bosch.ptmt.cysano.ui.fota.FirmwareUiState
import com.bosch.ptmt.cysano.ui.fota.FirmwareViewModel

@Composable
fun FOTAUpdateScreen(data: FirmwareViewModel, isTablet: Boolean = false) {
    val context = LocalContext.current
    val imageHeight = 182.dp
    // The image, title, progress bar and description all use this one padding value, so their left
    // edges line up. On tablets the padding is zero and the content fills the full 444dp column.
    val horizontalPadding = if (isTablet) 0.dp else 16.dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The content keeps a fixed width of 444dp whatever the screen size. spacedBy adds 4dp
        // only between children that actually lay something out, so a hidden progress bar leaves
        // no extra gap.
        Column(
            modifier = Modifier
                .width(444.dp)
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {

            val imageModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding, vertical = 0.dp)
                .height(imageHeight)

            // The Box keeps its fixed 182dp height even when ComposeImage draws nothing, so the
            // title stays in the same place in every state.
            Box(modifier = imageModifier, contentAlignment = Alignment.TopStart) {
                ComposeImage(imageRes = data.getSecurityImageResource(data.uiState))
            }
            ComposeTitle(title = data.getHeadingText(data.uiState), paddingHorizontal = horizontalPadding)
            // progressUpdate is a Float, and the bar truncates it to an Int further down. For
            // example, 42.9 is shown as 42.
            ComposeProgressbar(
                uiState = data.uiState,
                progress = data.progressUpdate,
                paddingHorizontal = horizontalPadding)

            ComposeDescription(description = data.getBodyText(data.uiState), paddingHorizontal = horizontalPadding)
        }

        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // Button Section
            FirmwareUpdateButtons(
                uiState = data.uiState,
                onInstallClick = {data.startFirmwareUpdate(context.filesDir.toPath())},
                onPostponeClick= {data.showWarningDialog()},
                onCancelClick= {data.cancelUpdate()},
                onCloseClick= {data.closeScreen()})
        }
    }

    // The view model fills both the model and the callback roles of the hint dialog, so the
    // dialog's state and its button handlers come from the same object.
    ComposeInteractionHintDialog(viewModel = data, interaction = data)
}

@Composable
private fun ComposeProgressbar(uiState: FirmwareUiState, progress: Float, paddingHorizontal: Dp = 16.dp) {
    // The bar exists only while the state is DownloadComplete or Installing. In every other state
    // nothing is emitted, and the AndroidView and its ProgressBar are removed.
    if (uiState == FirmwareUiState.DownloadComplete || uiState == FirmwareUiState.Installing) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = paddingHorizontal, vertical = 8.dp)
        ) {
            // The factory runs once when this view enters composition, so setProgress there only
            // sets the starting value. Later changes to progress reach the bar through the update
            // block.
            AndroidView(
                factory = { context ->
                    val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                        progressDrawable = ContextCompat.getDrawable(context, R.drawable.fota_progress_drawable)
                        // With max set to 100, progress is read as a percentage, and ProgressBar
                        // clamps values outside 0 to 100.
                        max = 100
                        setProgress(progress.toInt())
                        setPadding(0, 0, 0, 0)
                        // The view's own height of 8dp is converted to pixels so it matches the
                        // 8dp height of the Compose container.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            8.dpToPx(context) // ProgressBar height
                        )
                    }
                    progressBar
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp), // container height
                update = { progressBar ->
                    progressBar.progress = progress.toInt() // Update progress dynamically
                }
            )
        }
    }
}

// Extension to convert dp to pixels based on device density.
private fun Int.dpToPx(context: Context): Int {
    val density = context.resources.displayMetrics.density
    // The result is truncated rather than rounded. For example, 8dp at density 2.75 gives 22.0, so
    // 22px, and at density 1.5 it gives 12px.
    return (this * density).toInt()
}

@Composable
private fun ComposeImage(imageRes: Int) {
    // A resource id of 0 means no drawable, so nothing is drawn and the caller's 182dp Box stays
    // empty.
    if (imageRes == 0) return
    // The image sits at the bottom center of a box filled with the app background, so it lies
    // directly above the title.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalBoschColorScheme.current.app_background),
        contentAlignment = Alignment.BottomCenter
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "Centered Logo"
        )
    }
}

@Composable
private fun ComposeTitle(
    title: String,
    paddingHorizontal: Dp = 16.dp) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = paddingHorizontal, vertical = 8.dp),
        color = Color.Black,
        textAlign = TextAlign.Start,
        style = LocalBoschTypography.current.labelLHeadline
    )
}

@Composable
private fun ComposeDescription(
    description: String,
    paddingHorizontal: Dp = 16.dp) {
    // lineHeight is set explicitly, which overrides the line height from the labelM style with
    // 24sp.
    Text(
        text = description,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = paddingHorizontal, vertical = 8.dp),
        color = Color.Black,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp,
        style = LocalBoschTypography.current.labelM
    )
}

@Composable
private fun FirmwareUpdateButtons(
    uiState: FirmwareUiState,
    onInstallClick: () -> Unit,
    onPostponeClick: () -> Unit,
    onCancelClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In Initial the user can update or postpone. During DownloadComplete and Installing only
        // cancel is offered. After UploadComplete or Complete a done button closes the screen.
        // Every other state shows no button.
        when (uiState) {
            FirmwareUiState.Initial -> {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    ComposePrimaryBoschButton(btnTitleRes = R.string.update_label, onClick = onInstallClick)
                    ComposeSecondaryBoschButton(btnTitleRes = R.string.remindMeLater, onClick = onPostponeClick)
                }
            }
            FirmwareUiState.Installing,FirmwareUiState.DownloadComplete -> {
                ComposeSecondaryBoschButton(btnTitleRes = R.string.cancelUpdate_label, onClick = onCancelClick)
            }
            FirmwareUiState.UploadComplete, FirmwareUiState.Complete -> {
                ComposePrimaryBoschButton(btnTitleRes = R.string.done, onClick = onCloseClick)
            }
            else -> {
                // No need to show button
            }
        }
    }
}
