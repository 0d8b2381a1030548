/*
 * Two composables draw the left and right arrow drawables as Material 3 icons with no content
 * description, so screen readers announce nothing for them.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.bosch.ptmt.cysano.R

@Composable
internal fun IconArrowLeft() {
    Icon(painter = painterResource(R.drawable.bosch_arrow_left), contentDescription = null)
}

@Composable
internal fun IconArrowRight() {
    Icon(painter = painterResource(R.drawable.bosch_arrow_right), contentDescription = null)
}
