/*
 * Renders measurement groups as a white, lazily built list split into sections. The view model's
 * sectionEntities flow is collected as state, and each entry becomes a sticky header titled by its
 * key, followed by one row per entity in its value list. The passed vm also serves as the
 * MeasurementGroupsInteraction, so a row tap goes straight back to it through onGroupClicked.
 * MeasurementGroupsUiItem supplies the drawable and colour resources for headers and arrows.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.UIMeasurementGroupEntity
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsInteraction
import com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsUiItem
import com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsViewModel

@Composable
fun ComposeMeasurementGroups(result: MeasurementGroupsUiItem, vm: MeasurementGroupsViewModel, modifier: Modifier) {
    // Each new emission of sectionEntities recomposes the list; the sections are shown in the
    // entry order the state yields.
    val sections by vm.sectionEntities.collectAsState()

    LazyColumn(modifier = modifier.background(Color.White)) {
        // Headers and rows are added in a single pass, so each header pins above exactly the rows
        // of its own section.
        sections.forEach { section ->
            stickyHeader {
                ComposeGroupHeader(result, section.key)
            }
            // Rows are addressed only by index with no key, so they are identified by position
            // within the section.
            items(count = section.value.size) { index: Int ->
                ComposeGroupRow(result, vm, section.value[index])
            }
        }
    }
}

@Composable
private fun ComposeGroupHeader(item: MeasurementGroupsUiItem, title: String) {
    // A resource id of 0 means no header background is configured; the header then emits nothing,
    // and the section's rows follow the previous section without a title.
    if (item.sectionHeaderBackgroundRes == 0)
        return

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(id = item.sectionHeaderBackgroundRes))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            style = LocalBoschTypography.current.labelMHeadline,
            color = Color.Black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun ComposeGroupRow(
    item: MeasurementGroupsUiItem,
    interaction: MeasurementGroupsInteraction,
    entity: UIMeasurementGroupEntity
) {
    // The row is 64dp tall when a subtitle exists and 46dp otherwise, leaving room for the title
    // row, the optional subtitle line and the divider.
    val height = if (entity.dateTimeRangeSubtitle != null) 64 else 46
    // Remembered so the same interaction source survives recomposition; together with the null
    // indication, taps show no ripple.
    val source = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .background(Color.White)
            .clickable(
                interactionSource = source,
                indication = null
            ) {
                // The whole row is the tap target, not only the title or the arrow.
                interaction.onGroupClicked(entity)
            },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 11.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives the title all width left after the arrow, so the 24dp arrow is never
            // pushed off the row.
            ComposeGroupTitle(entity, Modifier.weight(1f))
            ComposeRightArrow(item)
        }

        entity.dateTimeRangeSubtitle?.let {
            ComposeDateTimeRangeGroupSubtitle(it)
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = LocalBoschColorScheme.current.project_default_image_background
        )
    }
}

@Composable
private fun ComposeGroupTitle(entity: UIMeasurementGroupEntity, modifier: Modifier) {
    Row(
        modifier = modifier
            .padding(end = 15.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight with fill = false lets a long name shrink and ellipsize while the count stays
        // visible; a name "Kitchen" with 3 references reads "Kitchen (3)", with 6dp between the
        // two texts.
        Text(
            text = entity.data.name,
            modifier = Modifier.weight(1f, fill = false),
            style = LocalBoschTypography.current.labelM,
            color = Color.Black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Text(
            text = "(${entity.references.size})",
            style = LocalBoschTypography.current.labelM,
            color = Color.Black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun ComposeDateTimeRangeGroupSubtitle(subtitle: String) {
    Text(
        text = subtitle,
        modifier = Modifier.padding(start = 16.dp, bottom = 11.dp),
        style = LocalBoschTypography.current.labelS,
        color = Color.Black,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun ComposeRightArrow(item: MeasurementGroupsUiItem) {
    // Drawn as decoration with no content description and always tinted black; the 6dp vertical
    // padding inside the 24dp box leaves a 12dp-tall drawing area.
    Image(
        painter = painterResource(item.groupRowRightArrowRes),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .padding(vertical = 6.dp),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(Color.Black)
    )
}
