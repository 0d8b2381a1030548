/*
 * Draws a 64dp white header strip with a project's client details on a phone. It shows a tinted
 * suitcase icon at the left, a one-line customer summary above a tap-to-edit label in the middle,
 * and an info icon at the right, all layered in one Box. Every piece comes from the caller's
 * ClientDetailsData. Each private helper draws nothing when its resource id is 0, so passing 0
 * hides that piece.
 */
package com.bosch.ptmt.cysano.ui.project.compose.projectDetails

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.project.ClientDetailsData

@Composable
fun ComposeProjectDetailsForPhone(
    data: ClientDetailsData?,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 16.dp, end = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // When data is null, the Box still takes its white 64dp strip but shows no content.
        if (data != null) {
            ComposeSuitcaseImageRes(data.suitcaseImageRes, Modifier.align(Alignment.CenterStart))
            // The 39dp start padding is the 24dp suitcase icon plus a 15dp gap. The 36dp end
            // padding is the 24dp info icon plus 12dp, so the text never runs under either icon.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 39.dp, end = 36.dp)
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null summary becomes an empty string, so the Text keeps its 18dp line and the
                // label below stays in place.
                ComposeCustomerSummary(data.customerSummary ?: "")
                ComposeTapToEditLabel(data.tapToEditRes)
            }

            ComposeInfoLabel(data.infoImageRes, Modifier.align(Alignment.CenterEnd))
        }

    }
}

@Composable
private fun ComposeSuitcaseImageRes(@DrawableRes suitcaseImageRes: Int, modifier: Modifier) {
    // An id of 0 means no icon, so painterResource is called only with a real drawable id.
    if (suitcaseImageRes == 0) {
        return
    }
    Image(
        painter = painterResource(id = suitcaseImageRes),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        colorFilter = ColorFilter.tint(LocalBoschColorScheme.current.project_details_blue),
    )
}

@Composable
private fun ComposeCustomerSummary(customerSummary: String) {
    // One line with an ellipsis and a fixed 18dp height keep a long summary inside the strip.
    Text(
        text = customerSummary,
        modifier = Modifier.height(18.dp),
        color = LocalBoschColorScheme.current.project_details_blue,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelS,
    )
}

@Composable
private fun ComposeTapToEditLabel(@StringRes tapToEditRes: Int) {
    // The same 0-means-absent rule applies here, so stringResource only gets a real string id.
    if (tapToEditRes == 0) {
        return
    }
    Text(
        text = stringResource(id = tapToEditRes),
        modifier = Modifier.height(24.dp),
        color = LocalBoschColorScheme.current.project_tap_to_edit,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelM,
    )
}

@Composable
private fun ComposeInfoLabel(@DrawableRes infoImageRes: Int, modifier: Modifier) {
    if (infoImageRes == 0) {
        return
    }
    // Unlike the suitcase, this icon has no colour filter and keeps its drawable's own colours.
    Image(
        painter = painterResource(id = infoImageRes),
        contentDescription = null,
        modifier = modifier.size(24.dp),
    )
}
