/*
 * Renders one row of an account settings list from a SettingItem. The row holds, from left to
 * right, an optional badge, the main label, an optional secondary label and an optional arrow
 * icon. ComposeSettingItem calls the helper composables in that order and passes its RowScope to
 * the label helper so the label can take up the spare width. A tap reports the item's textRes
 * through AccountActions, so the string resource id also identifies which item was tapped.
 */
package app.ui.cloud

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.account.billing.AccountActions
import app.account.billing.SettingItem
import com.bosch.ptmt.measrOn.R

@Composable
fun ComposeProBadge(settingItem: SettingItem) {
    // Size is set before padding and background, so the coloured rounded shape fills only the
    // padded inner area. That area is 63 - 16 = 47 dp wide and 24 dp high, and the text is centred
    // inside it.
    Box(
        modifier = Modifier
            .size(63.dp, 24.dp)
            .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .background(
                Color(
                    ContextCompat.getColor(
                        LocalContext.current,
                        settingItem.badgeTextBackgroundColorRes
                    )
                ), shape = RoundedCornerShape(35.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = settingItem.badgeTextRes),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(
                Font(R.font.boschsans_regular)
            ),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ComposeSettingArrowIcon(settingItem: SettingItem) {
    // A null contentDescription makes accessibility services treat the arrow as decorative.
    Image(
        painter = painterResource(id = settingItem.arrowIconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
fun ComposeSettingItem(
    settingItem: SettingItem,
    onItemClick: AccountActions? = null
) {
    // Padding comes before clickable, so the outer 12 dp ring does not respond to taps. With a
    // null onItemClick the row still reacts to taps but reports nothing.
    Row(
        modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth()
            .clickable { onItemClick?.onItemClick(settingItem.textRes) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // To show badge (ON PRO)
        if (settingItem.textRes == R.string.notification_upgradeToMeasureONPro) {
            // The badge is chosen by comparing resource ids, so only the item labelled with the
            // upgrade string gets one.
            ComposeProBadge(settingItem)
        }

        // Passing this RowScope lets the label use weight(1f), which pushes the optional text and
        // arrow to the row's end.
        ComposeSettingText(settingItem, this)

        ComposeSettingOptionalText(settingItem)

        // isItemVisible hides only the arrow, not the whole row.
        if (settingItem.isItemVisible) {
            ComposeSettingArrowIcon(settingItem)
        }
    }
}

@Composable
fun ComposeSettingOptionalText(settingItem: SettingItem) {
    // A resource id of 0 means there is no optional text. takeIf turns 0 into null, so no Text is
    // emitted and stringResource is never called with id 0.
    settingItem.optionalTextRes.takeIf { it != 0 }?.let { optionalTextRes ->
        val optionalText = stringResource(id = optionalTextRes)
        Text(
            text = optionalText,
            modifier = Modifier.padding(end = 8.dp),
            fontSize = 12.sp,
            fontFamily = FontFamily(
                Font(R.font.boschsans_regular)
            )
        )
    }
}

@Composable
fun ComposeSettingText(settingItem: SettingItem, rowScope: RowScope) {
    // When textRes is 0, no weighted child exists, and SpaceBetween spreads the remaining children
    // across the row instead.
    settingItem.textRes.takeIf { it != 0 }?.let { textRes ->
        val text = stringResource(id = textRes)
        Text(
            text = text,
            modifier = with(rowScope) { Modifier.weight(1f) },
            fontSize = 16.sp,
            fontFamily = FontFamily(
                Font(R.font.boschsans_regular)
            )
        )
    }
}
