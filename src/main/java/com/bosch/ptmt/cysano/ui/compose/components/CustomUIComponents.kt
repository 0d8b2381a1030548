/*
 * Builds a subscription status card from stacked Compose layers: a cropped background image, a
 * logo pinned top-right, and a bottom-left column with the status text. Multi-license owners also
 * see a row with the license count. It also provides a wrapper that narrows its content on
 * tablets. The public card takes every image and string resource id from a SubscriptionStatusCard
 * and passes each one to a private helper. AdaptiveWidthView reads the screen width and
 * orientation from the current configuration, and it applies a width limit only when the device is
 * detected as a tablet.
 */
package com.bosch.ptmt.cysano.ui.compose.components

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.subscription.details.SubscriptionStatusCard
import com.bosch.ptmt.cysano.utils.DeviceUtils

/**
 * Fractions of the screen width that AdaptiveWidthView gives its content on tablets; portrait gets
 * the larger share.
 */
const val WIDTH_COEFFICIENT_PORTRAIT = 0.6
const val WIDTH_COEFFICIENT_LANDSCAPE = 0.4

@Composable
fun ComposeSubscriptionStatusCard(
    data: SubscriptionStatusCard,
    isMultiLicenseOwner: Boolean = false,
    onLongClick: () -> Unit,
) {
    // Box draws its children in order, so the background comes first and the logo and text sit on
    // top of it. The onClick lambda is empty, so only a long press triggers a callback.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .combinedClickable(onClick = { }, onLongClick = onLongClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image of the card
        ComposeCardBackground(data.backgroundResId)
        // Bosch logo
        ComposeCardLogo(data.boschLogoResId, modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(8.dp))
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The status label is always shown; the license row appears only when
            // isMultiLicenseOwner is true, and that flag defaults to false.
            ComposeCardStatus(data.statusResId)
            if (isMultiLicenseOwner) {
                ComposeLicenseSection(data.licenseAmount, data.licenseAmountIconResId)
            }
        }
    }
}

@Composable
private fun ComposeCardBackground(resId: Int) {
    val painter: Painter = painterResource(id = resId)
    // Crop scales the image to fill the full card width and clips any overflow, and the rounded
    // clip gives the card its 5 dp corners.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp)),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun ComposeCardLogo(resId: Int, modifier: Modifier) {
    val painter: Painter = painterResource(id = resId)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
private fun ComposeCardStatus(resId: Int) {
    val text = stringResource(id = resId)
    Text(
        text = text,
        color = Color.White,
        style = LocalBoschTypography.current.labelLHeadline,
    )
}

@Composable
private fun ComposeLicenseSection(text: String, resId: Int) {
    // Places the icon and the amount side by side, centred vertically, 8 dp below the status text.
    Row(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val painter: Painter = painterResource(id = resId)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        Text(
            text = text,
            color = Color.White,
            style = LocalBoschTypography.current.labelMHeadline,
        )
    }
}

@Composable
fun AdaptiveWidthView(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // remember keeps the tablet check from running again on recomposition, while width below is
    // recomputed from the live configuration, so rotating the device switches the coefficient.
    val isTablet = remember { DeviceUtils.isTabletDevice(context) }
    // On tablets the content takes only a fraction of the screen width, depending on orientation
    val width = (configuration.screenWidthDp.dp.value * if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        // Example: a screenWidthDp of 800 in portrait gives 800 × 0.6 = 480.0, which becomes 480
        // dp. A width of 1280 in landscape gives 1280 × 0.4 = 512 dp. toInt truncates any
        // fractional dp.
        WIDTH_COEFFICIENT_PORTRAIT
    } else {
        WIDTH_COEFFICIENT_LANDSCAPE
    }).toInt().dp

    // On phones the Box gets no width modifier, so the content sizes itself, and the computed
    // width is not applied.
    if (isTablet) {
        Box(modifier = Modifier.width(width)) {
            content.invoke()
        }
    } else {
        Box {
            content.invoke()
        }
    }
}
