/*
 * Builds the project screen from StateFlows collected off ProjectViewModel: a toolbar, a header
 * area, and a lower column with client details and the entity list. The header shows the tablet
 * details composable on tablets, or only the project image on phones. ComposeProjectImage picks
 * the picture in a fixed order: a bitmap already in memory, then a file thumbnail loaded through
 * Coil, then a drawable resource. While the move-dialog flag is true, the header, the phone client
 * details and the entity list are drawn at 0.3 alpha, but the toolbar is not. Clicks are passed to
 * ProjectInteraction methods, and these composables keep no state beyond remembered interaction
 * sources and URIs.
 */
package com.bosch.ptmt.cysano.ui.project.compose

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.bosch.ptmt.cysano.R
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.project.ProjectInteraction
import com.bosch.ptmt.cysano.ui.project.ProjectUiItem
import com.bosch.ptmt.cysano.ui.project.ProjectViewModel
import com.bosch.ptmt.cysano.ui.project.compose.entity.ComposeEntityList
import com.bosch.ptmt.cysano.ui.project.compose.projectDetails.ComposeProjectDetailsForPhone
import com.bosch.ptmt.cysano.ui.project.compose.projectDetails.ComposeProjectDetailsForTablet
import com.bosch.ptmt.cysano.utils.ThumbnailUtils

@Composable
fun ComposeProjectContent(
    result: ProjectUiItem,
    vm: ProjectViewModel,
) {
    // Each collectAsState subscribes during composition, so a new value from any flow recomposes
    // this function.
    val shouldShowMoveDialogState = vm.shouldShowMoveDialog.collectAsState()
    val projectImagePathState = vm.projectImagePath.collectAsState()
    val projectImageBitmapState = vm.projectImageBitmap.collectAsState()
    val clientDetailsDataState = vm.clientDetailsData.collectAsState()
    // For example, shouldShowMoveDialog true gives 0.3f and false gives 1f.
    val contentAlpha = if (shouldShowMoveDialogState.value) 0.3f else 1f
    Column(
        modifier = Modifier.background(LocalBoschColorScheme.current.app_background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same ProjectViewModel is passed for every interaction parameter, so it must
        // implement all of those interfaces for this call to compile.
        ComposeMeonToolbar(
            vm,
            vm,
            vm,
            vm,
            syncStatusInteraction = vm,
            shareItemInteraction = vm,
            bottomSheetDialogInteraction = vm,
            isTablet = vm.isTablet
        )
        // The toolbar is measured first because it has no weight. The header then gets 0.9 of the
        // remaining 3.0 weight, which is 30% of the leftover height, and the lower column gets 2.1
        // of it, which is 70%.
        Box(
            modifier = Modifier
                .weight(0.9f)
                .alpha(contentAlpha),
            contentAlignment = Alignment.TopStart
        ) {
            if (vm.isTablet) {
                ComposeProjectDetailsForTablet(
                    result,
                    clientDetailsDataState.value,
                    vm,
                    projectImagePathState.value,
                    projectImageBitmapState.value
                )
            } else {
                // A plain Modifier goes in here, and isTablet false makes the surrounding box take
                // the full width.
                ComposeProjectImage(
                    result,
                    Modifier,
                    isTablet = false,
                    interaction = vm,
                    projectImagePathState.value,
                    projectImageBitmapState.value
                )
            }
        }

        Column(
            modifier = Modifier
                .weight(2.1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // On phones the client details sit above the entity list. Tablets show these details
            // inside the header instead.
            if (!vm.isTablet) {
                ComposeProjectDetailsForPhone(
                    data = clientDetailsDataState.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(contentAlpha)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(vm) {
                                {
                                    vm.onClientDetailsClicked()
                                }
                            })
                )
            }
            ComposeCanvasList(result, vm)
        }
    }
}

@Composable
private fun ComposeCanvasList(
    result: ProjectUiItem,
    vm: ProjectViewModel
) {
    // These flows are collected here instead of in the parent, so a change in the entity list
    // recomposes only this function.
    val entitiesState = vm.entities.collectAsState()
    val scrollToItemState = vm.scrollToItem.collectAsState()
    val shouldShowMoveDialogState = vm.shouldShowMoveDialog.collectAsState()
    val bottomSheetDialogDataState = vm.bottomSheetDialogData.collectAsState()
    // An empty entity list shows the placeholder instead of an empty list.
    if (entitiesState.value.isEmpty()) {
        ComposeNoEntityComponent(result)
    } else {
        // The alpha follows the same 0.3/1 rule as contentAlpha in the parent, so the list dims
        // together with the header.
        ComposeEntityList(
            entities = entitiesState.value,
            scrollToItem = scrollToItemState.value,
            interaction = vm,
            canvasEntityInteraction = vm,
            convertDialogInteraction = vm,
            bottomSheetDialogInteraction = vm,
            isTablet = vm.isTablet,
            bottomSheetDialogData = bottomSheetDialogDataState.value,
            entityAlpha = if (shouldShowMoveDialogState.value) 0.3f else 1f
        )
    }
}

@Composable
private fun ComposeNoEntityComponent(result: ProjectUiItem) {
    // The box is fixed at 233dp tall. The centred 212dp column loses 56dp of padding at the top
    // and 56dp at the bottom, which leaves 121dp for the image and the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(233.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .width(212.dp)
                .padding(horizontal = 0.dp, vertical = 56.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A resource id of 0 is never a valid Android resource, so the image is skipped
            // entirely when the item has none.
            result.noEntityImageRes.takeIf { it != 0 }?.let {
                Image(
                    painter = painterResource(it),
                    modifier = Modifier
                        .width(100.dp)
                        .height(73.dp)
                        .padding(bottom = 16.dp),
                    contentDescription = null,
                )
            }

            result.tapToCreateRes.takeIf { it != 0 }?.let {
                // "+" is passed as the format argument, so the string resource gets it in place of
                // its placeholder.
                Text(
                    text = stringResource(it, "+"),
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    style = LocalBoschTypography.current.labelM
                )
            }
        }
    }
}

@Composable
fun ComposeProjectImage(
    result: ProjectUiItem,
    modifier: Modifier,
    isTablet: Boolean,
    interaction: ProjectInteraction,
    projectImagePath: String?,
    projectImageBitmap: Bitmap?
) {
    // The background and the click target cover the whole box. A tap anywhere calls
    // onProjectImageClicked, with no ripple.
    Box(
        modifier = (Modifier
            .takeIf { !isTablet }
            ?.fillMaxWidth()
            ?: Modifier)
            .fillMaxWidth()
            .background(LocalBoschColorScheme.current.project_default_image_background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(interaction) {
                    { interaction.onProjectImageClicked() }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // An empty path, a null path or a path in the default thumbnail folder falls through to
        // the default drawable. A bitmap that is already loaded takes priority over reading the
        // file at the path.
        if (!projectImagePath.isNullOrEmpty() && !ThumbnailUtils.isDefaultThumbnailFolder(
                projectImagePath
            )
        ) {
            if (projectImageBitmap != null) {
                ComposeProjectBitmap(projectImageBitmap, modifier)
            } else {
                ComposeProjectThumbnail(modifier, projectImagePath)
            }
        } else {
            ComposeProjectDefaultImage(result, modifier)
        }
    }
}

@Composable
private fun ComposeProjectThumbnail(
    modifier: Modifier,
    projectImagePath: String?
) {
    // When the path is null or empty, nothing is drawn and only the parent's background shows.
    projectImagePath.takeIf { !it.isNullOrEmpty() }?.let {
        val context = LocalContext.current
        // The refresh key makes the image loader pick up a changed file at the same path.
        val imageUrl = remember(projectImagePath) {
            // Because remember is keyed on the path, the timestamp is taken only when the path
            // changes. Recompositions with the same path reuse the same URI, so the image is not
            // fetched again on every pass.
            Uri.Builder()
                .scheme("file")
                .path(projectImagePath)
                .appendQueryParameter("refreshKey", System.currentTimeMillis().toString())
                .build()
        }
        // The request is rebuilt on every composition, but it carries the same remembered URI each
        // time.
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl)
            .build()
        // The painter loads the image asynchronously and draws nothing until loading succeeds.
        val painter: AsyncImagePainter = rememberAsyncImagePainter(imageRequest)
        Image(
            painter = painter,
            contentDescription = stringResource(R.string.project_image),
            modifier = modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun ComposeProjectBitmap(
    projectImageBitmap: Bitmap,
    modifier: Modifier
) {
    // asImageBitmap wraps the Android bitmap for Compose. Crop fills the whole area and cuts off
    // whatever overflows.
    Image(
        projectImageBitmap.asImageBitmap(),
        contentDescription = stringResource(R.string.project_image),
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun ComposeProjectDefaultImage(
    result: ProjectUiItem,
    modifier: Modifier
) {
    // A resource id of 0 draws nothing, which leaves the parent's background colour visible.
    if (result.defaultProjectImageRes != 0) {
        val painter = painterResource(result.defaultProjectImageRes)
        // FillHeight scales the drawable to the available height and keeps its aspect ratio,
        // centring it horizontally.
        Image(
            painter = painter,
            contentDescription = stringResource(R.string.project_image),
            modifier = modifier.fillMaxHeight(),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight
        )
    }
}
