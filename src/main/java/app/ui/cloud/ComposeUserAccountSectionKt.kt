/*
 * Renders a tappable account row in Compose, with an icon, name and email, and an arrow, followed
 * by either a divider or a primary button. All texts, resource ids and flags come from the
 * UserAccountSection. The activity serves both as Android context and as the target of the finish
 * actions handed to AccountActions. ComposeUserAccountSection composes ComposeUserAccountInfo,
 * which lays out the image, text and arrow in that order. The button checks connectivity at tap
 * time before requesting FinishAccountOnNetworkAction.
 */
package app.ui.cloud

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.account.billing.AccountActions
import app.account.billing.UserAccountSection
import app.util.AndroidUtils
import components.ComposePrimaryButton
import com.bosch.ptmt.cysano.ui.user.UserAccountEditActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity

@Composable
fun ComposeUserAccountSection(section: UserAccountSection, activity: UserAccountActivity, actions: AccountActions) {
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row's own click handling is independent of the button below, so both can react when
        // the button is shown.
        ComposeUserAccountInfo(section, activity, actions)
        // Divider and button depend on the same flag in opposite ways, so exactly one of them
        // follows the info row.
        if (!section.shouldBtnBeShown) {
            Divider()
        }
        if (section.shouldBtnBeShown) {
            // Connectivity is read inside the click lambda, not during composition, so each tap
            // uses the network state at that moment.
            ComposePrimaryButton(onClick = {
                if (AndroidUtils.hasActiveNetwork(activity)) {
                    actions.onActionRequested(FinishAccountOnNetworkAction(activity))
                } else {
                    // When offline, only a long toast appears and actions receives no request, so
                    // the activity stays open.
                    Toast.makeText(
                        activity,
                        activity.getString(com.bosch.ptmt.cysaNo.R.string.network_unavailable),
                        Toast.LENGTH_LONG
                    ).show()
                }
            },
                textRes = section.btnTitleRes)
        }
    }
}

@Composable
fun ComposeUserAccountInfo(section: UserAccountSection, activity: UserAccountActivity, actions: AccountActions) {
    // clickable comes before fillMaxWidth and padding, so the full-width area including its 16dp
    // padding responds to taps.
    Row(
        modifier = Modifier
            .clickable {
                // Logged-in users open the account editor; otherwise the request to leave is handed to the actions.
                if (section.isUserLoggedIn) {
                    activity.startActivity(Intent(activity, UserAccountEditActivity::class.java))
                } else {
                    actions.onActionRequested(FinishAccountOnClickAction(activity))
                }
            }
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Call order sets the left-to-right layout: the 48dp icon, then the text taking the
        // remaining width, then the 40dp arrow.
        ComposeUserAccountImage(section)
        ComposeUserAccountText(section)
        ComposeUserAccountArrow(section)
    }
}

@Composable
fun ComposeUserAccountImage(section: UserAccountSection) {
    // A null contentDescription marks the icon as decorative for accessibility services.
    Image(
        painter = painterResource(id = section.accountIconRes),
        contentDescription = null,
        modifier = Modifier.size(48.dp)
    )
}

@Composable
fun RowScope.ComposeUserAccountText(section: UserAccountSection) {
    // weight(1f) lets this column fill whatever width the two fixed-size images leave, which keeps
    // the arrow at the far end. This is why the function needs a RowScope receiver.
    Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The colour resource is resolved through the current composition's context. Name and
        // email share textColorRes and differ only in size and weight.
        Text(text = section.fullName,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 4.dp),
            style = TextStyle(
                color = Color(ContextCompat.getColor(LocalContext.current, section.textColorRes)),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(com.bosch.ptmt.cysaNo.R.font.boschsans_regular),))
        )
        // The email's 4dp top padding plus the name's 4dp bottom padding gives 8dp between the two
        // lines.
        Text(text = section.email,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp),
            style = TextStyle(
                color = Color(ContextCompat.getColor(LocalContext.current, section.textColorRes)),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(com.bosch.ptmt.cysaNo.R.font.boschsans_regular),))
        )
    }
}

@Composable
fun ComposeUserAccountArrow(section: UserAccountSection) {
    Image(painter = painterResource(id = section.arrowIconRes),
        contentDescription = null,
        modifier = Modifier.size(40.dp))
}
