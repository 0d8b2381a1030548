/*
 * Reads the sketch view model's workspace-item dialog data and attachments as Compose state,
 * gathers a coroutine scope, screen density and the system UI controller, and lays out a full-size
 * box that measures the available space; each new value from either flow recomposes the dialog.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import android.graphics.Bitmap
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.ComposeBottomActionBar
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeBottomSheetItemRow
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeDrawerDragHandle
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemIcon
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemContentRowData
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.model.SketchAttachmentItem
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlin.math.max

// Bottom sheet layout constants.
private const val ROWS_VISIBLE_AT_COLLAPSED = 2.6f
private val ROW_HEIGHT = 49.dp
private val FALLBACK_COLLAPSED_HEIGHT = 380.dp
private val CONTENT_TOP_PADDING = 0.dp
private val OUTER_BOTTOM_PADDING = 16.dp
private val DRAG_HANDLE_HEIGHT = 32.dp
private val DISMISS_DRAG_DISTANCE = 80.dp
private const val SLIDE_ANIMATION_MS = 300
private const val MAX_DRAWER_HEIGHT_RATIO = 1f

/**
 * Composable for WorkspaceItemBottomSheet
 */
@Composable
fun ComposeWorkspaceItemBottomSheetDialog(
    viewModel: SketchViewModel,
    workspaceItemBottomSheetDialogInteraction: WorkspaceItemBottomSheetDialogInteraction,
    presentationInteraction: BottomSheetPresentationInteraction?,
    bottomActionBarInteraction: BottomActionBarInteraction,
) {
    // The scope is tied to this composition and is cancelled when the dialog leaves it.
    val scope = rememberCoroutineScope()
    // Density converts between dp and pixels, for example 49.dp becomes 98 px at density 2.
    val density = LocalDensity.current
    val systemUiController = rememberSystemUiController()

    // The delegated property reads the latest value, starting from the flow's current value.
    val bottomSheetWorkspaceItemDialogData by viewModel.bottomSheetWorkspaceItemDialogData.collectAsState()

    val sketchAttachments by viewModel.sketchAttachments.collectAsState()

    // BoxWithConstraints gives its content the maximum width and height offered by the parent.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ComposeWorkspaceItemBottomSheetDialog(density, workspaceItemBottomSheetDialogInteraction, viewModel.bottomSheetWorkspaceItemDialogData.collectAsState(), systemUiController, presentationInteraction, viewModel, bottomActionBarInteraction, viewModel.sketchAttachments.collectAsState(), scope)
    }
}

/**
 * Header of the drawer column: the item's title with the done label that closes the sheet; the
 * title alone when no interaction is given.
 */
@Composable
private fun ComposeWorkspaceItemBottomSheetHeader(
    data: BottomSheetWorkspaceItemDialogData,
    workspaceItemBottomSheetDialogInteraction: WorkspaceItemBottomSheetDialogInteraction?
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (workspaceItemBottomSheetDialogInteraction != null) {
            ComposeWorkspaceItemBottomSheetDialogTitle(data.titleText, data.doneButtonRes, workspaceItemBottomSheetDialogInteraction)
        } else {
            ComposeTitle(data.titleText, Modifier)
        }
    }
}

/**
 * Content of the drawer column: the note preview, the empty message, the item rows and the
 * sketch's attachments (a progress indicator while they load); the action bar only when asked for.
 */
@Composable
private fun ComposeWorkspaceItemBottomSheetContent(
    data: BottomSheetWorkspaceItemDialogData,
    modifier: Modifier,
    attachments: List<SketchAttachmentItem>,
    viewModel: SketchViewModel,
    bottomActionBarInteraction: BottomActionBarInteraction?,
    isAttachmentsLoading: Boolean,
    showBottomActionBar: Boolean
) {
    Column(
        modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ComposeNoteContentPreview(data.noteContent)
        ComposeNoContentMessage(data)
        ComposeWorkspaceItemContentRows(data)
        if (isAttachmentsLoading) {
            androidx.compose.material3.CircularProgressIndicator(modifier = Modifier.padding(vertical = 12.dp))
        } else {
            ComposeSketchAttachmentsBottomSheet(attachments, viewModel)
        }
        if (showBottomActionBar && bottomActionBarInteraction != null) {
            ComposeActionBar(model = viewModel, interaction = bottomActionBarInteraction)
        }
    }
}

/*
 * Builds the inner column of a workspace item bottom sheet with a drag handle, a header and a
 * content section. Measured heights go back to the caller through two callbacks. The caller
 * supplies the drag modifier and the content modifier and decides whether the content fills the
 * remaining height.
 */
// Drawer column of the workspace item bottom sheet: the drag handle on top,
// followed by the header and content inside an adaptive width container.
@Composable
internal fun ComposeDrawerInnerColumn(
    viewModel: SketchViewModel,
    data: BottomSheetWorkspaceItemDialogData,
    attachments: List<SketchAttachmentItem>,
    workspaceItemBottomSheetDialogInteraction: WorkspaceItemBottomSheetDialogInteraction?,
    bottomActionBarInteraction: BottomActionBarInteraction?,
    contentSectionModifier: Modifier,
    headerDragModifier: Modifier,
    onHeaderHeightMeasured: (Int) -> Unit,
    onFooterHeightMeasured: (Int) -> Unit,
    fillRemainingSpace: Boolean = false,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drag handle and the header column get the same headerDragModifier, so a drag on
        // either region runs whatever gesture handling the caller attached.
        ComposeDrawerDragHandle(headerDragModifier)
        AdaptiveWidthView {
            // Header above content: the content's weight(1f) takes the height the header leaves.
            Column {
                // onSizeChanged reports the header height in pixels on first layout and again each
                // time that height changes, for example when different data changes the header's size.
                Column(
                    modifier = headerDragModifier.fillMaxWidth().onSizeChanged { size ->
                        onHeaderHeightMeasured(size.height)
                    }
                ) {
                    ComposeWorkspaceItemBottomSheetHeader(
                        data = data,
                        workspaceItemBottomSheetDialogInteraction = workspaceItemBottomSheetDialogInteraction
                    )
                }
                // When fillRemainingSpace is true, weight(1f) makes the content take the leftover
                // height of the container. Its measured height then reflects the space it was given,
                // not its own size.
                ComposeWorkspaceItemBottomSheetContent(
                    data = data,
                    modifier = contentSectionModifier
                        .then(if (fillRemainingSpace) Modifier.weight(1f) else Modifier)
                        .onSizeChanged { size ->
                            if (size.height > 0 && !fillRemainingSpace) {
                                // Reached only for content that sizes itself and has a non-zero
                                // height. Content measured at 480 px reports 480, while a 0 px pass
                                // reports nothing.
                                onFooterHeightMeasured(size.height)
                            }
                        },
                    attachments = attachments,
                    viewModel = viewModel,
                    bottomActionBarInteraction = bottomActionBarInteraction,
                    isAttachmentsLoading = data.isAttachmentsLoading,
                    showBottomActionBar = true
                )
            }
        }
    }
}

/*
 * Stacks three sections in a full-width column: the title and footer stay at their content height,
 * while the middle section can be stretched to fill the remaining height. The title and footer
 * heights go back to the caller through callbacks.
 */
/**
 * Inner column of the workspace item drawer: a title section, the content section
 * (note preview, empty message, item rows and sketch attachments) and a footer with
 * the action bar and the primary button.
 * The title and footer report their measured height (in px) whenever it is positive.
 */
@Composable
private fun ComposeDrawerInnerColumnContent(
    onTitleSizeChanged: (heightPx: Int) -> Unit,
    weighted: Boolean,
    modifier: Modifier,
    onActionBarSizeChanged: (heightPx: Int) -> Unit,
    data: BottomSheetWorkspaceItemDialogData,
    interaction: WorkspaceItemBottomSheetDialogInteraction,
    titleModifier: Modifier,
    attachments: List<SketchAttachmentItem>,
    model: SketchViewModel,
    actionBarInteraction: BottomActionBarInteraction
) {
    Column(Modifier.fillMaxWidth()) {

        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .onSizeChanged { sz -> if (sz.height > 0) onTitleSizeChanged(sz.height) }
        ) {
            ComposeWorkspaceItemBottomSheetDialogTitle(data.titleText, data.doneButtonRes, interaction, titleModifier)
        }


        Column(
            Modifier
                .fillMaxWidth()
                .then(if (weighted) Modifier.weight(1f) else Modifier)
                .then(modifier)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            ComposeNoteContentPreview(data.noteContent)

            ComposeNoContentMessage(data)

            ComposeWorkspaceItemContentRows(data)

            // The cast throws ClassCastException if the given SketchViewModel does not implement
            // WorkspaceItemBottomSheetDialogInteraction.
            ComposeSketchAttachmentsBottomSheet(attachments, model as WorkspaceItemBottomSheetDialogInteraction)
        }


        // The reported footer height covers the action bar, the 4dp spacer and the primary button
        // together.
        Column(Modifier.fillMaxWidth().onSizeChanged { sz -> if (sz.height > 0) onActionBarSizeChanged(sz.height) }) {
            // The cast requires the model to be a BaseViewModel, or it throws at composition.
            ComposeActionBar(model = model as BaseViewModel, interaction = actionBarInteraction)
            Spacer(Modifier.height(4.dp))
            ComposePrimaryButton(data = data, interaction = interaction)
        }
    }
}

/*
 * Two private composables for a workspace item bottom sheet: a full-width primary button driven by
 * the dialog data, and a grey box previewing a note's description. The button re-reads the enabled
 * state from the data on each composition. It forwards a tap to the interaction callback only
 * while that state is true. Null data gives a dimmed button with no label that ignores taps.
 */
@Composable
private fun ComposePrimaryButton(
    data: BottomSheetWorkspaceItemDialogData?,
    interaction: WorkspaceItemBottomSheetDialogInteraction
) {
    // remember keeps one interaction source across recompositions, so clickable is not handed a
    // new one each time.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp)
            .background(LocalBoschColorScheme.current.btn_color_normal)
            .alpha(if (data?.isPrimaryButtonEnabled == true) 1f else 0.5f)
            .clickable(
                interactionSource = interactionSource,
                indication = null, // deaktiviert langen Tap Hintergrundeffekt
                onClick = {
                    if (data?.isPrimaryButtonEnabled == true) {
                        interaction.onWorkspaceItemBottomSheetDialogPrimaryButtonTap()
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // A null resource id, or an id of 0 or below, shows no label, so stringResource only ever
        // gets a positive id.
        data?.primaryButtonTextRes?.takeIf { it > 0 }?.let {
            Text(
                text = stringResource(id = it),
                color = Color.White,
                style = LocalBoschTypography.current.labelM,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun ComposeNoteContentPreview(description: String?) {
    // A null or empty description renders nothing, not even the grey box.
    if (!description.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
                .background(LocalBoschColorScheme.current.g_gray_90)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The bottom spacing sits on the Text rather than the Box, giving 11dp below against
            // 12dp above.
            Text(
                modifier = Modifier.padding(bottom = 11.dp),
                text = description,
                style = LocalBoschTypography.current.labelM,
                color = LocalBoschColorScheme.current.txt_default
            )
        }
    }
}

/*
 * Renders two optional parts of a workspace-item bottom sheet from one
 * BottomSheetWorkspaceItemDialogData: a message taken from a string resource, and a column with
 * one row per content entry. Each function emits nothing when its part of the data is absent, so a
 * caller can place both without checks.
 */
@Composable
private fun ComposeNoContentMessage(data: BottomSheetWorkspaceItemDialogData) {
    // Only a resource id above zero is shown; zero or a negative value means no message, so
    // stringResource is never called with it.
    data.noContentMessageRes.takeIf { it > 0 }?.let { messageRes ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            Text(
                text = stringResource(messageRes),
                modifier = Modifier.align(Alignment.CenterStart),
                color = LocalBoschColorScheme.current.txt_default,
                style = LocalBoschTypography.current.labelM,
            )
        }
    }
}

@Composable
private fun ComposeWorkspaceItemContentRows(data: BottomSheetWorkspaceItemDialogData) {
    // An empty list returns early so the column's bottom padding adds no blank space.
    if (data.contentRowsData.isEmpty()) return

    Column(modifier = Modifier.padding(bottom = 16.dp)) {
        // Rows appear in list order, each wrapped in the shared bottom-sheet row container.
        data.contentRowsData.forEach { contentRowData ->
            ComposeBottomSheetItemRow {
                ComposeWorkspaceItemRowDetails(contentRowData)
            }
        }
    }
}

/*
 * Renders one read-only row of the workspace item bottom sheet from a
 * BottomSheetWorkspaceItemContentRowData, reading its fields and keeping no state of its own. Each
 * icon is drawn only when its resource id is non-null and greater than zero. Null texts become
 * empty strings, so both groups of the row are still laid out.
 */
// Draws the detail row for one workspace item: a leading image and label
// on the left, and a trailing status icon and value on the right.
@Composable
private fun ComposeWorkspaceItemRowDetails(data: BottomSheetWorkspaceItemContentRowData) {
    // SpaceBetween pushes the left and right groups to opposite edges of the full-width row, and
    // the fixed 49dp height keeps rows uniform whatever the text size.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(49.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //Draw workspace icon
            data.colorImgRes?.let {
                // A null, zero or negative id skips the image, so the label starts flush at the
                // padded left edge.
                if (it > 0) {
                    // Padding is applied after size, so the 8dp gap comes out of the 24dp box: the
                    // image fits a 16 by 24 area and draws at 16 by 16.
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(end = 8.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            // Null text falls back to an empty string, so the Text is always composed.
            Text(
                text = data.text ?: "",
                color = LocalBoschColorScheme.current.txt_default,
                style = LocalBoschTypography.current.labelM,
            )
        }

        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //Draw measurement status icon
            data.measurementStatusIconRes?.let {
                // Same positivity check as the workspace icon; without it an id of 0 would reach
                // ComposeItemIcon.
                if (it > 0) {
                    ComposeItemIcon(it)
                }
            }
            // Horizontal padding of 8dp on both sides spaces the value from the status icon and
            // from the row's right padding.
            Text(
                text = data.value ?: "",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = LocalBoschColorScheme.current.txt_default,
                style = LocalBoschTypography.current.labelMHeadline,
            )
        }
    }
}

/*
 * Two private composables for the workspace item bottom sheet. The title row gives the title all
 * spare width and, when an action string is given, puts a tappable label at the end that dismisses
 * the sheet through the interaction. The action bar places a spaced, inset divider above the
 * shared bottom action bar, which gets the view model and interaction unchanged.
 */
/**
 * Compose parts of the workspace item bottom sheet dialog: the title row with its
 * optional action text, and the bottom action bar with its divider.
 */
@Composable
 private fun ComposeWorkspaceItemBottomSheetDialogTitle(
    title: String,
    @StringRes actionText: Int,
    interaction: WorkspaceItemBottomSheetDialogInteraction,
    modifier: Modifier = Modifier
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // Weight 1 lets the title take the leftover width so the action label keeps its natural size
    // at the end. The caller's modifier is chained only onto the title, never onto the Row.
    ComposeTitle(
        title,
        Modifier
        .alignByBaseline()
        .weight(1F)
        .then(modifier)
    )

    // A resource id of 0 or less means no action label, so only the title shows. A tap always
    // dismisses the sheet, whatever the label says; indication is null, so there is no ripple, and
    // the remembered source survives recomposition.
    if (actionText > 0) Text(
        modifier = Modifier
            .alignByBaseline()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = interaction::dismissWorkspaceItemBottomSheetDialog
            ),
        text = stringResource(id = actionText),
        style = LocalBoschTypography.current.labelM,
        color = Color.Black,
        textAlign = TextAlign.End
    )
}

@Composable
private fun ComposeActionBar(
    model: BaseViewModel,
    interaction: BottomActionBarInteraction
) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        // The Box padding insets only the divider 16dp on each side; the action bar below keeps
        // full width.
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            HorizontalDivider(thickness = 1.dp, color = Color.Black)
        }
        // A bare Modifier is passed, so this wrapper adds no layout to the bar itself.
        ComposeBottomActionBar(model, interaction, Modifier)
    }
}

/*
 * Shows a sketch's attachments as a horizontal strip of fixed 164 by 120 dp thumbnails. The list
 * composable hands each attachment to the thumbnail composable. The thumbnail composable shrinks
 * the attachment's bitmap to roughly the box's pixel size and caches the result per uuid. Notes
 * are drawn on the note background colour, with padding, aligned to the top and fitted to the
 * width. Other attachments are drawn on white and cropped to fill the box.
 */
@Composable
private fun ComposeSketchAttachmentsBottomSheet(
    attachments: List<SketchAttachmentItem>,
    interaction: WorkspaceItemBottomSheetDialogInteraction?,
) {
    // With no attachments nothing is emitted, so the strip takes up no vertical space.
    if (attachments.isEmpty()) return
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The uuid is the item key, so it must be unique within the list, and each cached
        // thumbnail stays tied to its attachment when items move.
        items(
            items = attachments,
            key = { it.uuid }
        ) { item ->
            AttachmentThumbnailItem(item = item, onClick = {})
        }
    }
}

@Composable
private fun AttachmentThumbnailItem(item: SketchAttachmentItem, onClick: () -> Unit) {
    val density = LocalDensity.current
    // Downscale large bitmaps once per attachment so the thumbnail stays cheap to draw
    val imageBitmap = remember(item.uuid) {
        // These are the box's size in pixels at the current density. For example, at density 2
        // they are 328 by 240.
        val x = with(density) { 164.dp.roundToPx() }
        val y = with(density) { 120.dp.roundToPx() }

        val bmp = item.bitmap
        if (bmp.width <= x && bmp.height <= y) {
            bmp.asImageBitmap()
        } else {
            // A note is scaled only to the box width, so its text keeps full width and overflows
            // downward. For example, 1000 by 500 at 328 px gives 0.328, which is 328 by 164.
            val scale = if (item.isNote) {
                x.toFloat() / bmp.width.toFloat()
            } else {
                // The larger ratio makes the bitmap cover both sides for cropping. For example,
                // 1000 by 500 gives max(0.328, 0.48) = 0.48, which is 480 by 240. If only one side
                // exceeds the box, this ratio can be above 1 and enlarge the bitmap.
                max(x.toFloat() / bmp.width.toFloat(), y.toFloat() / bmp.height.toFloat())
            }

            // Each side is kept at least 1 px so a very thin bitmap never scales to zero width or
            // height.
            Bitmap.createScaledBitmap(
                bmp,
                (bmp.width * scale).toInt().coerceAtLeast(1),
                (bmp.height * scale).toInt().coerceAtLeast(1),
                true
            ).asImageBitmap()
        }
    }

    // The size here matches the dp values used for scaling above.
    Box(
        modifier = Modifier
            .width(164.dp)
            .height(120.dp)
            .graphicsLayer { }
            .uniformShadow(8.dp, Color.Black.copy(alpha = 0.25f))
            .border(2.dp, Color.White, RectangleShape)
            .background(if (item.isNote) colorResource(R.color.note_background_color) else Color.White)
            .combinedClickable(onClick = onClick, onLongClick = {}),
        contentAlignment = Alignment.TopStart
    ) {
        // The alignment and scaling mirror the choice made for the bitmap scale: notes fill the
        // width from the top, others crop around the centre.
        Image(
            bitmap = imageBitmap,
            contentDescription = null,
            modifier = if (item.isNote) Modifier.fillMaxSize().padding(8.dp)
            else Modifier.fillMaxSize(),
            alignment = if (item.isNote) Alignment.TopStart else Alignment.Center,
            contentScale = if (item.isNote) ContentScale.FillWidth
            else ContentScale.Crop
        )
    }
}

/*
 * Paints a blurred shadow behind content by drawing a transparent, content-sized rectangle with an
 * Android shadow layer; the drawing lambda is remembered per blur and color.
 */
// Draws a shadow blurred evenly on all sides behind the content.
@Composable
private fun Modifier.uniformShadow(
    blurRadius: Dp,
    shadowColor: Color = Color.Black.copy(alpha = 0.25f)
): Modifier {
    // Density converts the radius, e.g. 4.dp at density 2 gives 8f.
    val blurPx = with(LocalDensity.current) { blurRadius.toPx() }
    val color = shadowColor.toArgb()
    val drawShadow: DrawScope.() -> Unit = remember(blurPx, color) {
        {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // Transparent fill hides the rectangle, leaving only its shadow visible.
            frameworkPaint.color = android.graphics.Color.TRANSPARENT

            // Zero offsets spread the shadow equally on every side.
            frameworkPaint.setShadowLayer(blurPx, 0f, 0f, color)

            drawContext.canvas.drawRect(
                left = 0f,
                top = 0f,
                right = size.width,
                bottom = size.height,
                paint = paint
            )
        }
    }
    // Runs before the content draws, so the content covers the rectangle.
    return this.drawBehind(drawShadow)
}
