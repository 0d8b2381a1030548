/*
 * Renders a measurement group's details screen in Compose. When the view model's sectioned entity
 * map is empty, it shows a centered placeholder; otherwise it shows a lazy list where each section
 * has a sticky header followed by one row per measurement and per sub-measurement. The map comes
 * from vm.sectionEntities and is read as Compose state, so every new map recomposes the screen and
 * can switch between the two views. ComposeMeasurementRow draws the time and the optional more
 * button, and hands the left-hand value, name and icon to ComposeMeasurementDetails. Clicks go
 * back to the same view model through its MeasurementGroupDetailsInteraction side.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.UIMeasurementEntity
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsInteraction
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsUiItem
import com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsViewModel

@Composable
fun ComposeMeasurementGroupDetails(
    result: MeasurementGroupDetailsUiItem,
    vm: MeasurementGroupDetailsViewModel,
    modifier: Modifier
) {
    // The empty check reads the current value, so the screen switches to the placeholder as soon
    // as the last section disappears.
    val entities = vm.sectionEntities.collectAsState()
    if (entities.value.isEmpty())
        ComposeEmptyGroupDetails(result, modifier)
    else
        LazyColumn(
            modifier
                .background(Color.White)
        ) {
            // Sections appear in the map's iteration order, and each one adds exactly one sticky
            // header before its items.
            entities.value.entries.forEach { (header, groupEntities) ->
                stickyHeader {
                    ComposeGroupHeader(result, header)
                }

                // There is one lazy item per top-level entity, and its sub-measurements are drawn
                // inside that same item, so a parent and its children scroll and recycle together;
                // for example, a section with two entities, the first having three subs, gives two
                // items but five rows.
                items(groupEntities.size) { index ->
                    ComposeMeasurementRow((vm as MeasurementGroupDetailsInteraction), groupEntities[index])

                    groupEntities[index].subMeasurements.forEach {
                        // Sub-measurements use the same row composable and receive the same
                        // interaction, so their more button reports the sub entity itself.
                        ComposeMeasurementRow((vm as MeasurementGroupDetailsInteraction), it)
                    }
                }
            }
        }
}

@Composable
private fun ComposeGroupHeader(
    item: MeasurementGroupDetailsUiItem,
    title: String,
) {
    // No header is drawn without a background resource
    if (item.sectionHeaderBackgroundRes == 0)
        // Returning here leaves the sticky header slot with no content, so a zero background
        // resource hides every section title.
        return
    // The 48dp height minus 16dp top and 8dp bottom padding leaves 24dp for the single-line title
    // at the top-start corner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(id = item.sectionHeaderBackgroundRes))
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = title,
            color = Color.Black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalBoschTypography.current.labelMHeadline
        )
    }
}

@Composable
private fun ComposeMeasurementRow(
    interaction: MeasurementGroupDetailsInteraction,
    entity: UIMeasurementEntity,
) {
    // The 52dp indent is 16dp plus the parent's 24dp icon plus 12dp column padding, so a child's
    // content starts where its parent's text column begins, provided the parent has an icon.
    val startPadding = if (entity.isSubMeasurement) 52.dp else 16.dp

    // Padding comes before background here, so the white fill covers only the padded inner area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = startPadding, top = 12.dp, end = 12.dp, bottom = 12.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 lets the details take whatever width is left after the time and button row is
        // measured, so long values ellipsize instead of pushing the time off screen.
        ComposeMeasurementDetails(
            entity,
            Modifier.weight(1f)
        )
        Row(
            Modifier.padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            Alignment.Top
        ) {
            Text(
                text = entity.time,
                modifier = Modifier
                    .height(24.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = Color.Black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBoschTypography.current.labelM
            )

            // The more button is optional per entity, and rows without it give their freed width
            // to the weighted details.
            if (entity.shouldHaveMoreButton) {
                // The interaction source is remembered per row so clicks work with indication set
                // to null, which means the icon shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }

                Image(
                    painter = painterResource(id = entity.data.moreIconRes),
                    contentDescription = stringResource(R.string.more),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // The clicked entity, parent or sub, is passed as is, and the view
                            // model decides what the more action does.
                            interaction.onMeasurementMoreButtonClicked(entity)
                        },
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color.Black),
                )
            }
        }
    }
    // The divider sits outside the Row, so every parent row and every sub row is followed by its
    // own 1dp line within the lazy item.
    HorizontalDivider(
        thickness = 1.dp,
        color = LocalBoschColorScheme.current.project_default_image_background
    )
}

@Composable
private fun ComposeMeasurementDetails(entity: UIMeasurementEntity, modifier: Modifier) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            Modifier.align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A zero icon resource means no icon is drawn, and the text column then starts 24dp
            // further left.
            entity.data.iconRes.takeIf { it != 0 }?.let { iconRes ->
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color.Black),
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = entity.value,
                    modifier = Modifier
                        .height(24.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = Color.Black,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalBoschTypography.current.labelM
                )
                // The second line prefers the entity's own name. If that is empty, it uses the
                // default name resource, and if that id is also zero, it shows an empty string
                // that still takes up the 18dp line.
                Text(
                    text = entity.data.name.ifEmpty {
                        if (entity.defaultNameResId != 0)
                            stringResource(entity.defaultNameResId)
                        else
                            ""
                    },
                    modifier = Modifier
                        .height(18.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = Color.Black,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalBoschTypography.current.labelS
                )
            }
        }
    }
}

/**
 * Draws the placeholder for a group with no measurements, using the image and text resources held
 * by the ui item.
 */
@Composable
private fun ComposeEmptyGroupDetails(
    item: MeasurementGroupDetailsUiItem,
    modifier: Modifier
) {
    Box(
        modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The fixed 97dp height minus the 57dp image and 16dp spacing leaves 24dp for the text,
        // and the 212dp width limits that text to one ellipsized line.
        Column(
            modifier = Modifier
                .width(212.dp)
                .height(97.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is scaled with Fit into a 100 by 57dp box, so its aspect ratio is kept and
            // it may not fill the whole box.
            Image(
                painter = painterResource(id = item.emptyGroupImageResId),
                contentDescription = null,
                modifier = Modifier
                    .width(100.dp)
                    .height(57.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(id = item.emptyGroupTextResId),
                color = Color.Black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBoschTypography.current.labelM
            )
        }
    }
}
