/*
 * Draws a bottom-anchored sheet of image options for a project, shown only while the view model's
 * shouldShowImageOptionsDialog flow is true. One card stacks a take-photo row, a choose-photo row
 * and, when the current project image path qualifies, a destructive delete row. A separate cancel
 * row sits below that card. The camera and gallery rows each register an activity-result launcher
 * whose callback passes the returned image through ImagePicker.getImageResized and hands the path
 * to updateProjectImage. Delete and cancel only forward clicks to the interaction, so hiding the
 * sheet depends on the view model updating its flow.
 */
package com.bosch.ptmt.cysano.ui.project.compose.dialog

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.project.ProjectInteraction
import com.bosch.ptmt.cysano.ui.project.ProjectUiItem
import com.bosch.ptmt.cysano.ui.project.ProjectViewModel
import com.bosch.ptmt.cysano.utils.ImagePicker
import com.bosch.ptmt.cysano.utils.ThumbnailUtils
import java.io.File

@Composable
fun ComposeImageOptionsDialog(
    result: ProjectUiItem,
    interaction: ProjectInteraction,
    viewModel: ProjectViewModel
) {
    // Collecting both flows as state makes the sheet recompose when the view model toggles
    // visibility or changes the image path; the path is used only for the delete row's visibility
    // check.
    val shouldShowImageOptionsDialog by viewModel.shouldShowImageOptionsDialog.collectAsState()
    val projectImagePath by viewModel.projectImagePath.collectAsState()

    if (shouldShowImageOptionsDialog) {
        // The outer column fills the width with a half-transparent black backdrop, and
        // Arrangement.Bottom pushes both cards to its bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .pointerInput(Unit) {
                    // The pointer input block opens an event scope but reads no events.
                    awaitPointerEventScope {

                    }
                },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                tonalElevation = 1.dp,
                shadowElevation = 0.dp
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The divider is placed only between the take and choose rows, because
                    // ComposeDelete draws its own divider when it shows.
                    ComposeTakePhoto(result, interaction)
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    ComposeChoosePhoto(result, interaction)
                    ComposeDelete(result, interaction, projectImagePath)
                }
            }

            Spacer(Modifier.height(8.dp))

            // Cancel sits in its own card 8 dp below the options, and its label comes from the
            // item's dialog data like the other rows.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                tonalElevation = 1.dp,
                shadowElevation = 0.dp
            ) {
                ComposeTextButton(
                    text = stringResource(result.imagePickOptionsDialogData.cancelRes),
                    onClick = { interaction.onCancelImageOptionsDialogClicked() }
                )
            }
        }
    }
}

@Composable
private fun ComposeTakePhoto(
    item: ProjectUiItem,
    interaction: ProjectInteraction
) {
    val context = LocalContext.current

    var photoUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    // The TakePicture contract writes the photo to the URI given at launch and returns only a
    // success flag, so the callback reads the photoUri set in the click handler. When success is
    // false, nothing is updated.
    val imagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            photoUri?.let { uri ->
                val imagePath = ImagePicker.getImageResized(context, uri, true)
                interaction.updateProjectImage(imagePath!!)
            }
        }
    }

    ComposeTextButton(
        text = stringResource(item.imagePickOptionsDialogData.takePhotoRes),
        onClick = {
            val photoFile = File(context.cacheDir, "camera_image.jpg")
            photoUri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                photoFile
            )
            photoUri?.let { imagePicker.launch(it) }
        }
    )
}

@Composable
private fun ComposeChoosePhoto(
    item: ProjectUiItem,
    interaction: ProjectInteraction
) {
    val context = LocalContext.current

    // PickVisualMedia returns null when the user backs out, so the let block is skipped and the
    // project image is left unchanged.
    val imagePicker =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            uri?.let {
                val imagePath = ImagePicker.getImageResized(context, uri, false)
                interaction.updateProjectImage(imagePath!!)
            }
        }

    ComposeTextButton(
        text = stringResource(item.imagePickOptionsDialogData.choosePhotoRes),
        onClick = {
            imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    )
}

@Composable
private fun ComposeDelete(
    item: ProjectUiItem,
    interaction: ProjectInteraction,
    projectImagePath: String?
) {
    // The divider and delete button appear only for a project image; a null path, an empty path
    // or a default thumbnail folder (the app's ThumbImages among them) draws nothing.
    if (!ThumbnailUtils.isDefaultThumbnailFolder(projectImagePath)) {
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
        ComposeTextButton(
            text = stringResource(item.imagePickOptionsDialogData.deleteRes),
            isDestructive = true,
            onClick = {
                interaction.onDeleteProjectImageClicked()
            }
        )
    }
}

@Composable
private fun ComposeTextButton(
    text: String,
    isDestructive: Boolean = false,
    onClick: () -> Unit
) {
    // Destructive rows take the theme's destructive color, and all other rows use black text.
    val textColor = if (isDestructive) LocalBoschColorScheme.current.destructive else Color.Black

    // Background comes before padding in the modifier chain, so the white fill covers the padded
    // area too.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 8.dp, vertical = 16.dp)
    ) {
        Text(
            text = text,
            color = textColor,
            style = LocalBoschTypography.current.labelL
        )
    }
}
