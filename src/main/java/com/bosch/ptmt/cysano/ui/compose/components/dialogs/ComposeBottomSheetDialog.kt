/*
 * Shows a modal bottom sheet driven by two view-model flows: a show flag and the dialog data that
 * fills the sheet. The top composable collects both flows, opens or hides the sheet state when the
 * flag changes, and builds a title row, the item list and up to two optional buttons from the
 * current data. Every tap, whether on the cancel text, an item or a button, ends in the same
 * interaction callback with a string resource id, the sheet type and the entity. Dismissal goes
 * the other way: a swipe, an outside tap or the view model's dismiss-all event hides the sheet and
 * then asks the interaction to dismiss it.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.BottomSheetItem
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemIcon
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemText
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

/**
 * Nothing here resets the show flag. Closing only hides the sheet state and calls
 * dismissBottomSheetDialog, so whether the sheet is composed at all is decided wherever that flag
 * is written.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBottomSheetDialog(
    viewModel: BaseViewModel,
    interaction: BottomSheetDialogInteraction
) {

    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, show() goes straight to full expansion with no
    // half-height stop, and a downward swipe hides the sheet completely.
    val bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val systemUiController = rememberSystemUiController()
    // collectAsState recomposes on each emission of either flow. The data may be null, and in that
    // case the sheet still opens but holds only its outer padding.
    val shouldShowBottomSheetDialog by viewModel.shouldShowBottomSheetDialog.collectAsState()
    val bottomSheetDialogData by viewModel.bottomSheetDialogData.collectAsState()

    // When the flag is false, the ModalBottomSheet is not composed, so its content leaves the
    // screen along with it.
    if (shouldShowBottomSheetDialog) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // Hiding first lets the slide-out finish before the interaction is told. The
                    // type is read from the data at tap time and is null when no data is set.
                    bottomSheetState.hide()
                    interaction.dismissBottomSheetDialog(sheetType = bottomSheetDialogData?.sheetType)
                }
            },
            modifier = Modifier
                .fillMaxWidth(),
            sheetState = bottomSheetState,
            shape = RectangleShape,
            containerColor = Color.White
        ) {
            // The navigation-bar inset padding, plus 16 dp, keeps the last button above the system
            // navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .windowInsetsPadding(WindowInsets.navigationBars),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AdaptiveWidthView {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            bottomSheetDialogData?.let { dialogData ->
                                val cancelString = stringResource(id = dialogData.cancelResId)
                                // The label comes from cancelResId, but the title row's click
                                // always reports R.string.cancel, so a custom cancel label is
                                // still handled as cancel.
                                ComposeBottomSheetDialogTitle(
                                    title = dialogData.title,
                                    cancelTitle = cancelString,
                                    type = dialogData.sheetType,
                                    interaction = interaction
                                )
                                ComposeBottomSheetItems(
                                    dialogData = dialogData,
                                    interaction = interaction
                                )
                                if (dialogData.shouldShowProBtn) {
                                    // The value shown as the button text is also passed as the
                                    // click id, which is how the interaction tells this button
                                    // apart from list items.
                                    ComposePrimaryBoschButton(
                                        btnTitleRes = dialogData.btnUpgradeToProRes,
                                        onClick = remember(interaction, dialogData) {
                                            {
                                                interaction.onBottomSheetItemClicked(
                                                    dialogData.btnUpgradeToProRes,
                                                    dialogData.sheetType,
                                                    dialogData.entity
                                                )
                                            }
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                                // This button follows the same pattern as the one above. When both
                                // flags are true, the two buttons stack, each followed by 16 dp of
                                // space.
                                if (dialogData.shouldShowDoNotShowBtn) {
                                    ComposeSecondaryBoschButton(
                                        btnTitleRes = dialogData.btnDoNotShowThisAgainRes,
                                        onClick = remember(interaction, dialogData) {
                                            {
                                                interaction.onBottomSheetItemClicked(
                                                    dialogData.btnDoNotShowThisAgainRes,
                                                    dialogData.sheetType,
                                                    dialogData.entity
                                                )
                                            }
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Keyed on the flag, this effect restarts each time the flag flips. For true, it paints the
    // navigation bar white with dark icons to match the sheet and then shows the sheet. For false,
    // it hides the sheet.
    LaunchedEffect(shouldShowBottomSheetDialog) {
        scope.launch {
            if (shouldShowBottomSheetDialog) {
                systemUiController.setNavigationBarColor(
                    color = Color.White,
                    darkIcons = true
                )
                bottomSheetState.show()
            } else {
                bottomSheetState.hide()
            }
        }
    }

    // Keyed on Unit, this collector runs for as long as the composable stays composed and is never
    // restarted. Each dismiss-all event hides the sheet and then dismisses with a null type,
    // whereas a user dismissal passes the current sheet type.
    LaunchedEffect(Unit) {
        viewModel.dismissAllDrawersEvent.collect {
            bottomSheetState.hide()
            interaction.dismissBottomSheetDialog(null)
        }
    }
}

/**
 * Items are laid out in list order, and every item receives the sheet's type and entity rather
 * than its own.
 */
@Composable
private fun ComposeBottomSheetItems(
    dialogData: BottomSheetDialogData,
    interaction: BottomSheetDialogInteraction
) {
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        dialogData.items.forEach { bottomSheetItem ->
            ComposeBottomSheetItem(
                bottomSheetItem = bottomSheetItem,
                type = dialogData.sheetType,
                entity = dialogData.entity,
                interaction = interaction
            )
        }
    }
}

/**
 * A hidden item emits nothing, not even padding. A disabled item still renders normally, and only
 * its click handling changes.
 */
@Composable
private fun ComposeBottomSheetItem(
    bottomSheetItem: BottomSheetItem,
    type: BottomSheetType,
    entity: UIEntity?,
    interaction: BottomSheetDialogInteraction
) {

    if (bottomSheetItem.isItemVisible) {
        // Padding comes before clickable, so the 16 dp margin around the row is not part of the
        // tap area.
        val alignModifier = Modifier.padding(16.dp).fillMaxWidth()
        val interactionSource = remember { MutableInteractionSource() }
        // Setting indication to null removes the ripple, so a tap gives no visual feedback.
        val modifier = alignModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = remember(bottomSheetItem, entity, interaction, type) {
                {
                    // Example: an item with textRes rename_0 and isItemDisabled true, for an
                    // entity whose data reports isDemo(), gives isDemo true and the click is
                    // forwarded. The same item for a non-demo or null entity gives false, and the
                    // tap is ignored. Any other textRes is always false.
                    val isDemo = when (bottomSheetItem.textRes) {
                        R.string.make_copy, R.string.rename_0, R.string.action_moveToTrash -> {
                            // A null entity or null data falls back to false.
                            entity?.data?.isDemo ?: false
                        }

                        else -> false
                    }
                    // Disabled copy, rename and trash items still react for demo entities
                    if (!bottomSheetItem.isItemDisabled || isDemo) {
                        interaction.onBottomSheetItemClicked(
                            bottomSheetItem.textRes,
                            type,
                            entity
                        )
                    }
                }
            }
        )

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ComposeItemIcon(iconRes = bottomSheetItem.iconRes)
                ComposeItemText(
                    textRes = bottomSheetItem.textRes,
                    textResAddOn = bottomSheetItem.textResAddOn,
                    textResColor = bottomSheetItem.textResColor
                )
            }
        }
    }
}

/**
 * Shows the title on the left and the tappable cancel text on the right, aligned on their text
 * baselines even though their styles differ.
 */
@Composable
private fun ComposeBottomSheetDialogTitle(
    title: String,
    cancelTitle: String,
    type: BottomSheetType,
    interaction: BottomSheetDialogInteraction
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight with fill set to false lets a long title take only the width left over beside the
        // cancel text without stretching a short title. SpaceBetween then pushes the cancel text
        // to the end.
        ComposeTitle(
            title = title,
            parentModifier = Modifier
                .alignByBaseline()
                .weight(1f, fill = false)
        )
        Text(
            text = cancelTitle,
            modifier = Modifier
                .alignByBaseline()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(interaction, type) {
                        {
                            // Cancel carries no entity, so the interaction receives null here even
                            // when the sheet was opened for an entity.
                            interaction.onBottomSheetItemClicked(
                                R.string.cancel,
                                type,
                                null
                            )
                        }
                    }
                ),
            color = Color.Black,
            style = LocalBoschTypography.current.labelM,
            textAlign = TextAlign.End,
        )
    }
}
