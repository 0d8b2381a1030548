/*
 * Renders the home screen's empty state: a vertically scrollable column holding a fixed-height
 * block with an optional placeholder image and a "tap to create" prompt, followed by a trash
 * section. The trash section's visibility is driven by the view model's trash card state,
 * collected as Compose state, while its title and card content come from the passed HomeUiItem.
 * Callbacks from the trash card go to the given HomeInteraction.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeSectionTitle
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.home.HomeInteraction
import com.bosch.ptmt.cysano.ui.home.HomeUiItem
import com.bosch.ptmt.cysano.ui.home.HomeViewModel

@Composable
fun ComposeEmptyList(
    result: HomeUiItem,
    interaction: HomeInteraction,
    viewModel: HomeViewModel
) {
    // The remembered scroll state keeps its position across recompositions, and vertical scrolling
    // keeps the trash section reachable below the fixed 233dp block on short screens.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Order matters: the placeholder block sits above the trash section.
        ComposeNoEntityComponent(result)

        ComposeTrashComponent(
            item = result,
            interaction = interaction,
            viewModel = viewModel,
        )
    }
}

@Composable
private fun ComposeTrashComponent(
    item: HomeUiItem,
    interaction: HomeInteraction,
    viewModel: HomeViewModel,
) {
    // collectAsState subscribes to the flow, so this recomposes when trash data changes; a null
    // value or a count of zero or less returns early and emits neither title nor card.
    val trashCardData = viewModel.trashCardData.collectAsState().value
    if (trashCardData == null || trashCardData.entitiesCount <= 0) return

    ComposeSectionTitle(
        item.trashHeaderRes,
        Modifier
            .padding(start = 16.dp),
    )

    // The card itself is fed from item.trashCardData, not the collected value checked above.
    ComposeTrashEntity(
        interaction,
        item.trashCardData,
        Modifier
            .padding(start = 16.dp, top = 16.dp, bottom = 100.dp),
    )
}

@Composable
private fun ComposeNoEntityComponent(item: HomeUiItem) {
    // The Box is fixed at 233dp and the inner column's 56dp vertical padding leaves 233 - 112 =
    // 121dp for the image and text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(233.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 81.5.dp, vertical = 56.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A resource id of 0 is treated as "none", so the image is skipped rather than passed
            // to painterResource.
            item.noEntityImageRes.takeIf { it != 0 }?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .width(100.dp)
                        .height(73.dp)
                        .padding(bottom = 16.dp),
                )
            }

            item.tapToCreateRes.takeIf { it != 0 }?.let {
                // "+" is supplied as the format argument, filling the string resource's
                // placeholder with a plus sign.
                Text(
                    text = stringResource(id = it, "+"),
                    textAlign = TextAlign.Center,
                    color = Color.Black,
                    style = LocalBoschTypography.current.labelM
                )
            }
        }
    }
}
