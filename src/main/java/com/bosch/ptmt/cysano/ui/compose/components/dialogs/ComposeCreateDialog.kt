/*
 * Shows a full-width bottom sheet of create options, driven by two view model flows: a show flag
 * and the dialog data. The flag decides whether the sheet is in composition at all and, through an
 * effect, slides it in or out. The data supplies a title and cancel header plus a grid of icon and
 * label tiles. Tapping a tile routes by its text resource to whichever optional interaction
 * callback matches. Every dismissal path ends in CreateDialogInteraction.dismissCreateDialog, and
 * a view model event can close the sheet from outside.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ModalBottomSheet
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.qualtrics.ContextualSurveyManager
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.CreateDialogData
import com.bosch.ptmt.cysano.ui.base.CreateDialogItem
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateCanvasInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateProjectInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.CreateWorkspaceItemInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

/**
 * Only dialogInteraction is required; any of the three create interactions may be null, and taps
 * on tiles that need a missing one do nothing.
 */
@Composable
fun ComposeCreateDialog(
    viewModel: BaseViewModel,
    dialogInteraction: CreateDialogInteraction,
    createProjectInteraction: CreateProjectInteraction? = null,
    createCanvasInteraction: CreateCanvasInteraction? = null,
    createWorkspaceItemInteraction: CreateWorkspaceItemInteraction? = null,
) {
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, show() opens straight to full height with no half-expanded
    // stop.
    val createDialogDataState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val systemUiController = rememberSystemUiController()

    // Both flows are collected as state, so each new value recomposes this function and re-keys
    // the effect below.
    val shouldShow by viewModel.shouldShowCreateDialog.collectAsState()
    val createDialogData by viewModel.createDialogData.collectAsState()

    // When the flag is false the sheet is not composed at all, so the hide() in the effect then
    // acts on a sheet that is no longer on screen.
    if (shouldShow) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // hide() suspends until the slide-out animation ends, so the interaction is
                    // only told to dismiss after the sheet has left the screen.
                    createDialogDataState.hide()
                    dialogInteraction.dismissCreateDialog()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            sheetState = createDialogDataState,
            shape = RectangleShape,
            containerColor = Color.White,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AdaptiveWidthView {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        // While the data is null the sheet opens with an empty column, because the
                        // header and the grid both need it.
                        createDialogData?.let {
                            ComposeSortHeaderSection(
                                titleRes = it.titleRes,
                                cancelRes = it.cancelRes,
                                dialogInteraction = dialogInteraction,
                            )
                            ComposeCreateDialogItems(
                                it,
                                createProjectInteraction,
                                createCanvasInteraction,
                                createWorkspaceItemInteraction,
                            )
                        }
                    }
                }
            }
        }
    }

    // Keyed on the flag, so the effect runs again each time the flag flips: true shows the sheet
    // and false hides it.
    LaunchedEffect(shouldShow) {
        // The animation runs in the remembered scope, not the effect's own scope, so it keeps
        // going even if a new flag value restarts the effect.
        scope.launch {
            if (shouldShow) {
                // The navigation bar is set to white with dark icons to match the sheet's white
                // container; the hide branch leaves it as it is.
                systemUiController.setNavigationBarColor(Color.White, darkIcons = true)
                createDialogDataState.show()
            } else {
                createDialogDataState.hide()
            }
        }
    }

    // Keyed on Unit, so it collects for as long as this composable stays composed; each event
    // hides the sheet, then dismisses it, like a user dismissal.
    LaunchedEffect(Unit) {
        viewModel.dismissAllDrawersEvent.collect {
            createDialogDataState.hide()
            dialogInteraction.dismissCreateDialog()
        }
    }
}

@Composable
private fun ComposeCreateDialogItems(
    createDialogData: CreateDialogData,
    createProjectInteraction: CreateProjectInteraction?,
    createCanvasInteraction: CreateCanvasInteraction?,
    createWorkspaceItemInteraction: CreateWorkspaceItemInteraction?,
) {
    // The items are copied into a list so the grid can read them by index.
    val items = createDialogData.items.toList()
    // Up to three items share a single row, so 1 item gives 1 column and 3 give 3, while 4 give a
    // 2×2 grid and 5 give 2 columns over 3 rows. The list must not be empty, since GridCells.Fixed
    // needs a positive count.
    val columns = if (items.size <= 3) items.size else 2

    // One or two items get 64dp of side padding, which narrows their cells; three or more get
    // 16dp.
    val horizontalPadding = if (items.size < 3) 64.dp else 16.dp

    // Past 400dp of height the grid scrolls instead of growing the sheet.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .padding(start = horizontalPadding, end = horizontalPadding)
            .heightIn(max = 400.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        items(
            count = items.size
        ) {
            ComposeDialogItem(
                createProjectInteraction,
                createCanvasInteraction,
                createWorkspaceItemInteraction,
                items[it],
                Modifier
            )
        }
    }
}

@Composable
private fun ComposeDialogItem(
    createProjectInteraction: CreateProjectInteraction?,
    createCanvasInteraction: CreateCanvasInteraction?,
    createWorkspaceItemInteraction: CreateWorkspaceItemInteraction?,
    item: CreateDialogItem,
    modifier: Modifier
) {
    // The interaction source is remembered so it survives recomposition; with indication set to
    // null, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    when (item.textRes) {
                        // The branch is chosen by the item's text resource, so a text resource
                        // that matches none of these cases makes the tile do nothing.
                        R.string.project -> {
                            createProjectInteraction?.createProject()
                            // The survey trigger runs after the create call even when the project
                            // interaction is null.
                            ContextualSurveyManager.trigger(
                                ContextualSurveyManager.Feature.PROJECT,
                                ContextualSurveyManager.EntryPoint.Create
                            )
                        }
                        R.string.workspace -> {
                            createCanvasInteraction?.createCanvas()
                            ContextualSurveyManager.trigger(
                                ContextualSurveyManager.Feature.WORKSPACE,
                                ContextualSurveyManager.EntryPoint.Create
                            )
                        }

                        // Sketch, note and photo tiles only call the workspace item interaction
                        // and trigger no survey.
                        R.string.create_sketch -> createWorkspaceItemInteraction?.createSketch()
                        R.string.note_0 -> createWorkspaceItemInteraction?.createNote()
                        R.string.photo -> createWorkspaceItemInteraction?.createSolneZa()
                    }
                },
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ComposeItemIcon(item.iconRes)
        ComposeItemText(item.textRes)
    }
}

@Composable
private fun ComposeItemIcon(iconRes: Int) {
    // A resource ID of 0 means no icon; it is skipped because painterResource cannot load ID 0.
    if (iconRes != 0) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
    }
}

@Composable
private fun ComposeItemText(textRes: Int) {
    if (textRes != 0) {
        Text(
            text = stringResource(textRes),
            modifier = Modifier.offset(y = -8.dp),
            color = colorResource(R.color.boschBlue50),
            textAlign = TextAlign.Center,
            style = LocalBoschTypography.current.labelM,
        )
    }
}

@Composable
private fun ComposeSortHeaderSection(
    titleRes: Int,
    cancelRes: Int,
    dialogInteraction: CreateDialogInteraction,
) {
    // The whole header is left out unless both the title and the cancel resource are set.
    if (titleRes == 0 || cancelRes == 0) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.alignByBaseline(),
            color = Color.Black,
            style = LocalBoschTypography.current.labelLHeadline,
            textAlign = TextAlign.Start,
        )
        // Like the tiles, the cancel label shows no ripple when tapped.
        val cancelInteractionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(cancelRes),
            modifier = Modifier
                .alignByBaseline()
                .clickable(
                    interactionSource = cancelInteractionSource,
                    indication = null,
                    onClick = { dialogInteraction.dismissCreateDialog() },
                ),
            color = Color.Black,
            style = LocalBoschTypography.current.labelM,
            textAlign = TextAlign.End,
        )
    }
}
