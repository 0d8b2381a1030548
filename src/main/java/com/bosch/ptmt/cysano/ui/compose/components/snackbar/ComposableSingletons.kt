/*
 * Holds one shared composable lambda that draws a snackbar from the data it is given.
 */
package com.bosch.ptmt.cysano.ui.compose.components.snackbar

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletons {

    /**
     * Defined once as a value, so every caller reuses the same lambda; it draws a fixed 88 dp tall
     * bar with a black background and white action text.
     */
    internal val infoSnackBarContent: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
        Snackbar(
            snackbarData = data,
            modifier = Modifier.height(88.dp),
            containerColor = Color.Black,
            actionColor = Color.White
        )
    }
}
