/*
 * Shows a canvas thumbnail. It loads the saved image file from disk through Coil, or falls back to
 * a bundled drawable when there is no usable path. ComposeCanvasThumbnail chooses the branch, and
 * ComposeCanvasDefaultThumbnail draws the fallback only when the entity has a nonzero resource id.
 */
package com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.utils.ThumbnailUtils

@Composable
fun ComposeCanvasThumbnail(entity: UICanvasEntity) {
    // Observe thumbnail path changes for updates
    val thumbnailPath by rememberUpdatedState(entity.data.imagePath)

    // Handle cases where thumbnail doesn't exist
    if (thumbnailPath.isEmpty() || ThumbnailUtils.isDefaultThumbnailFolder(thumbnailPath)) {
        // An empty path and a path inside the default thumbnail folder both come here, so no file
        // load is attempted for either.
        ComposeCanvasDefaultThumbnail(entity)
    } else {
        // The entity's date goes in as a query parameter, so the same file path with a newer date
        // gives a different URI. Coil then treats it as a new request instead of reusing the old
        // image.
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_FILE)
            .path(thumbnailPath)
            .appendQueryParameter("refreshKey", entity.data.date.toString())
            .build()
        // The background color fills the box behind the image, including while the image has not
        // loaded yet.
        val backgroundColor = colorResource(entity.data.imageBackgroundRes)
        // The file loads asynchronously, so the Image draws nothing until decoding finishes.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(uri)
                .build()
        )

        Box(
            modifier = Modifier.background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun ComposeCanvasDefaultThumbnail(entity: UICanvasEntity) {
    // A zero resource id means there is no default image. takeIf turns it into null, so nothing is
    // drawn and the box stays empty.
    val defaultImage = entity.defaultImageRes.takeIf { it != 0 }

    // Unlike the loaded branch, this box fills all the space it is given, so the default image
    // sits centered in that space.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        defaultImage?.let { res ->
            Image(
                painter = painterResource(id = res),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
