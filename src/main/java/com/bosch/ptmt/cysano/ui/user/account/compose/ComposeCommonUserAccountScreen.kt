/*
 * Renders one settings row from a SettingItem: a clickable container holding an optional badge,
 * the label, optional trailing text and an optional arrow. A tap forwards the item's textRes to
 * the interaction. A long press does so only for the contact-us entry, which opens the log
 * activity. The label receives the Row's scope so it can claim the leftover width, while the other
 * children keep their natural sizes.
 */
package com.bosch.ptmt.cysano.ui.user.account.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.SettingItem
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.user.account.UserAccountInteraction
import kotlinx.coroutines.launch

@Composable
fun ComposeSettingItem(
    settingItem: SettingItem, interaction: UserAccountInteraction? = null
) {
    // This scope is tied to the composition, so work launched by the long-press handler is
    // cancelled when the item leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Both gestures go through the optional interaction; when it is null, tapping or long-pressing
    // the row has no effect.
    Box(
        modifier = Modifier
            .combinedClickable(onLongClick = {
                coroutineScope.launch {
                    // Only the contact-us item reacts to a long press, and every other item
                    // ignores it.
                    if (settingItem.textRes == R.string.contact_us) {
                        interaction?.toLogActivity()
                    }
                }
            }, onClick = {
                interaction?.onSettingItemClick(settingItem.textRes)
            })
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge is shown only for the upgrade-to-Pro item and is placed before the label,
            // so it sits at the row's start.
            if (settingItem.textRes == R.string.notification_upgradeToMeasureONPro)
                ComposeProBadge(settingItem)
            // this@Row is passed because weight is only available inside RowScope, and
            // ComposeSettingText is not itself a RowScope extension.
            ComposeSettingText(settingItem = settingItem, this@Row)
            ComposeSettingOptionalText(settingItem)
            if (settingItem.shouldShowArrow)
                ComposeSettingArrowIcon(settingItem)
        }
    }

}

@Composable
private fun ComposeProBadge(settingItem: SettingItem) {
    // Padding comes before background, so the 16dp end padding shrinks the painted pill to 47x24
    // inside the fixed 63x24 box, which leaves a gap before the label.
    Box(
        modifier = Modifier
            .size(63.dp, 24.dp)
            .padding(end = 16.dp)
            .background(
                color = colorResource(id = settingItem.badgeTextBackgroundColorRes),
                shape = RoundedCornerShape(35.dp) // pill shape
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = settingItem.badgeTextRes),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = LocalBoschTypography.current.labelS
        )
    }


}


@Composable
private fun ComposeSettingArrowIcon(settingItem: SettingItem) {
    // The icon is decorative, and its null description keeps it out of accessibility.
    Image(
        painter = painterResource(id = settingItem.arrowIconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
private fun ComposeSettingOptionalText(settingItem: SettingItem) {
    // When optionalText is null nothing is drawn, so the row shows only the label and the arrow.
    settingItem.optionalText?.let { optionalText ->
        Text(
            text = optionalText,
            modifier = Modifier.padding(end = 8.dp),
            style = LocalBoschTypography.current.labelS
        )
    }
}

@Composable
private fun ComposeSettingText(settingItem: SettingItem, scope: RowScope) {
    // A null or 0 textRes means no label, because 0 is not a valid resource id for stringResource.
    val textRes = settingItem.textRes?.takeIf { it != 0 }
    // weight(1f) gives the label the space left after the other children are measured, which
    // pushes the trailing text and arrow to the end.
    textRes?.let { resId ->
        Text(
            text = stringResource(id = resId),
            modifier = with(scope) { Modifier.weight(1f) },
            style = LocalBoschTypography.current.labelM
        )
    }
}
