/*
 * Renders the user-account block of the account screen as a tappable row (avatar, name, email,
 * arrow), followed by either a divider or a login button, as chosen by shouldBtnBeShown. Every
 * colour, icon and text comes from the UserAccountSection passed in. Tapping the row opens
 * UserAccountEditActivity when the user is logged in; otherwise it calls interaction.goToLogin()
 * with repeat taps throttled. The button also calls goToLogin(), but only after a connectivity
 * check, and shows a toast when the device is offline.
 */
package com.bosch.ptmt.cysano.ui.user.account.compose

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.user.UserAccountEditActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountInteraction
import app.account.billing.UserAccountSection
import com.bosch.ptmt.cysano.utils.DeviceUtils

/**
 * Stacks the info row above the divider or button on a background coloured by the section's
 * backgroundColorRes, with 16dp of padding under the column.
 */
@Composable
fun ComposeUserAccountSection(
    userAccountSection: UserAccountSection,
    activity: UserAccountActivity,
    interaction: UserAccountInteraction
) {
    Box(
        modifier = Modifier
            .background(colorResource(userAccountSection.backgroundColorRes))
    ) {
        Column(modifier = Modifier.padding(bottom = 16.dp)) {
            ComposeUserAccountInfo(userAccountSection, activity, interaction)
            // The two conditions are exact opposites, so the section always shows exactly one of
            // divider or button.
            if (!userAccountSection.shouldBtnBeShown) {
                HorizontalDivider()
            }
            if (userAccountSection.shouldBtnBeShown) {
                val btnTitleRes = userAccountSection.btnTitleRes
                // The click lambda is remembered with activity and interaction as keys, so the
                // same lambda instance is kept across recompositions until one of those objects
                // changes.
                val onClick = remember(activity, interaction) {
                    {
                        // Connectivity is checked on every tap, not once at composition, so the
                        // result reflects the network state at the moment of the click.
                        if (DeviceUtils.isDeviceConnectedToInternet(activity)) {
                            interaction.goToLogin()
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.network_unavailable),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                }
                ComposePrimaryBoschButton(
                    btnTitleRes = btnTitleRes,
                    onClick = onClick
                )

            }
        }
    }
}

@Composable
private fun ComposeUserAccountInfo(
    section: UserAccountSection,
    activity: UserAccountActivity,
    interaction: UserAccountInteraction
) {
    // Holds the time of the last accepted login tap; it starts at 0, so the first tap always
    // passes the check because the current epoch time is far beyond one second.
    var lastClickTime by remember { mutableStateOf(0L) }
    Row(
        modifier = Modifier
            .clickable(onClick = {
                if (section.isUserLoggedIn) {
                    val intent = Intent(activity, UserAccountEditActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    // Ignore repeated taps within one second
                    val currentTime = System.currentTimeMillis()
                    // For example, a tap at 5000 ms is accepted; a tap at 5600 ms gives 600 < 1000
                    // and is dropped; a tap at 6100 ms gives 1100 and is accepted. Taps that open
                    // the edit screen skip this check entirely.
                    if (currentTime - lastClickTime < 1000) {
                        return@clickable
                    }
                    lastClickTime = currentTime
                    interaction.goToLogin()
                }
            })
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ComposeUserAccountImage(section)
        // The RowScope is passed on so the text column can call weight, which only exists inside a
        // Row.
        ComposeUserAccountText(section, this)
        ComposeUserAccountArrow(section)
    }
}

@Composable
private fun ComposeUserAccountImage(section: UserAccountSection) {
    // A null contentDescription leaves the icon unlabelled for accessibility services.
    Image(
        painter = painterResource(section.accountIconRes),
        contentDescription = null,
        modifier = Modifier
            .size(48.dp)
    )
}

@Composable
private fun ComposeUserAccountText(
    section: UserAccountSection,
    scope: RowScope
) {
    // weight(1f) lets the text column take all width left over after the 48dp image and 40dp
    // arrow, which pushes the arrow to the row's end.
    Column(modifier = with(scope) { Modifier.weight(1f) }) {
        Text(
            text = section.fullName,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 4.dp),
            color = colorResource(section.textColorRes),
            style = LocalBoschTypography.current.labelLHeadline
        )
        Text(
            text = section.email,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp),
            color = colorResource(section.textColorRes),
            style = LocalBoschTypography.current.labelS
        )
    }
}

@Composable
private fun ComposeUserAccountArrow(section: UserAccountSection) {
    Image(
        painter = painterResource(section.arrowIconRes),
        contentDescription = null,
        modifier = Modifier
            .size(40.dp)
    )
}
