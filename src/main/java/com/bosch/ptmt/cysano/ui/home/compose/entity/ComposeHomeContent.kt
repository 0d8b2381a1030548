/*
 * Renders the home screen's main column from a HomeUiItem and the HomeViewModel's state flows. The
 * view model is passed as every interaction handler, so toolbar, banner and list callbacks all
 * route back to it. Collected flows recompose the column whenever they emit.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.banner.ComposeInfoBanner
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeSectionTitle
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.home.HomeUiItem
import com.bosch.ptmt.cysano.ui.home.HomeViewModel
import com.bosch.ptmt.cysano.ui.home.compose.banner.ComposePromotionManager
import com.bosch.ptmt.promotionkit.main.PromotionManager

@Composable
fun ComposeHomeContent(
	result: HomeUiItem,
	promotionManager: PromotionManager,
	vm: HomeViewModel
) {

	// Collected as Compose state, so a new emission recomposes this column.
	val entities by vm.getEntities().collectAsState()
	val scrollToItem by vm.scrollToItem.collectAsState()
	val shouldShowExpiryDialog by vm.shouldShowExpiryDialog.collectAsState()

	Column(
		modifier = Modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// The toolbar is left out entirely while the expiry-dialog flag is true.
		if (!shouldShowExpiryDialog) {
			ComposeMeonToolbar(
				viewModel = vm,
				endItemInteraction = vm,
				contextInteraction = vm,
				searchInteraction = vm,
				proInteraction = vm
			)
		}
		ComposePromotionManager(promotionManager, vm)
		ComposeInfoBanner(vm) {
			vm.dismissInfoBanner()
		}
		// A resource id of 0 means no header: takeIf turns 0 into null, so no section title is
		// drawn.
		result.entitiesHeaderRes.takeIf { it != 0 }?.let {
			ComposeSectionTitle(
				titleRes = it,
				modifier = Modifier.padding(
					start = 16.dp,
					top = 16.dp,
					end = 16.dp
				)
			)
		}
		// An empty entity list shows the empty-state view instead, and scrollToItem is not used.
		if (entities.isEmpty()) {
			ComposeEmptyList(result, vm, vm)
		} else {
			ComposeEntityList(
				result = result,
				entities = entities,
				scrollToItem = scrollToItem,
				interaction = vm,
				canvasEntityInteraction = vm,
				convertDialogInteraction = vm,
				bottomSheetDialogInteraction = vm,
				isTablet = vm.isTablet,
				viewModel = vm
			)
		}
	}
}
