/*
 * Renders a scrollable promotional card for a deal offer: a header image or GIF animation with an
 * optional corner label, a title, an optional pro pill, a list of icon-and-text items, and one or
 * two buttons. ComposeDesignTypeVariantA derives sizes and side padding from isTablet, the screen
 * orientation and data.dealOfferType, then hands each section to a private composable. Every
 * helper that takes a resource id treats 0 as nothing to show and returns without emitting UI.
 * Button clicks go straight to the interaction callbacks, and the only state held here is the
 * scroll position.
 */
package com.bosch.ptmt.cysano.ui.milestone.compose

import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.milestone.DealOfferType
import com.bosch.ptmt.cysano.ui.milestone.DesignTypeVariantAInteraction
import com.bosch.ptmt.cysano.ui.milestone.DesignTypeVariantAUiData
import com.bosch.ptmt.cysano.ui.milestone.DesignTypeVariantItemUiData
import com.bumptech.glide.Glide

/**
 * Entry point for the card. The offer type is checked in three places: side padding, which header
 * renderer is used, and whether the pro pill appears.
 */
@Composable
fun ComposeDesignTypeVariantA(
    data: DesignTypeVariantAUiData,
    isTablet: Boolean,
    interaction: DesignTypeVariantAInteraction,
) {

    // Read from the current configuration, so after a rotation the recomposition sees the new
    // orientation.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // One height shared by the header Box and the image helpers, so the image and its container
    // always match: 220.dp on tablets, 183.dp otherwise.
    val imageHeight = (if (isTablet) 220 else 183).dp

    // Only OFFICE_ON_BUSINESS on a landscape tablet gets the wide 96.dp inset. For example, a
    // phone in landscape has !isTablet true and gets 16.dp, and a tablet in portrait has
    // isPortrait true and also gets 16.dp.
    val startEndPadding =
        when (data.dealOfferType) {
            DealOfferType.OFFICE_ON_BUSINESS ->
                if (!isTablet || isPortrait) {
                    16.dp
                } else {
                    96.dp
                }
            else -> 16.dp
        }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Image
        Box(
            Modifier
                .padding(start = startEndPadding, top = 16.dp, end = startEndPadding, bottom = 0.dp)
                .height(imageHeight)
        ) {
            when (data.dealOfferType) {
                DealOfferType.OFFICE_ON_BUSINESS -> {
                    // Uses the default FIT_XY, which stretches the GIF to fill the view.
                    ComposeAnimation(data.imageOrAnimationRes)
                }
                DealOfferType.PRO_ADVERTISEMENT -> {
                    // FIT_CENTER keeps the GIF's aspect ratio inside the view instead of
                    // stretching it.
                    ComposeAnimation(data.imageOrAnimationRes, ImageView.ScaleType.FIT_CENTER)
                }
                DealOfferType.PRO_WALL_OBJECTS_FEATURE,
                DealOfferType.PRO_ROOM_OBJECTS_FEATURE -> {
                    // Both object-feature offers show a static image on a coloured block rather
                    // than a plain full-width image.
                    ComposeImageWithBackground(
                        data.imageOrAnimationRes, imageHeight, data.imageBackgroundColor
                    )
                }

                else -> ComposeImage(data.imageOrAnimationRes, imageHeight, isTablet)
            }
            // Declared after the image inside the same Box, so the label is drawn on top of it,
            // pinned to the top-end corner.
            ComposeLabel(data.labelRes, data.labelBackgroundRes, Modifier.align(Alignment.TopEnd))
        }

        // Title
        ComposeTitle(data.titleRes)

        if (
            data.dealOfferType == DealOfferType.PRO_WALL_OBJECTS_FEATURE
            || data.dealOfferType == DealOfferType.PRO_ROOM_OBJECTS_FEATURE
            ) {
            // Shown for the same two feature offers that use ComposeImageWithBackground.
            ComposeProPillBetweenTitleAndItems()
        }

        // Items
        ComposeItems(data.items)

        Spacer(modifier = Modifier.weight(1f))

        // Learn more button
        ComposePrimaryBoschButton(
            data.btnRes,
            backgroundColor = colorResource(data.btnBackgroundRes),
            pressedBackgroundColor = colorResource(data.btnPressedColorRes)
        ) {
            // The click passes data.url unchanged; this composable does not open it itself.
            interaction.learnMore(data.url)
        }

        // A secondary button id of 0 hides both the button and its 8.dp gap.
        if (data.secondaryBtnRes != 0) {
            Spacer(modifier = Modifier.height(8.dp))
            ComposeSecondaryBoschButton(
                data.secondaryBtnRes
            ) { interaction.onSecondaryButtonClick(data.dealOfferType) }
        }

        // An empty spacer with bottom padding leaves a 16.dp gap after the last button.
        Spacer(modifier = Modifier.padding(bottom = 16.dp))
    }
}

@Composable
private fun ComposeAnimation(
    animationRes: Int,
    imageScaleType: ImageView.ScaleType? = ImageView.ScaleType.FIT_XY
) {
    // Returning early leaves the header Box empty, apart from any label.
    if (animationRes == 0) {
        return
    }
    // The app background colour fills any area that the ImageView does not cover.
    Box(
        Modifier
            .fillMaxWidth()
            .background(LocalBoschColorScheme.current.app_background)
    ) {
        // factory builds the ImageView once. update runs the Glide GIF load on the first
        // composition and again whenever it is recomposed with a new value, so a changed
        // animationRes is loaded into the same view.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                ImageView(context).apply {
                    scaleType = imageScaleType
                    // MATCH_PARENT makes the ImageView fill the bounds that the AndroidView
                    // modifier gives it.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            },
            update = { imageView ->
                // Load GIF using Glide
                Glide.with(imageView.context)
                    .asGif()
                    .load(animationRes) // GIF resource
                    .into(imageView)
            }
        )
    }
}

@Composable
private fun ComposeImage(imageRes: Int, imageHeight: Dp, isTablet: Boolean) {
    if (imageRes == 0) {
        return
    }
    // Crop keeps the aspect ratio and trims overflow on tablets. FillBounds stretches the image to
    // the exact box size on phones.
    val scaleType = if (isTablet) ContentScale.Crop else ContentScale.FillBounds
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(imageHeight),
        contentScale = scaleType
    )
}

@Composable
private fun ComposeImageWithBackground(imageRes: Int, imageHeight: Dp, backgroundColor: Color) {
    if (imageRes == 0) {
        return
    }
    // The coloured block keeps the full header height, so the background shows around an image
    // that is smaller than the block.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(imageHeight)
            .background(backgroundColor),
        contentAlignment = Alignment.TopCenter
    ) {
        // Fit scales the image down without cropping, and the 26.dp top padding hangs it below the
        // block's top edge.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.padding(top = 26.dp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun ComposeLabel(labelRes: Int, labelBackgroundRes: Int, parentModifier: Modifier) {
    if (labelRes == 0) {
        return
    }
    // Only officeon_monthsFreeTrial is a format string, filled with the argument "6". Every other
    // label id is used as-is.
    val finalString =
        if (labelRes == R.string.officeon_monthsFreeTrial) {
            val discountPercentage = "6"
            stringResource(labelRes, discountPercentage)
        } else {
            stringResource(labelRes)
        }
    // The caller's alignment modifier comes first. Background is applied before padding, so the
    // colour also covers the 8.dp padding.
    Text(
        modifier = parentModifier
            .background(colorResource(labelBackgroundRes))
            .padding(8.dp),
        text = finalString,
        color = Color.White,
        style = LocalBoschTypography.current.labelMHeadline
    )
}

@Composable
private fun ComposeProPillBetweenTitleAndItems() {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
    ) {
        // A fixed 53 by 24 dp pill. The 35.dp corner radius is more than half the height, so
        // RoundedCornerShape clamps it and both ends come out fully round.
        Box(
            modifier = Modifier
                .size(width = 53.dp, height = 24.dp)
                .background(
                    color = Color(0xFF004975),
                    shape = RoundedCornerShape(35.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.pro),
                style = LocalBoschTypography.current.labelS,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun ComposeTitle(titleRes: Int) {
    if (titleRes == 0) {
        return
    }
    // Titles are limited to two lines.
    Text(
        modifier = Modifier.padding(16.dp),
        text = stringResource(titleRes),
        color = Color.Black,
        maxLines = 2,
        style = LocalBoschTypography.current.labelXLHeadline
    )
}

@Composable
private fun ComposeItems(items: Set<DesignTypeVariantItemUiData>) {
    // One row per item, drawn in the set's iteration order. An empty set draws nothing.
    Column() {
        items.forEach {
            ComposeItem(it)
        }
    }
}

@Composable
private fun ComposeItem(item: DesignTypeVariantItemUiData) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // When the icon id is 0, the text starts at the row's 16.dp padding edge with no icon gap.
        ComposeItemIcon(item.iconRes)
        ComposeItemText(item.textRes)
    }
}

@Composable
private fun ComposeItemIcon(iconRes: Int) {
    if (iconRes == 0) {
        return
    }
    // The 16.dp end padding is the gap between the icon and the text.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.padding(end = 16.dp),
    )
}

@Composable
private fun ComposeItemText(textRes: Int) {
    if (textRes == 0) {
        return
    }
    // Only officeon_saveUpToXTime is formatted, with the argument "50". Other text ids are shown
    // as-is, up to three lines.
    val discountPercentage = "50"
    val finalString =
        if (textRes == R.string.officeon_saveUpToXTime) {
            stringResource(textRes, discountPercentage)
        } else {
            stringResource(textRes)
        }
    Text(
        text = finalString,
        color = Color.Black,
        style = LocalBoschTypography.current.labelM,
        maxLines = 3
    )
}
