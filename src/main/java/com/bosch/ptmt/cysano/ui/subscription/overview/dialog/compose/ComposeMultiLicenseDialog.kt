/*
 * Shows a modal bottom sheet that lets the user pick a licence amount from the view model's
 * multi-licence dialog data, with price details and action buttons. ComposeMultiLicenseBottomSheet
 * collects that data, works out which option is current and which is selected, and passes both
 * down through the content composables. Taps on an amount go back to the interaction via
 * onMultiLicenseOptionSelected, and the buttons hand the chosen option to
 * toMultiLicenseConfirmation. When any option is marked as the current subscription, the sheet
 * works in edit mode, which changes the colours, the info text and the main button.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview.dialog.compose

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.ComposeDisabledPrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.subscription.overview.MultiLicenceDialog
import com.bosch.ptmt.cysano.ui.subscription.overview.MultiLicenceOption
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionViewModel
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

@Composable
fun ComposeMultiLicenseBottomSheet(
    interaction: SubscriptionInteraction, subscriptionViewModel: SubscriptionViewModel, padding: Int
) {
    val coroutineScope = rememberCoroutineScope()
    val data = subscriptionViewModel.multiLicenseDialogData.collectAsState().value
    // The current option is the first one flagged as the current subscription. It is null when
    // data is null or when no option carries the flag.
    val currentOption = data?.options?.firstOrNull { it.isCurrentSubscription }
    // The option to display is found by fallback: the flagged selected option, then the current
    // one, then the first. For example, options [5 current, 10 selected] give 10, and [5 current,
    // 10] give 5. The result is null only when data is null or the list is empty.
    val selectedOption = data?.options?.firstOrNull { it.isSelected }
        ?: currentOption
        ?: data?.options?.getOrNull(0)
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val systemUiController = rememberSystemUiController()

    // The sheet is composed only while the view model exposes non-null dialog data, so clearing
    // the data removes it.
    data?.let { dialogData ->
        ModalBottomSheet(onDismissRequest = {
            coroutineScope.launch {
                // Dismissal by swipe or scrim goes through the same scope and sheet state as the
                // Cancel text below, using the dismiss helper instead of the cancel one.
                composeMultiLicenseBottomSheetDismiss(sheetState, interaction)
            }
        }, modifier = Modifier.fillMaxWidth(), sheetState = sheetState, shape = RectangleShape, containerColor = Color.White

        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = padding.dp, end = padding.dp, bottom = 60.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Edit mode means some option is the current subscription; for a first purchase
                // this is false.
                ComposeBottomSheetContent(
                    dialog = dialogData,
                    isCurrentSubscription = currentOption != null,
                    option = selectedOption,
                    interaction = interaction,
                    onOptionSelected = { option ->
                        interaction.onMultiLicenseOptionSelected(option)
                    },
                    onCancel = {
                        coroutineScope.launch {
                            composeMultiLicenseBottomSheetCancel(sheetState, interaction)
                        }
                    }
                )
            }
        }
    }

    // Keyed on data, this effect restarts whenever the flow emits a different value, including
    // null, so the helper sees each new state with the sheet state and system UI controller.
    LaunchedEffect(data) {
        coroutineScope.launch {
            composeMultiLicenseBottomSheetEffect(data, systemUiController, sheetState)
        }
    }
}

@Composable
private fun ComposeBottomSheetContent(
    dialog: MultiLicenceDialog,
    isCurrentSubscription: Boolean,
    option: MultiLicenceOption?,
    interaction: SubscriptionInteraction,
    onOptionSelected: (MultiLicenceOption) -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Header with title and cancel button
        ComposeBottomSheetHeader(dialog = dialog, onCancel = onCancel)
        // The 16dp spacers keep an even rhythm between header, description, options and info
        // blocks; the last gap before the buttons is 25dp.
        Spacer(modifier = Modifier.height(16.dp))
        // Description
        Text(
            text = stringResource(id = dialog.descriptionRes),
            style = LocalBoschTypography.current.labelM
        )
        Spacer(modifier = Modifier.height(16.dp))
        ComposeLicenseAmountOptions(
            dialog = dialog, isCurrentSubscription = isCurrentSubscription, onOptionSelected = onOptionSelected
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Edit license info for if current subscription
        if (isCurrentSubscription) {
            // The edit info block only appears in edit mode, above the price lines.
            ComposeEditInfoForLicenseAmount(dialog = dialog, option = option)
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Price lines are always shown for the displayed option, even outside edit mode.
        ComposeInfoOnLicenseAmountOptionSelected(dialog = dialog, option = option)
        Spacer(modifier = Modifier.height(25.dp))
    }
    // The buttons sit outside the 16dp horizontal-padded column, so they only get the sheet's
    // outer padding.
    ComposeButtonSection(
        dialog = dialog, option = option, isCurrentSubscription = isCurrentSubscription, interaction = interaction
    )
}

@Composable
private fun ComposeBottomSheetHeader(
    dialog: MultiLicenceDialog, onCancel: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = dialog.titleRes), style = LocalBoschTypography.current.labelLHeadline
        )
        // The cancel label is plain text made clickable rather than a button.
        Text(
            text = stringResource(id = dialog.cancelRes),
            modifier = Modifier.clickable { onCancel() },
            style = LocalBoschTypography.current.labelM
        )
    }
}

@Composable
private fun ComposeLicenseAmountOptions(
    dialog: MultiLicenceDialog, isCurrentSubscription: Boolean, onOptionSelected: (MultiLicenceOption) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // This is read before the default below is applied, so on the pass that marks the first
        // option, each tile still receives hasAnyOptionSelected as false.
        val hasAnyOptionSelected = dialog.options.any { it.isSelected }
        // For a first purchase with nothing chosen, the first option is marked selected by writing
        // to the model object directly. In edit mode nothing is preselected, so the current option
        // stays the reference.
        if (!isCurrentSubscription && dialog.options.isNotEmpty() && !hasAnyOptionSelected) {
            dialog.options.first().isSelected = true
        }
        // Each tile gets edit mode from the sheet-level flag, while isCurrentSubscription and
        // isSelected come from its own option.
        dialog.options.forEach { option ->
            ComposableLicenseAmountOption(text = option.licenceAmount.toString(),
                isSelected = option.isSelected,
                isCurrentSubscription = option.isCurrentSubscription,
                isInEditMode = isCurrentSubscription,
                hasAnyOptionSelected = hasAnyOptionSelected,
                onClick = { onOptionSelected(option) })
        }
    }
}

@Composable
private fun ComposeEditInfoForLicenseAmount(
    dialog: MultiLicenceDialog, option: MultiLicenceOption?
) {
    val context = LocalContext.current
    val iconResId = dialog.multiLicenseIconRes
    // The amount is passed to the format string as text through a safe call on the optional
    // option.
    val licenseXLicenses = context.getString(dialog.multiLicenseXLicensesRes, option?.licenceAmount.toString())
    // The second line uses the different-amount string when the displayed option is the current
    // one; otherwise it uses the total-amount string. Both get the same amount argument.
    val totalLicenseAmount = context.getString(
        if (option?.isCurrentSubscription == true) dialog.multiLicenseDifferentAmountRes else dialog.multiLicenseTotalAmountRes,
        option?.licenceAmount.toString()
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = colorResource(dialog.multiLicenseInfoTextColorRes)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = licenseXLicenses,
                color = colorResource(dialog.multiLicenseInfoTextColorRes),
                style = LocalBoschTypography.current.labelMHeadline
            )
            Text(
                text = totalLicenseAmount,
                color = colorResource(dialog.multiLicenseInfoTextColorRes),
                style = LocalBoschTypography.current.labelS
            )
        }
    }
}

@Composable
private fun ComposeInfoOnLicenseAmountOptionSelected(
    dialog: MultiLicenceDialog, option: MultiLicenceOption?
) {
    val context = LocalContext.current
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = context.getString(dialog.multiLicenseXMonthRes, option?.totalPrice),
            style = LocalBoschTypography.current.labelMHeadline
        )
        Text(
            text = context.getString(dialog.multiLicensePerLicenseRes, option?.licencePrice),
            style = LocalBoschTypography.current.labelM
        )
    }
}

@Composable
private fun ComposableLicenseAmountOption(
    text: String,
    isSelected: Boolean,
    isCurrentSubscription: Boolean,
    isInEditMode: Boolean,
    hasAnyOptionSelected: Boolean,
    onClick: () -> Unit
) {
    // With a remembered interaction source and no indication, taps register without a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The first matching branch wins. Example: in edit mode with current option 5 and option 10
    // selected, tile 5 takes the non-selected default colour and tile 10 takes bgn_is_selected. If
    // nothing is selected, tile 5 keeps the selected-default colour. Outside edit mode, the
    // selected tile uses bgn_is_selected and the others use gray.
    val boxColor = when {
        isInEditMode && isCurrentSubscription && hasAnyOptionSelected && !isSelected -> LocalBoschColorScheme.current.bgn_non_selected_default_option_in_edit_mode  // Current option while another one is selected in edit mode
        isCurrentSubscription -> LocalBoschColorScheme.current.bgn_selected_default_option_in_edit_mode  // Current option
        isSelected -> LocalBoschColorScheme.current.bgn_is_selected  // Selected option
        else -> LocalBoschColorScheme.current.g_gray_90  // Default
    }

    // Text colours use the same branch order as the background, so the current option's text and
    // tile always change together.
    val textColor = when {
        isInEditMode && isCurrentSubscription && hasAnyOptionSelected && !isSelected -> LocalBoschColorScheme.current.txt_non_selected_default_option_in_edit_mode  // Current option while another one is selected in edit mode
        isCurrentSubscription -> LocalBoschColorScheme.current.txt_non_selected_option_in_edit_mode  // Current option
        isSelected -> LocalBoschColorScheme.current.btn_color_white  // Selected option
        else -> Color.Black  // Default unselected
    }
    // The background and 58dp size come before padding, so the coloured square stays 58dp and the
    // padding only insets the text.
    Column(
        modifier = Modifier
            .background(boxColor)
            .size(58.dp)
            .padding(4.dp)
            .clickable(
                interactionSource = interactionSource, indication = null
            ) { onClick() }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text, color = textColor, textAlign = TextAlign.Center, style = LocalBoschTypography.current.labelM
        )
    }
}

@Composable
private fun ComposeButtonSection(
    dialog: MultiLicenceDialog, option: MultiLicenceOption?, isCurrentSubscription: Boolean, interaction: SubscriptionInteraction
) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // In edit mode, the main button changes the amount; otherwise it starts a purchase. Both
        // paths lead to the same confirmation call.
        if (isCurrentSubscription) {
            // Change license button
            if (option?.isCurrentSubscription == true) {
                // When the displayed option is the current subscription, there is nothing to
                // change, so a disabled button is shown.
                ComposeDisabledPrimaryBoschButton(dialog.btnChangeLicenseAmountRes)
            } else {
                ComposePrimaryBoschButton(
                    btnTitleRes = dialog.btnChangeLicenseAmountRes, onClick = {
                        option?.let {
                            // The click does nothing when no option is displayed, which happens
                            // when the option list is empty.
                            interaction.toMultiLicenseConfirmation(it)
                        }
                    })
            }
        } else {
            // Get started button
            ComposePrimaryBoschButton(
                btnTitleRes = dialog.btnGetStartedRes, onClick = {
                    option?.let {
                        interaction.toMultiLicenseConfirmation(it)
                    }
                })
        }
        // Contact sales button
        Spacer(modifier = Modifier.height(16.dp))
        // Contact sales appears in every mode and does not depend on the selected option.
        ComposeSecondaryBoschButton(btnTitleRes = dialog.btnContactSalesRes, onClick = {
            interaction.contactSales()
        })
    }
}

/**
 * The sheet was swiped or its scrim tapped: it is hidden and the view model drops the dialog data.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun composeMultiLicenseBottomSheetDismiss(sheetState: SheetState, interaction: SubscriptionInteraction) {
    sheetState.hide()
    interaction.cancelMultiLicenseDialog()
}

/**
 * Cancel was tapped: the sheet is animated away first, then the view model drops the dialog data.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun composeMultiLicenseBottomSheetCancel(sheetState: SheetState, interaction: SubscriptionInteraction) {
    sheetState.hide()
    interaction.cancelMultiLicenseDialog()
}

/**
 * Dialog data present: the navigation bar turns white under the sheet and the sheet opens.
 * No data: the sheet is hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun composeMultiLicenseBottomSheetEffect(
    data: MultiLicenceDialog?, systemUiController: SystemUiController, sheetState: SheetState
) {
    if (data != null) {
        systemUiController.setNavigationBarColor(Color.White)
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
