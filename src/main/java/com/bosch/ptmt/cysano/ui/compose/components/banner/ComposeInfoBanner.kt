/*
 * Shows a full-width information banner driven by two state flows on a view model: a show flag and
 * the banner data. The banner appears only when the flag is true and the data is non-null. It
 * draws an optional icon and message over the data's background color. With auto-dismiss on, a
 * coroutine waits the configured duration and then calls the caller's dismiss callback.
 */
package com.bosch.ptmt.cysano.ui.compose.components.banner

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.InfoBannerData
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import kotlinx.coroutines.delay

@Composable
fun ComposeInfoBanner(viewModel: BaseViewModel, onDismiss: () -> Unit) {
    // Collecting both flows as state recomposes the banner whenever either one emits.
    val shouldShow by viewModel.shouldShowInfoBanner.collectAsState()
    val infoBannerState by viewModel.infoBannerData.collectAsState()
    if (shouldShow) {
        infoBannerState?.let { infoBannerData: InfoBannerData ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(infoBannerData.backgroundColorRes)),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    ComposeImage(iconRes = infoBannerData.iconRes)
                    ComposeText(
                        messageRes = infoBannerData.messageRes,
                        messageColorRes = infoBannerData.messageColorRes
                    )
                }
            }

            // The effect is keyed on Unit, so the timer starts once when it enters composition and
            // is not restarted if new banner data arrives while shown; hiding the banner or
            // nulling the data removes the effect and cancels the pending delay.
            if (infoBannerData.isAutoDismiss) {
                // Dismiss the banner once the configured duration has elapsed
                LaunchedEffect(Unit) {
                    delay(infoBannerData.autoDismissDuration)
                    onDismiss()
                }
            }
        }
    }
}

@Composable
private fun ComposeImage(@DrawableRes iconRes: Int) {
    // A resource id of 0 means no icon, so the row then holds only the text.
    if (iconRes == 0) return
    // The 8dp end padding is the only gap before the text, whose start padding is 0.
    Icon(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
        painter = painterResource(id = iconRes),
        contentDescription = null
    )
}

@Composable
private fun ComposeText(@StringRes messageRes: Int, @ColorRes messageColorRes: Int) {
    // Nothing is drawn unless both the message and its color are set.
    if (messageRes == 0 || messageColorRes == 0) return
    Text(
        modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        text = stringResource(messageRes),
        color = colorResource(messageColorRes),
        style = LocalBoschTypography.current.labelM
    )
}
