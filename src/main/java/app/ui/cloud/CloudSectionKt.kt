/*
 * Draws a cloud storage section from a CloudSection: a row with an optional alert icon and the
 * storage status text, a progress bar, and an optional cloud sync setting row. Every value shown
 * is read from the CloudSection argument. The flags on it decide the outer bottom padding and
 * whether the sync row appears.
 */
package app.ui.cloud

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.account.billing.CloudSection
import app.account.billing.SettingItem
import com.bosch.ptmt.measrOn.R

@Composable
fun renderCloudSection(cloudSection: CloudSection) {
    // The bottom padding is 8dp when shouldBtnBeShown is true and 0dp otherwise.
    Column(
        modifier = Modifier
            .padding(
                top = 8.dp,
                bottom = if (cloudSection.shouldBtnBeShown) 8.dp else 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A resource id of 0 means no icon, so the Image is skipped rather than handing
                // painterResource an invalid id.
                if (cloudSection.storageAlertIconRes != 0) {
                    val storageAlertIconPainter = painterResource(id = cloudSection.storageAlertIconRes)
                    // The icon is drawn at 24dp (20dp plus 4dp), with a start inset matching the
                    // text's 16dp.
                    Image(
                        painter = storageAlertIconPainter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp, bottom = 8.dp)
                            .size(20.dp + 4.dp)
                    )
                }

                // The font family is rebuilt from the font resource on every recomposition.
                val fontFamily = FontFamily(
                    Font(resId = R.font.boschsans_regular)
                )
                val storageText = cloudSection.storageStatusTxt
                Text(
                    text = storageText,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    fontFamily = fontFamily,
                    fontSize = 14.sp
                )
            }
            // Progress is a fraction from 0 to 1. fillMaxWidth comes before the horizontal
            // padding, so the bar spans the width less 16dp on each side. The bar color comes from
            // backgroundColorRes, resolved through the current Context, and the track is light
            // gray.
            LinearProgressIndicator(
                progress = cloudSection.storageProgress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .padding(horizontal = 16.dp),
                color = Color(
                    ContextCompat.getColor(
                        LocalContext.current,
                        cloudSection.backgroundColorRes
                    )
                ),
                backgroundColor = Color.LightGray
            )
        }
        // syncStatusResId is passed as the optional second text beside the cloud sync label.
        if (cloudSection.shouldBtnCloudSyncBeShown) {
            ComposeSettingItem(
                SettingItem(
                    textRes = R.string.subscription_cloudSync,
                    optionalTextRes = cloudSection.syncStatusResId
                )
            )
        }
    }
}
