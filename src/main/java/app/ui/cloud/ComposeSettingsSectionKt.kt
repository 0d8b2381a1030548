/*
 * Renders settings sections as Compose UI, keeping the list's order of sections and items. Each
 * section that is visible and non-empty gets a header row, then one full-width box per item,
 * tinted by the item's background colour resource and followed by a divider. Each item is copied
 * into the account screen's setting item model and drawn by that screen's row composable, which
 * receives the same action handler.
 */
package app.ui.cloud

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.account.billing.AccountActions
import app.account.billing.SettingItem
import app.account.billing.SettingSection
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.base.SettingItem as AccountSettingItem
import com.bosch.ptmt.cysano.ui.user.account.compose.ComposeSettingItem as ComposeAccountSettingItem

/**
 * An optional text resource of 0 is treated as absent and passed as null; any other id is resolved
 * with stringResource. The divider sits outside the visibility check.
 */
@Composable
internal fun ComposeSettingItems(
  item: SettingItem,
  interaction: AccountActions
) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(Color(ContextCompat.getColor(LocalContext.current, item.backgroundColorRes))),
  ) {
    // A hidden item still leaves its tinted, empty box and the divider below it.
    if (item.isItemVisible) {
      // The account screen's fuller row: a tap opens the item, a long press on "Contact us" the logs.
      ComposeAccountSettingItem(
        AccountSettingItem(item.textRes, item.optionalTextRes.takeIf { it != 0 }?.let { stringResource(it) },
          item.arrowIconRes, item.badgeTextRes, item.backgroundColorRes, item.badgeTextBackgroundColorRes,
          item.isItemVisible, item.shouldShowArrow),
        interaction
      )
    }
  }
  Divider()
}

/**
 * The header row uses a fixed heading colour resource rather than a per-section colour.
 */
@Composable
internal fun ComposeSettingItemsHeader(header: String) {
  Row (modifier = Modifier
    .fillMaxWidth()
    .background(Color(ContextCompat.getColor(LocalContext.current, R.color.background_export_headings))),
    horizontalArrangement= Arrangement.Start,
    verticalAlignment = Alignment.Top, ){
  ComposeSettingItemsHeaderText(header)

  }
}

@Composable
internal fun ComposeSettingItemsHeaderText(text: String) {
  // The text has 14 dp padding on every side and is drawn in black, bold, at 16 sp.
  Text(
    modifier = Modifier.padding(14.dp),
    text = text,
    style = TextStyle(color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.boschsans_regular)))
  )
}

@Composable
fun ComposeSettingsSection(
  sections: List<SettingSection>,
  interaction: AccountActions
) {

  // Only sections that are visible and have at least one item get a header and rows
  for (section in sections) {
    // Item visibility is checked only per row, so a visible section whose items are all hidden
    // still shows its header.
    if (section.items.isNotEmpty() && section.isSectionVisible) {
      ComposeSettingItemsHeader(stringResource(id = section.headerRes))
      for (item in section.items) {
        ComposeSettingItems(item, interaction)
      }
    }
  }
}
