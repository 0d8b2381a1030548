/*
 * Shows a modal bottom sheet of wall object positions whenever the view model's dialog data holds
 * a value, and hides it when that value turns null. The top-level composable collects the data,
 * builds a title row and one row per item, and passes taps on to the interaction callbacks. A
 * keyed effect drives the sheet's show and hide and makes the navigation bar white with dark icons
 * while the sheet is shown. Swiping or tapping outside hides the sheet and then reports dismissal
 * with true; the back icon reports false and the done label reports true.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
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

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectsDialogData
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemIcon
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPositionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

@Composable
internal fun ComposeWallObjectPositionBottomSheetDialog(
  viewModel: BaseViewModel,
  interaction: BottomSheetWallObjectPositionDialogInteraction,
) {
  val coroutineScope = rememberCoroutineScope()
  // Skipping the partially expanded state means show() opens the sheet straight to full height.
  val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  val systemUiController = rememberSystemUiController()

  // Each new value triggers recomposition; a null value takes the sheet out of composition and
  // makes the effect below call hide().
  val bottomSheetDialogData by viewModel.bottomSheetWallObjectPositionTypeDialogData
    .collectAsState()

  bottomSheetDialogData?.let { state ->
    ModalBottomSheet(
      onDismissRequest = {
        coroutineScope.launch {
          // hide() suspends until the animation ends, so the dismiss callback only runs once the
          // sheet is fully hidden.
          modalSheetState.hide()
          interaction.dismissWallObjectPositionBottomSheetDialog(true)
        }
      },
      modifier = Modifier.fillMaxWidth(),
      sheetState = modalSheetState,
      shape = RectangleShape,
      containerColor = Color.White,
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 16.dp)
          .windowInsetsPadding(WindowInsets.navigationBars),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        AdaptiveWidthView {
          Column(
            horizontalAlignment = Alignment.Start,
          ) {
            Column(
              modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
              horizontalAlignment = Alignment.CenterHorizontally
            ) {
              // The title arrives as a ready string, while the done label is a string resource id
              // resolved here.
              ComposeWallObjectPositionBottomSheetDialogTitle(
                state.title,
                stringResource(state.doneRes),
                state.backIconRes,
                interaction
              )
              ComposeWallObjectPositionBottomSheetItems(state, interaction)
            }
          }
        }
      }
    }
  }

  // The effect restarts whenever the collected data changes, so each new value re-runs the show or
  // hide decision.
  LaunchedEffect(bottomSheetDialogData) {
    // The job belongs to the remembered scope rather than to the effect, so a key change does not
    // cancel a show or hide already in progress.
    coroutineScope.launch {
      bottomSheetDialogData?.let {
        systemUiController.setNavigationBarColor(
          color = Color.White,
          darkIcons = true
        )
        // The navigation bar is recoloured before the sheet is shown; the null branch hides the
        // sheet and leaves the bar colour unchanged.
        modalSheetState.show()
      } ?: modalSheetState.hide()
    }
  }
}

@Composable
private fun ComposeWallObjectPositionBottomSheetItems(
  data: BottomSheetWallObjectsDialogData,
  interaction: BottomSheetWallObjectPositionDialogInteraction
) {
  Column(
    modifier = Modifier.padding(vertical = 16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // A divider follows every item, the last one included, even when the item draws no row: three
    // items always give three dividers.
    data.wallObjectItems.forEach { itemData ->
      ComposeWallObjectPositionBottomSheetItem(item = itemData, interaction = interaction)
      HorizontalDivider(thickness = 1.dp, color = Color.Black)
    }
  }
}

@Composable
private fun ComposeWallObjectPositionBottomSheetItem(
  item: BottomSheetWallObjectItem,
  interaction: BottomSheetWallObjectPositionDialogInteraction
) {
  // An item whose label resource id is 0 draws nothing, because that id is needed for both the
  // text and the click callback.
  if (item.textLabelRes == 0) return
  // Passing null indication with its own interaction source removes the ripple, so a tap gives no
  // visual feedback.
  val interactionSource = remember { MutableInteractionSource() }
  Row(
    modifier = Modifier
      .padding(horizontal = 16.dp)
      .height(49.dp)
      .fillMaxWidth()
      .clickable(interactionSource = interactionSource, indication = null) {
        // The label resource id is the only value passed back, so it is what tells the rows apart
        // for the callback.
        interaction.onWallObjectPositionBottomSheetItemClicked(item.textLabelRes)
      },
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The label and the value share one colour resource, so an item's status colour applies to
    // both texts.
    Text(
      text = stringResource(item.textLabelRes),
      color = colorResource(item.textResColor),
      style = LocalBoschTypography.current.labelM
    )
    Row(
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically
    ) {
      ComposeItemIcon(iconRes = item.measurementStatusIconRes)
      Text(
        text = item.textValue,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = colorResource(item.textResColor),
        style = LocalBoschTypography.current.labelMHeadline
      )
      ComposeItemIcon(iconRes = item.editIconRes)
    }
  }
}

@Composable
private fun ComposeWallObjectPositionBottomSheetDialogTitle(
  title: String,
  doneTitle: String,
  @DrawableRes backIconRes: Int,
  interaction: BottomSheetWallObjectPositionDialogInteraction,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = 16.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // A zero id returns from the whole function, not only from this row, so neither the title nor
    // the done label is drawn.
    if (backIconRes == 0) return
    val backInteractionSource = remember { MutableInteractionSource() }
    Image(
      painter = painterResource(backIconRes),
      contentDescription = null,
      modifier = Modifier
        .alignByBaseline()
        .size(24.dp)
        .clickable(interactionSource = backInteractionSource, indication = null) {
          // false separates leaving by the back icon from the two paths that report true; this
          // path does not call hide() on the sheet state.
          interaction.dismissWallObjectPositionBottomSheetDialog(false)
        }
    )
    // Weight 1f gives the title all the space the icon and done label leave, which pushes the done
    // label to the end of the row.
    ComposeTitle(
      title = title,
      parentModifier = Modifier
        .alignByBaseline()
        .weight(1f)
        .padding(start = 16.dp),
    )
    val doneInteractionSource = remember { MutableInteractionSource() }
    Text(
      text = doneTitle,
      modifier = Modifier
        .alignByBaseline()
        .clickable(interactionSource = doneInteractionSource, indication = null) {
          // Done reports true without hiding the sheet here; the sheet goes away once the view
          // model's data becomes null.
          interaction.dismissWallObjectPositionBottomSheetDialog(true)
        },
      color = Color.Black,
      style = LocalBoschTypography.current.labelM,
      textAlign = TextAlign.End,
    )
  }
}
