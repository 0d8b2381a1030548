/*
 * Shared building blocks for project and canvas cards: each composable takes plain values or
 * resource ids and emits one styled element. Colors and text styles come from the theme's
 * composition locals, so these must run inside a tree that provides them. Resource ids of 0 are
 * treated as "show nothing", and the composable returns before emitting any UI, so no empty space
 * is reserved.
 */
package com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeMoreRoundButton(
    entity: UIEntity,
    parentModifier: Modifier,
    onClick: () -> Unit
) {
    // The 0 check below skips the button, because vectorResource needs a real resource id.
    val entityData = entity.data

    if (
        entityData.moreIconRes == 0
    ) return

    // Modifier order matters here. Padding is applied before size, so the 40dp circle sits inside
    // an 8dp top and end margin. Clickable comes last, so taps register only on the circle and not
    // on the margin. Shadow and background share CircleShape so the shading matches the drawn
    // button.
    Box(
        modifier = parentModifier
            .padding(
                start = 0.dp,
                top = 8.dp,
                end = 8.dp,
                bottom = 0.dp
            )
            .size(40.dp)
            .shadow(
                elevation = 3.dp,
                shape = CircleShape,
                ambientColor = Color.Black
            )
            .background(
                color = LocalBoschColorScheme.current.btn_color_white,
                shape = CircleShape
            )
            .clickable {
                onClick.invoke()
            }

    ) {
        Image(
            imageVector = ImageVector.vectorResource(entityData.moreIconRes),
            contentDescription = stringResource(R.string.more),

            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center)
        )
    }
}

@Composable
fun ComposeEntityTitle(
    name: String,
    color: Color
) {
    // The fixed 36dp height with a single ellipsized line keeps the card the same height whatever
    // the name's length.
    Text(
        name,
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(
                start = 8.dp,
                top = 8.dp,
                end = 8.dp,
                bottom = 4.dp
            ),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelMHeadline
    )
}

@Composable
fun ComposeEntityModifiedDate(
    date: String,
    color: Color,
    parentModifier: Modifier
) {
    val context = LocalContext.current
    // Keyed on date, so the formatting call runs again only when the date string changes, not on
    // every recomposition. The context captured the first time is reused until the key changes.
    val refinedDate = remember(date) {
        DateUtils.getRefinedDate(context, date)
    }
    Text(
        text = refinedDate,
        modifier = parentModifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelS
    )
}

@Composable
fun ComposeEntityCloudStatusIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier
) {
    // An id of 0 means the entity has no cloud status icon, so nothing is drawn and no 24dp slot
    // is taken.
    if (iconRes == 0) return

    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
    )
}

@Composable
fun ComposeSectionTitle(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier
) {
    // Uses the same 0 guard, since 0 is not a valid string resource id for stringResource.
    if (titleRes == 0) return
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
    ) {
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            style = LocalBoschTypography.current.labelMHeadline
        )
    }
}

@Composable
fun ComposeDaysUntilDeleted(daysUntilDeleted: Int) {
    // Chooses the singular string only when the count is exactly 1. Counts of 0, 2 or anything
    // else use the plural string. Both strings receive the count as their format argument.
    Text(
        text = if(daysUntilDeleted == 1) {
            stringResource(id = R.string.xDay, daysUntilDeleted)
        } else {
            stringResource(id = R.string.xDays, daysUntilDeleted)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 8.dp,
                top = 16.dp,
                end = 8.dp,
                bottom = 0.dp
            ),
        color = LocalBoschColorScheme.current.btn_color_tertiary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = LocalBoschTypography.current.labelSHeadline
    )
}
