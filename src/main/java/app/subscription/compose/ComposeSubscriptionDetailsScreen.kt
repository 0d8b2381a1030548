/*
 * Renders a subscription details section in Compose: a weighted lazy list that hosts the content
 * item, and a three-row label/value block whose values depend on the subscription type.
 * ComposeSubscriptionDetails picks resource ids for the given type and passes them to
 * ComposeSubscriptionDetailsByType. That function lays out each row through ComposeSettingItem,
 * which draws both sides through ComposeText. Only the payment row reacts to a long press, which
 * copies the state's error message.
 */
package app.subscription.compose

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.subscription.ui.SubscriptionActions
import app.subscription.ui.SubscriptionDetailsState
import com.bosch.ptmt.measrOn.R

@Composable
fun ComposableSubscriptionDetailsContent(
    state: SubscriptionDetailsState,
    interaction: SubscriptionActions,
    columnScope: ColumnScope
) {
    // The weight of 1 comes from the caller's column scope, so the list fills the vertical space
    // its siblings leave; this function must be called inside a Column.
    LazyColumn(
        modifier = with(columnScope) { Modifier.weight(1.0f) }
    ) {
        item {
            SubscriptionContentItem(state = state, interaction = interaction).run { invoke() }
        }
    }
}

@Composable
fun ComposeSettingItem(@StringRes labelRes: Int, @StringRes valueRes: Int, modifier: Modifier) {
    // The Box spans the full width while the caller's modifier goes on the Row, so padding and
    // click handling apply to the row itself; every item is followed by a divider.
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            ComposeText(
                labelRes,
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.boschsans_regular)),
                    fontSize = 16.sp
                ), this
            )

            ComposeText(
                valueRes,
                TextStyle(
                    fontFamily = FontFamily(Font(R.font.boschsans_regular)),
                    fontSize = 12.sp
                ), this
            )

        }
    }
    Divider()
}

@Composable
fun ComposeSubscriptionDetails(state: SubscriptionDetailsState, subscriptionType: Int) {
    // 0 is not a valid subscription type; any other unlisted value shows nothing
    when (subscriptionType) {
        // Type 1 shows statusIconRes in the status row, periodIconRes in the period row and
        // periodTextRes in the payment row, and shows the trailing spacer only when state.enabled
        // is false.
        1 -> {
            ComposeSubscriptionDetailsByType(
                state,
                state.statusIconRes,
                state.periodIconRes,
                state.periodTextRes,
                !state.enabled
            )
        }

        // Type 2 shows paymentIconRes, statusTextRes and paymentTextRes in the three rows and
        // keeps the default enabled value, so the spacer is always shown.
        2 -> {
            ComposeSubscriptionDetailsByType(
                state,
                state.paymentIconRes,
                state.statusTextRes,
                state.paymentTextRes
            )
        }

        0 -> throw NullPointerException()
    }
}

@Composable
fun ComposeSubscriptionDetailsByType(
    state: SubscriptionDetailsState,
    @StringRes icon: Int,
    @StringRes status: Int,
    @StringRes period: Int,
    enabled: Boolean = true
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    var modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 16.dp)
    Column {
        ComposeSettingItem(state.statusLabelRes, icon, modifier)
        ComposeSettingItem(state.periodLabelRes, status, modifier)
        // The modifier is reassigned after the first two rows are composed, so only the payment
        // row gets the long-press handler, and a plain tap does nothing; a null errorMessage
        // copies an empty string.
        modifier = modifier.combinedClickable(
            onClick = EmptyAction,
            onLongClick = {
                clipboardManager.setText(AnnotatedString(state.errorMessage ?: ""))
                Toast.makeText(
                    context,
                    context.getText(R.string.copied_to_clipboard),
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
        ComposeSettingItem(state.paymentLabelRes, period, modifier)
        if (enabled) {
            Spacer(modifier = Modifier.padding(8.dp))
        }
    }
}

@Composable
fun ComposeText(@StringRes textRes: Int, style: TextStyle, rowScope: RowScope) {
    // A resource id of 0 means no text, so that side of the row stays empty instead of being
    // looked up.
    if (textRes != 0) {
        Text(
            text = stringResource(id = textRes),
            style = style
        )
    }
}
