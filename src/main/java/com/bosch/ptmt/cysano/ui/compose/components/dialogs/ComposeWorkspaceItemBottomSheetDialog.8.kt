/*
 * Shows a sketch's attachments as a horizontal strip of fixed 164 by 120 dp thumbnails. The list
 * composable hands each attachment to the thumbnail composable. The thumbnail composable shrinks
 * the attachment's bitmap to roughly the box's pixel size and caches the result per uuid. Notes
 * are drawn on the note background colour, with padding, aligned to the top and fitted to the
 * width. Other attachments are drawn on white and cropped to fill the box.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlin.math.max

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.sketch.model.SketchAttachmentItem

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
