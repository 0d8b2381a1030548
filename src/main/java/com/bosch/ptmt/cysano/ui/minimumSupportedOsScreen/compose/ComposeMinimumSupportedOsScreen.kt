/*
 * Lays out a stateless column with a toolbar at the top, then a padded inner column with an image,
 * a heading, a body text and one button. Every image and string comes from resource IDs in
 * data.minimumSupportedOSInfoData. The view model supplies the toolbar's collaborators, the tablet
 * flag and the button's click handler, so this composable only reads its inputs and forwards the
 * click.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoDataUiItem
import com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoViewModel

@Composable
fun ComposeMinimumSupportedOsScreen(
    data: MinimumSupportedOSInfoDataUiItem,
    vm: MinimumSupportedOSInfoViewModel
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same view model is passed for all three leading toolbar parameters, and
        // vm.isTablet() decides the toolbar's tablet layout.
        ComposeMeonToolbar(vm, vm, vm, isTablet = vm.isTablet)
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16dp horizontal padding sits inside the outer 16dp padding. On a 360dp-wide
            // column the image is drawn 296dp wide by 182dp high. FillBounds stretches it to
            // exactly that box, ignoring its aspect ratio.
            Image(
                painter = painterResource(id = data.minimumSupportedOSInfoData.imageResId),
                contentDescription = "os update Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp
                    )
                    .height(182.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(id = data.minimumSupportedOSInfoData.heading),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp, end = 16.dp
                    ),
                color = Color.Black,
                style = LocalBoschTypography.current.labelLHeadline
            )
            // textInfo is used as a format string. The placeHolderText resource is resolved first
            // and passed as its single format argument.
            Text(
                text = stringResource(
                    id = data.minimumSupportedOSInfoData.textInfo,
                    stringResource(id = data.minimumSupportedOSInfoData.placeHolderText)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 8.dp, end = 16.dp
                    ),
                color = Color.Black,
                style = LocalBoschTypography.current.labelM
            )
            // Because fill is false, the spacer is given a weighted share of the leftover height
            // but is not forced to occupy it.
            Spacer(modifier = Modifier.weight(1f, false))
            // The button's label comes from secondaryBtnRes, and its click only calls
            // vm.onSecondaryButtonClick().
            ComposePrimaryBoschButton(
                data.minimumSupportedOSInfoData.secondaryBtnRes,
            ) {
                vm.onSecondaryButtonClick()
            }
        }
    }
}
