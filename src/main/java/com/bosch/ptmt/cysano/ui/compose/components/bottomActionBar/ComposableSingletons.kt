/*
 * Holds two composable lambdas, created once and shared by every caller, that draw matching left
 * and right arrow icons, each tinted from LocalBoschColorScheme when composed.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme

object ComposableSingletons {
    /**
     * A null contentDescription makes the icon decorative for accessibility, so the enclosing
     * control must supply any label.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.bosch_ic_back_left),
            contentDescription = null,
            modifier = Modifier.size(ArrowIconSize),
            tint = LocalBoschColorScheme.current.g_blue_50
        )
    }

    /**
     * Same size and tint as backIconLambda, so both arrows match.
     */
    val forwardIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.bosch_ic_forward_right),
            contentDescription = null,
            modifier = Modifier.size(ArrowIconSize),
            tint = LocalBoschColorScheme.current.g_blue_50
        )
    }
}
