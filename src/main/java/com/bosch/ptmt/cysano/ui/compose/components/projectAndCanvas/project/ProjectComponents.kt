/*
 * Renders a project's thumbnail. Projects without a custom photo get a bundled placeholder image,
 * and projects with one get the photo file loaded asynchronously with Coil and cropped to fill.
 * ComposeProjectThumbnail decides which case applies from the entity's image path. It then passes
 * either the whole entity, or the path, date and resolved background color, to one of two private
 * composables.
 */
package com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.project

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.utils.ThumbnailUtils

@Composable
fun ComposeProjectThumbnail(
    entity: UIProjectEntity
) {
    // An empty path and a path that ThumbnailUtils reports as a default thumbnail folder both
    // count as having no custom photo.
    val isDefaultProjectPhoto = entity.data.imagePath.isEmpty() ||
            ThumbnailUtils.isDefaultThumbnailFolder(entity.data.imagePath)

    if (isDefaultProjectPhoto) {
        ComposeDefaultProjectBackground(entity = entity)
    } else {
        // A null resource id becomes 0, so colorResource is only called with a nonzero id and
        // everything else gets a transparent background.
        val colorRes = entity.data.imageBackgroundRes ?: 0
        val bgColor = if (colorRes != 0) {
            colorResource(id = colorRes)
        } else {
            Color.Transparent
        }

        ComposeProjectBackgroundWithImage(
            path = entity.data.imagePath,
            date = entity.data.date.toString(),
            backgroundColor = bgColor,
        )
    }
}

@Composable
private fun ComposeProjectBackgroundWithImage(
    path: String,
    date: String,
    backgroundColor: Color,
) {
    val context = LocalContext.current

    // The date acts as a cache-busting key so an updated thumbnail is reloaded
    val imageUri = remember(path, date) {
        Uri.Builder()
            .scheme("file")
            .path(path)
            .appendQueryParameter("refreshKey", date)
            .build()
    }

    // No placeholder is set, so the box's background color shows until the image has loaded.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(imageUri)
            .build()
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun ComposeDefaultProjectBackground(entity: UIProjectEntity) {
    val context = LocalContext.current
    // This color fills only the placeholder image's own area, not the whole box.
    val bgColor = Color(ContextCompat.getColor(context, R.color.project_background_color))

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A null or zero resource id leaves the box empty.
        val placeholderRes = entity.defaultImageRes?.takeIf { it != 0 }

        if (placeholderRes != null) {
            // FillBounds stretches the placeholder into the full width and fixed 152dp height, so
            // its aspect ratio is not kept.
            Image(
                painter = painterResource(id = placeholderRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .background(bgColor),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
