/*
 * Draws a full-width white toolbar whose content comes entirely from the view model's toolbar and
 * bottom-sheet state flows. It lays out a 48dp row with optional start text or icon, a
 * subscription badge, an ellipsized title and trailing sync-error, share, context and end icons,
 * then an optional search row and a thin image strip. Each optional element is a private
 * composable that returns early when its resource id is 0, so the caller turns parts on or off
 * through ids in the toolbar data. Taps go to nullable interaction interfaces. The context icon
 * also keeps its own tooltip state, which closes when the view model emits its dismiss event.
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarContextInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarProInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarSearchInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarShareItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarSyncStatusInteraction
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeBottomSheetTooltip
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeMeonTooltip
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import kotlinx.coroutines.flow.Flow

/**
 * Both flows are collected here, so any new toolbar or sheet data recomposes the whole bar. While
 * meonToolbarData is null, the Surface still draws its shadow but has no content. isTablet is only
 * passed through to the context item, where it decides whether a tap also opens the tooltip menu.
 */
@Composable
fun ComposeMeonToolbar(
    viewModel: BaseViewModel,
    startItemInteraction: MeonToolbarStartItemInteraction? = null,
    endItemInteraction: MeonToolbarEndItemInteraction? = null,
    contextInteraction: MeonToolbarContextInteraction? = null,
    searchInteraction: MeonToolbarSearchInteraction? = null,
    proInteraction: MeonToolbarProInteraction? = null,
    syncStatusInteraction: MeonToolbarSyncStatusInteraction? = null,
    shareItemInteraction: MeonToolbarShareItemInteraction? = null,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction? = null,
    isTablet: Boolean = false,
) {
    val meonToolbarData by viewModel.meonToolbarData.collectAsState()
    // Passed down as sheetData; if it is null when the tooltip opens, the tooltip shows no
    // contents.
    val bottomSheetDialogData by viewModel.bottomSheetDialogData.collectAsState()
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp)
            .background(Color.White),
    ) {
        // Nothing below is composed until the view model has published toolbar data.
        meonToolbarData?.let { toolbarData ->
            val toolbarStartStartPadding = if (toolbarData.startIconRes == 0) {
                16.dp
            } else {
                0.dp
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
            ) {
                // Fixed 48dp height; the start padding depends on the start icon, and the end
                // padding is always 16dp.
                Row(
                    modifier = Modifier
                        .padding(
                            start = toolbarStartStartPadding,
                            end = 16.dp,
                        )
                        .height(48.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Start text is drawn before the start icon. Both are optional and both call
                    // onStartItemTap, so setting both ids gives two tap targets for the same
                    // action.
                    ComposeStartItemText(
                        startItemTextRes = toolbarData.startIconTextRes,
                        startItemInteraction = startItemInteraction,
                    )

                    ComposeStartItemIcon(
                        startIconRes = toolbarData.startIconRes,
                        startItemInteraction = startItemInteraction,
                    )

                    // The badge sits between the start items and the title, and adds its own
                    // trailing 16dp spacer when shown.
                    ComposeSubscriptionBadge(
                        labelRes = toolbarData.labelRes,
                        labelBackgroundRes = toolbarData.labelBackgroundRes,
                        rocketImageRes = toolbarData.rocketIconRes,
                        proInteraction = proInteraction,
                    )

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // weight(1f) gives the title whatever width is left after the trailing
                        // icon row is measured, so a long title ellipsizes instead of pushing the
                        // icons out.
                        ComposeTitle(
                            title = toolbarData.title,
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                        )

                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The error icon needs both this flag and a non-zero
                            // errorStatusIconRes.
                            if (toolbarData.shouldShowErrorStatus) {
                                ComposeSyncErrorStatusForEntity(
                                    errorStatusIconRes = toolbarData.errorStatusIconRes,
                                    syncStatusInteraction = syncStatusInteraction,
                                )
                            }
                            // Share needs both the flag and a non-null interaction. Without an
                            // interaction the button is not drawn at all, whereas the other items
                            // still show with a tap that does nothing.
                            if (toolbarData.shouldShowShareBtn) {
                                shareItemInteraction?.let {
                                    ComposeShareButton(
                                        shareItemInteraction = it,
                                    )
                                }
                            }

                            // Receives the dismiss flow so the tablet tooltip closes whenever the
                            // view model emits dismissAllDrawersEvent.
                            ComposeContextItem(
                                contextIconRes = toolbarData.contextIconRes,
                                contextInteraction = contextInteraction,
                                isTablet = isTablet,
                                sheetData = bottomSheetDialogData,
                                bottomSheetDialogInteraction = bottomSheetDialogInteraction,
                                dismissEvent = viewModel.dismissAllDrawersEvent,
                            )

                            // The end icon is always tinted black, whatever colors the drawable
                            // has.
                            ComposeEndItem(
                                endIconRes = toolbarData.endIconRes,
                                endItemInteraction = endItemInteraction,
                            )
                        }
                    }
                }

                // Leaving search mode removes ComposeSearch from composition. Its typed text is
                // discarded, and re-entering starts empty with focus requested again.
                if (toolbarData.isSearch) {
                    ComposeSearchSection(
                        startPadding = toolbarStartStartPadding,
                        searchHintRes = toolbarData.searchHintRes,
                        searchInteraction = searchInteraction,
                    )
                }

                // Drawn last so the thin image strip sits along the bottom edge of the toolbar; id
                // 0 skips it.
                ComposeBoschMasterBrand(toolbarData.boschMasterBrandRes)
            }
        }
    }
}

/**
 * Icon with 16dp end padding whose tap goes to onSyncStatusTap with no ripple, since indication is
 * null.
 */
@Composable
private fun ComposeSyncErrorStatusForEntity(
    errorStatusIconRes: Int,
    syncStatusInteraction: MeonToolbarSyncStatusInteraction?,
) {
    if (errorStatusIconRes == 0) return
    // The click lambda is remembered per interaction instance, so it is only recreated when a
    // different interaction object is passed in.
    Image(
        painter = painterResource(errorStatusIconRes),
        contentDescription = stringResource(R.string.sync_status),
        modifier = Modifier
            .padding(end = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(syncStatusInteraction) {
                    { syncStatusInteraction?.onSyncStatusTap() }
                },
            ),
    )
}

/**
 * Returns before the string lookup when the id is 0, so no resource is resolved for an absent
 * label.
 */
@Composable
private fun ComposeStartItemText(
    startItemTextRes: Int,
    startItemInteraction: MeonToolbarStartItemInteraction?,
) {
    if (startItemTextRes == 0) return
    val text = stringResource(id = startItemTextRes)
    val textStyle = LocalBoschTypography.current.labelM
    // Plain label with no ripple, sharing its tap handler with the start icon.
    Text(
        modifier = Modifier
            .padding(end = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(startItemInteraction) {
                    { startItemInteraction?.onStartItemTap() }
                },
            ),
        text = text,
        color = Color.Black,
        style = textStyle,
    )
}

/**
 * Uses a fixed drawable rather than an id from the toolbar data. It takes a non-null interaction
 * because the caller only composes it when one exists.
 */
@Composable
private fun ComposeShareButton(
    shareItemInteraction: MeonToolbarShareItemInteraction,
) {
    Image(
        painter = painterResource(R.drawable.ic_share_toolbar),
        contentDescription = stringResource(R.string.share),
        modifier = Modifier
            .padding(end = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(shareItemInteraction) {
                    { shareItemInteraction.onShareItemTap() }
                },
            ),
    )
}

/**
 * No padding of its own; because the row's start padding is 0dp whenever this icon exists, the
 * icon begins at the toolbar edge.
 */
@Composable
private fun ComposeStartItemIcon(
    startIconRes: Int,
    startItemInteraction: MeonToolbarStartItemInteraction?,
) {
    if (startIconRes == 0) return
    Image(
        painter = painterResource(startIconRes),
        contentDescription = iconDescription(startIconRes),
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember(startItemInteraction) {
                { startItemInteraction?.onStartItemTap() }
            },
        ),
    )
}

/**
 * Pill-shaped label. Both the text id and the background color id must be non-zero, otherwise
 * nothing is drawn, including the trailing spacer.
 */
@Composable
private fun ComposeSubscriptionBadge(
    @StringRes labelRes: Int,
    @ColorRes labelBackgroundRes: Int,
    rocketImageRes: Int,
    proInteraction: MeonToolbarProInteraction?,
) {
    if (labelRes == 0 || labelBackgroundRes == 0) return
    // Unlike most toolbar items, this clickable keeps the default tap indication, so taps show a
    // ripple.
    Row(
        modifier = Modifier
            .background(
                color = colorResource(labelBackgroundRes),
                shape = RoundedCornerShape(35.dp),
            )
            .clickable(
                onClick = remember(proInteraction) {
                    { proInteraction?.onProLabelTap() }
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The rocket image appears only for the upgrade label; other labels show text alone.
        // rocketImageRes is not checked for 0 here, so it must name a real drawable whenever the
        // upgrade label is set.
        if (labelRes == R.string.upgrade_0) {
            Image(
                painter = painterResource(id = rocketImageRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 10.dp),
            )
        }

        // Single line with 10dp horizontal padding. With the rocket shown, the image gets 10dp
        // before it and the text another 10dp before its first letter.
        Text(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 6.dp),
            text = stringResource(id = labelRes),
            color = Color.White,
            style = LocalBoschTypography.current.labelSHeadline,
            maxLines = 1,
        )
    }

    // Padding on an empty Spacer makes it 16dp wide, which separates the badge from the title.
    Spacer(modifier = Modifier.padding(end = 16.dp))
}

/**
 * Single line with ellipsis. The caller supplies weight and vertical alignment through modifier,
 * and the 8dp end padding keeps the title off the trailing icons.
 */
@Composable
private fun ComposeTitle(title: String, modifier: Modifier) {
    Text(
        modifier = modifier
            .padding(end = 8.dp),
        text = title,
        color = Color.Black,
        style = LocalBoschTypography.current.labelMHeadline,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Fills the toolbar width at 6dp height with FillBounds, so the drawable is stretched to that
 * strip whatever its own proportions.
 */
@Composable
private fun ComposeBoschMasterBrand(boschMasterBrandRes: Int) {
    if (boschMasterBrandRes == 0) return
    Image(
        painter = painterResource(boschMasterBrandRes),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(6.dp),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Context icon that always calls onContextItemTap and, on tablets, also opens an anchored tooltip
 * listing the bottom-sheet entries. On phones, only the interaction callback runs.
 */
@Composable
private fun ComposeContextItem(
    @DrawableRes contextIconRes: Int,
    contextInteraction: MeonToolbarContextInteraction?,
    isTablet: Boolean = false,
    sheetData: BottomSheetDialogData? = null,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction? = null,
    dismissEvent: Flow<Unit>? = null,
) {
    // Because this return comes before the remembered state, switching the id to 0 and back drops
    // that state, and the tooltip starts again as hidden.
    if (contextIconRes == 0) return

    // Local to this call: whether the tooltip is open, plus the icon's window position and size
    // that the tooltip uses as its anchor.
    var isMeonTooltipVisibleContents by remember { mutableStateOf(false) }
    var meonAnchorPosition by remember { mutableStateOf(Offset.Zero) }
    var meonIconSize by remember { mutableStateOf(IntSize.Zero) }

    // Keyed on Unit, so it starts once when the icon enters composition and keeps collecting until
    // it leaves; each emission hides the tooltip. A null flow makes the effect finish at once.
    LaunchedEffect(Unit) {
        dismissEvent
            ?.collect { isMeonTooltipVisibleContents = false }
    }

    Image(
        painter = painterResource(contextIconRes),
        contentDescription = iconDescription(contextIconRes),
        modifier = Modifier
            .padding(end = 16.dp)
            .clickable(
                onClick = remember(contextInteraction, isTablet) {
                    {
                        // The callback runs first on every device; only the tablet branch changes
                        // local state.
                        contextInteraction?.onContextItemTap()
                        // The tooltip menu is only opened on tablets
                        if (isTablet) {
                            isMeonTooltipVisibleContents = true
                        }
                    }
                },
            )
            .onGloballyPositioned { coordinates ->
                meonAnchorPosition = coordinates.positionInWindow()
                // Position is taken in window coordinates on every layout pass, so the anchor
                // follows the icon if the toolbar moves.
                meonIconSize = coordinates.size
            },
    )

    // Composed only while visible. It closes on an outside dismiss, an item click or a dismiss
    // event.
    if (isMeonTooltipVisibleContents) {
        // Placed as a context menu: this branch is reachable only after a tablet tap set the
        // visibility.
        ComposeMeonTooltip(
            anchorOffset = meonAnchorPosition,
            anchorSize = meonIconSize,
            content = {
                sheetData?.let {
                    // An item click forwards the row position, the sheet's type and the clicked
                    // entity, then closes the tooltip.
                    ComposeBottomSheetTooltip(
                        bottomSheetDialogData = it,
                        onClick = remember(bottomSheetDialogInteraction, sheetData) {
                            { listItemPosition, clickedEntity ->
                                bottomSheetDialogInteraction?.onBottomSheetItemClicked(
                                    listItemPosition = listItemPosition,
                                    sheetType = sheetData.sheetType,
                                    clickedEntity = clickedEntity,
                                )
                                // Closing happens even when bottomSheetDialogInteraction is null.
                                isMeonTooltipVisibleContents = false
                            }
                        },
                    )
                }
            },
            onDismiss = { isMeonTooltipVisibleContents = false },
            isContextMenuTooltip = true,
        )
    }
}

/**
 * End icon with the default tap indication; id 0 hides it.
 */
@Composable
private fun ComposeEndItem(
    @DrawableRes endIconRes: Int,
    endItemInteraction: MeonToolbarEndItemInteraction?,
) {
    if (endIconRes == 0) return
    Image(
        painter = painterResource(endIconRes),
        contentDescription = iconDescription(endIconRes),
        modifier = Modifier.clickable(
            onClick = remember(endItemInteraction) {
                { endItemInteraction?.onEndItemTap() }
            },
        ),
        colorFilter = ColorFilter.tint(Color.Black),
    )
}

/** The word an icon of the toolbar shows for what its tap does (its content description). */
@Composable
private fun iconDescription(@DrawableRes iconRes: Int): String? = when (iconRes) {
    R.drawable.ic_menu -> stringResource(R.string.menu)
    R.drawable.ic_search -> stringResource(R.string.search)
    R.drawable.ic_more -> stringResource(R.string.more)
    R.drawable.toolbar_back_button -> stringResource(R.string.back)
    else -> null
}

/**
 * Search field and cancel label in one row, padded 8dp above and below. Its start padding matches
 * the toolbar row above.
 */
@Composable
private fun ComposeSearchSection(
    startPadding: Dp,
    @StringRes searchHintRes: Int,
    searchInteraction: MeonToolbarSearchInteraction?,
) {
    Row(
        modifier = Modifier
            .padding(
                start = startPadding,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field all the width the cancel label does not need.
        ComposeSearch(
            searchHintRes = searchHintRes,
            searchInteraction = searchInteraction,
            modifier = Modifier.weight(1f),
        )

        val cancelButtonText = stringResource(id = R.string.cancel)
        val cancelButtonTextStyle = LocalBoschTypography.current.labelM
        // Cancel only calls closeSearchTap. The field's text is not reset here; it is discarded
        // only when the search row leaves composition.
        Text(
            modifier = Modifier
                .padding(start = 16.dp)
                .clickable(
                    onClick = remember(searchInteraction) {
                        { searchInteraction?.closeSearchTap() }
                    },
                ),
            text = cancelButtonText,
            textAlign = TextAlign.End,
            style = cancelButtonTextStyle,
        )
    }
}

/**
 * Query field that reports each text change to filterEntities and shows the keyboard while it is
 * focused.
 */
@Composable
private fun ComposeSearch(
    @StringRes searchHintRes: Int,
    searchInteraction: MeonToolbarSearchInteraction?,
    modifier: Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Held as TextFieldValue so the cursor and selection survive recomposition; it starts empty
    // with the cursor at 0.
    var text by remember { mutableStateOf(TextFieldValue("", selection = TextRange(0))) }
    val focusRequester = remember { FocusRequester() }
    val textStyle = LocalBoschTypography.current.labelM

    TextField(
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    keyboardController?.show()
                } else {
                    keyboardController?.hide()
                }
            },
        value = text,
        onValueChange = remember(searchInteraction) {
            {
                val textChanged = it.text != text.text
                text = it
                if (textChanged) {
                    searchInteraction?.filterEntities(it.text)
                }
            }
        },
        textStyle = textStyle,
        label = null,
        placeholder = {
            Text(
                stringResource(searchHintRes),
                style = LocalBoschTypography.current.labelM.copy(
                    color = Color.Gray,
                ),

            )
        },
        singleLine = true,
        shape = RectangleShape,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(R.color.black),
            unfocusedTextColor = colorResource(R.color.black),
            focusedContainerColor = colorResource(R.color.boschBlue90),
            unfocusedContainerColor = LocalBoschColorScheme.current.g_gray_90,
            cursorColor = colorResource(R.color.black),
            focusedIndicatorColor = colorResource(R.color.black),
            unfocusedIndicatorColor = colorResource(R.color.black),
        ),
    )

    // Runs once on entering composition, focusing the field and showing the keyboard so the cursor
    // is in the field as soon as search opens. The focus listener above then keeps the keyboard in
    // step with focus.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
