/*
 * Shows an animated error banner for an input field. The public composable controls visibility and
 * animates the banner in by expanding downward from its top edge while fading in. The private
 * composable draws a row on an error-colored background, with an alert icon followed by the
 * message text. Visibility follows the message by default, but callers can drive it on their own.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

/**
 * `visible` defaults to whether a message exists, so passing only a message shows or hides the
 * banner by itself.
 */
@Composable
fun ComposeInputValidationMessage(message: String?, visible: Boolean = message != null) {
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(
            expandFrom = Alignment.Top
        ) + fadeIn()
    ) {
        // Content is drawn only for a non-null message, so `visible = true` with a null message
        // animates in nothing.
        message?.let { ComposeInputValidationContent(it) }
    }
}

@Composable
private fun ComposeInputValidationContent(message: String) {
    // `heightIn` keeps a one-line message at least 32dp tall, and `spacedBy(6.dp)` sets the gap
    // between the icon and the text.
    Row(
        modifier = Modifier
            .heightIn(min = 32.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.home_info_error_backgroud))
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.padding(start = 12.dp)) {
            // The icon takes a 24dp slot and is drawn at 20dp inside its 2dp padding. It has no
            // content description because the text already carries the message.
            Image(
                painter = painterResource(id = R.drawable.bosch_alert_error),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(2.dp)
            )
        }
        Text(
            text = message,
            modifier = Modifier.padding(end = 12.dp),
            color = Color.Black,
            style = LocalBoschTypography.current.labelS
        )
    }
}
