/*
 * Composables for the lower part of the subscription screen: a secondary button wired to onConfirm
 * followed by small info text, and a footer primary button wired to onCancel.
 */
package app.subscription.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.subscription.ui.SubscriptionActions
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton

/**
 * Emits the button and text with no wrapping layout, so the calling scope decides how they are
 * arranged.
 */
@Composable
fun ComposeManageSubscriptionDetails(interaction: SubscriptionActions){
    ComposeSecondaryBoschButton(onClick = { interaction.onConfirm() }, btnTitleRes = R.string.manage_subscription)
    // This font family and 12 sp style apply only to the info text below, and they are rebuilt on
    // every recomposition.
    val fontFamily = FontFamily(
        Font(R.font.boschsans_regular)
    )
    val fontSize = 12.sp
    val textStyle = TextStyle(
        fontSize = fontSize,
        fontFamily = fontFamily
    )
    Text(
        text = stringResource(id = R.string.manage_subscription_info_text_android),
        modifier = Modifier.padding(16.dp),
        style = textStyle,
    )
}

@Composable
fun ComposeSubscriptionDetailsScreenFooter(
    interaction: SubscriptionActions,
){
    // The 16 dp bottom padding keeps the button clear of the bottom edge.
    Column(
        modifier = Modifier.padding(bottom = 16.dp)
    ) {
        // The show-plans button triggers onCancel, not onConfirm.
        ComposePrimaryBoschButton(
            onClick = { interaction.onCancel() },
            btnTitleRes = R.string.subscription_showAvailableProPlans )
    }
}
