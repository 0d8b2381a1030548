/*
 * Renders the home screen's trash card from one TrashCardData value and sends taps to
 * HomeInteraction.toTrash. The public composable builds the fixed frame, puts the thumbnail at the
 * top and lays a bottom-aligned column with the title and info row over it. Each private helper
 * reads only fields of that same data object and holds no state. A resource id of 0 means the
 * matching title or image is left out.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityModifiedDate
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityTitle
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.home.HomeInteraction
import com.bosch.ptmt.cysano.ui.home.TrashCardData

/**
 * Composable implementation of the Trash home screen entity.
 *
 * Displays a trash entry card with:
 * - A thumbnail image from [TrashCardData.imageRes]
 * - The entity title from [TrashCardData.titleRes]
 * - The last-modified date from [TrashCardData.modifiedDate]
 * - The entity count from [TrashCardData.entitiesCount]
 *   alongside the delete icon from [TrashCardData.deleteIconRes]
 *
 * Tapping anywhere on the card invokes [HomeInteraction.toTrash].
 *
 * The card occupies a fixed 163×220 dp frame.
 *
 * @param interaction Callback interface for navigation actions; must not be `null`.
 * @param data `TrashCardData` describing the trash content and associated metadata;
 *            must not be `null`.
 * @param modifier Optional [Modifier] applied to the root composable; defaults to
 *                 [Modifier].
 */
@Composable
fun ComposeTrashEntity(interaction: HomeInteraction, data: TrashCardData, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any constraints it sets apply before the
    // fixed 163×220 dp size request.
    Box(
        modifier = modifier
            .size(163.dp, 220.dp)
            .background(Color.White)
            .clickable { interaction.toTrash() }
    ) {
        // Filling the whole frame lets the column below align to the card's bottom edge while the
        // thumbnail stays at the top.
        Box(modifier = Modifier.fillMaxSize().align(Alignment.TopStart)) {
            ComposeTrashThumbnail( data)

            // Declared after the thumbnail, this column draws on top of it, and its white
            // background hides any part it overlaps. The 152 dp thumbnail and the 32 dp info row
            // leave 36 dp of the 220 dp frame for the title before they meet.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An id of 0 marks a missing title, so it is never passed to stringResource, and
                // the info row then sits alone at the bottom.
                if (data.titleRes != 0) {
                    ComposeEntityTitle(stringResource(data.titleRes), Color.Black)
                }

                ComposeTrashInfo(data)
            }
        }
    }
}

@Composable
private fun ComposeTrashThumbnail( data: TrashCardData) {

    // The themed background fills the full card width for 152 dp, even when no image is drawn.
    Box(
        modifier = Modifier
            .height(152.dp)
            .fillMaxWidth()
            .background(LocalBoschColorScheme.current.trash_entity_background),
        contentAlignment = Alignment.Center
    ) {
        // Thumbnail Image
        if (data.imageRes != 0) {
            // Image's default ContentScale.Fit scales the drawable to fit inside the narrow
            // 68.5×152 dp area while keeping its aspect ratio. A null description marks it as
            // decorative for accessibility services.
            Image(
                painter = painterResource(data.imageRes),
                contentDescription = null,
                modifier = Modifier
                    .width(68.5.dp)
                    .height(152.dp)
                    .background(LocalBoschColorScheme.current.trash_entity_background)
                    .align(Alignment.Center),
                alignment = Alignment.Center
            )
        }
    }

}

@Composable
private fun ComposeTrashInfo(data: TrashCardData) {
    // The 32 dp height minus the 8 dp bottom padding leaves 24 dp, which matches the icon row's
    // height. The side padding leaves 147 dp of the 163 dp width.
    Row(
        modifier = Modifier
            .height(32.dp)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // This is the row's only weighted child, so the date takes whatever width is left after
        // the count group is measured. The value 2f matters only as a ratio against other weighted
        // children.
        ComposeEntityModifiedDate(
            date = data.modifiedDate,
            color = Color.Black,
            parentModifier = Modifier.weight(2f)
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ComposeTrashEntitiesCountComponent(data)
        }
    }
}

@Composable
private fun ComposeTrashEntitiesCountComponent(data: TrashCardData) {
    // Without an icon the count is hidden too, and the date gets the whole row.
    if (data.deleteIconRes == 0) return

    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(data.deleteIconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.Black)
        )

        // The count is shown in its toString form, with no locale formatting or unit label.
        Text(
            text = data.entitiesCount.toString(),
            style = LocalBoschTypography.current.labelS,
            color = Color.Black,
            textAlign = TextAlign.Center,
        )
    }
}
