/*
 * Two composables draw the left and right arrow drawables as Material 3 icons with no content
 * description, so screen readers announce nothing for them.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R

@Composable
internal fun IconArrowLeft() {
    Icon(painter = painterResource(R.drawable.bosch_arrow_left), contentDescription = null)
}

@Composable
internal fun IconArrowRight() {
    Icon(painter = painterResource(R.drawable.bosch_arrow_right), contentDescription = null)
}

/*
 * Draws a full-width row with back and forward icon buttons for moving focus between indexed input
 * fields. The caller owns the focused index and both callbacks. The row only decides when each
 * button is enabled.
 */
@Composable
fun ComposeNavigationRow(
    focusedFieldIndex: Int,
    maxIndex: Int,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Previous is disabled on the first field, so onPrevious never fires at index 0.
            IconButton(onClick = onPrevious, enabled = focusedFieldIndex > 0) {
                Icon(Icons.Default.ArrowBack, null)
            }
            // Next is enabled only while focusedFieldIndex < maxIndex; with maxIndex 3, index 3
            // disables it and index 2 enables it.
            IconButton(onClick = onNext, enabled = focusedFieldIndex < maxIndex) {
                Icon(Icons.Default.ArrowForward, null)
            }
        }
    }
}
