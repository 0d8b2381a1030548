/*
 * Lays out a tablet project-details screen in two halves, with client details on the left and the
 * project image on the right. ComposeProjectDetailsForTablet is the entry point. It hands
 * ClientDetailsData to ComposeClientDetailsTablet, which splits it into small label and value
 * composables. Each label composable leaves itself out when its string or drawable resource id is
 * 0, and each nullable value is shown as an empty string. No tap draws a ripple, and every
 * clickable area forwards straight to one ProjectInteraction callback, so all click behaviour
 * lives in the interaction implementation.
 */
package com.bosch.ptmt.cysano.ui.project.compose.projectDetails

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.bosch.ptmt.cysano.ui.project.ProjectInteraction
import com.bosch.ptmt.cysano.ui.project.ProjectUiItem
import com.bosch.ptmt.cysano.ui.project.compose.ComposeProjectImage

/**
 * Keeps no state of its own beyond remembered interaction sources, and passes both image arguments
 * through to ComposeProjectImage.
 */
@Composable
fun ComposeProjectDetailsForTablet(
    result: ProjectUiItem,
    clientDetailsData: ClientDetailsData?,
    interaction: ProjectInteraction,
    projectImagePath: String?,
    projectImageBitmap: Bitmap?
) {
    // The left box asks for half the row's width. The right box's fillMaxWidth then takes what is
    // left, because a Row measures unweighted children in order against the remaining width. With
    // both halves filled, SpaceEvenly has no spare room to distribute.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Left: Client details
        Box(
            modifier = Modifier.fillMaxWidth(0.5f),
            contentAlignment = Alignment.TopStart
        ) {
            ComposeClientDetailsTablet(clientDetailsData, interaction)
        }

        // Right: Project image
        val interactionSource = remember { MutableInteractionSource() }
        // Tapping the image area calls onProjectImageClicked. indication = null suppresses the
        // ripple, and the remembered MutableInteractionSource keeps one instance across
        // recompositions.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalBoschColorScheme.current.project_default_image_background)
                .clickable(interactionSource = interactionSource, indication = null, onClick = { interaction.onProjectImageClicked() }),
            contentAlignment = Alignment.Center
        ) {
            // On this tablet path clientDetailsClicked is always passed as true.
            ComposeProjectImage(
                result = result,
                modifier = Modifier,
                isTablet = true,
                interaction = interaction,
                projectImagePath = projectImagePath,
                projectImageBitmap = projectImageBitmap
            )
        }
    }
}


/**
 * When data is null the Column is emitted empty, so the left half stays blank rather than showing
 * placeholders.
 */
@Composable
private fun ComposeClientDetailsTablet(
    data: ClientDetailsData?,
    interaction: ProjectInteraction,
) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        if (data != null) {
            // Top row: Project name + edit image and details labels
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The name column and the edit controls both use weight(1f), so they split the top
                // row's width equally after its 24dp padding.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ComposeProjectNameLabel(data.projectNameRes)
                    // A missing name shows as empty text, so the label above it stays in place.
                    ComposeProjectNameValue(data.projectNameValue ?: "")
                }

                val interactionSource = remember { MutableInteractionSource() }
                // Padding comes before clickable, so the 16dp and 12dp margins are not part of the
                // tap target. spacedBy with Alignment.End pushes the icon and label to the right
                // edge, 8dp apart.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .weight(1f)
                        .clickable(interactionSource = interactionSource, indication = null, onClick = { interaction.onClientDetailsClicked() }),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.End),
                    verticalAlignment = Alignment.Top
                ) {
                    ComposeEditImageLabel(data.editImageRes)
                    ComposeEditDetailsLabel(data.editDetailsRes)
                }
            }

            // Bottom row: customer summary + address + contact
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // These three sections are measured left to right against the width that remains.
                // Example: with 900dp of content, the details section takes 297dp (0.33 × 900).
                // The address section then gets (603 − 32) × 0.5 ≈ 286dp plus its 32dp of padding,
                // and contact takes whatever is left.
                ComposeProjectDetailsSection(data)
                ComposeAddressSection(data, interaction)
                ComposeContactSection(data, interaction)
            }
        }
    }
}

@Composable
private fun ComposeProjectNameLabel(projectNameRes: Int) {
    // Resource id 0 is never a valid Android resource, and stringResource would throw for it, so
    // the label is left out instead.
    if (projectNameRes == 0) return

    Text(
        text = stringResource(projectNameRes),
        color = LocalBoschColorScheme.current.sort_radio_btn_background,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelS
    )
}

@Composable
private fun ComposeProjectNameValue(projectName: String) {
    Text(
        text = projectName,
        color = Color.Black,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelXLHeadline
    )
}

@Composable
private fun ComposeEditImageLabel(editImageRes: Int) {
    // This is the same guard as the text labels use, since painterResource cannot load id 0.
    if (editImageRes == 0) return

    val painter = painterResource(id = editImageRes)
    // The drawable is tinted with the theme's project_details_blue, so the icon matches the edit
    // label text beside it.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(color = LocalBoschColorScheme.current.project_details_blue)
    )
}

@Composable
private fun ComposeEditDetailsLabel(editDetailsRes: Int) {
    if (editDetailsRes == 0) return

    Text(
        text = stringResource(editDetailsRes),
        color = LocalBoschColorScheme.current.project_details_blue,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelM
    )
}

/**
 * Limited to a third of the bottom row's width, so the address and contact sections share the
 * rest.
 */
@Composable
private fun ComposeProjectDetailsSection(data: ClientDetailsData) {
    Column(
        modifier = Modifier.fillMaxWidth(0.33f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ComposeProjectDetailsLabel(data.projectDetailsRes)
        ComposeCustomerSummary(data.customerSummary ?: "")
    }
}

@Composable
private fun ComposeProjectDetailsLabel(projectDetailsRes: Int) {
    if (projectDetailsRes == 0) return

    Text(
        text = stringResource(projectDetailsRes),
        color = LocalBoschColorScheme.current.sort_radio_btn_background,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelS
    )
}

@Composable
private fun ComposeCustomerSummary(customerSummary: String) {
    // There is no maxLines here, so the summary wraps over as many lines as it needs. Ellipsis
    // only takes effect if its height is bounded.
    Text(
        text = customerSummary,
        color = LocalBoschColorScheme.current.sort_radio_btn_background,
        overflow = TextOverflow.Ellipsis,
        style = LocalBoschTypography.current.labelM
    )
}

@Composable
private fun ComposeAddressSection(data: ClientDetailsData, interaction: ProjectInteraction) {
    val interactionSource = remember { MutableInteractionSource() }
    // padding is applied before fillMaxWidth(0.5f), so the half is taken of the width left after
    // 32dp of horizontal padding. The clickable region also excludes that padding.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(0.5f)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { interaction.onClientAddressClicked() }),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ComposeAddressLabel(data.addressRes)
        ComposeAddressValue(data.addressValue ?: "")
    }
}

@Composable
private fun ComposeAddressLabel(addressRes: Int) {
    if (addressRes == 0) return

    Text(
        text = stringResource(addressRes),
        color = LocalBoschColorScheme.current.sort_radio_btn_background,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelS
    )
}

@Composable
private fun ComposeAddressValue(address: String) {
    // Drawn in the same blue as the other tappable values, and like the summary it has no line
    // limit.
    Text(
        text = address,
        color = LocalBoschColorScheme.current.project_details_blue,
        overflow = TextOverflow.Ellipsis,
        style = LocalBoschTypography.current.labelM
    )
}

@Composable
private fun ComposeContactSection(data: ClientDetailsData, interaction: ProjectInteraction) {
    // Contact has no width modifier, so it wraps its content within whatever width the two earlier
    // sections leave.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ComposeContactLabel(data.contactRes)
        ComposePhoneValue(data.telephoneValue ?: "", interaction)
        ComposeEmailValue(data.emailValue ?: "", interaction)
    }
}

@Composable
private fun ComposeContactLabel(contactRes: Int) {
    if (contactRes == 0) return

    Text(
        text = stringResource(contactRes),
        color = LocalBoschColorScheme.current.sort_radio_btn_background,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelS
    )
}

@Composable
private fun ComposePhoneValue(phone: String, interaction: ProjectInteraction) {
    // Only the text's own bounds are tappable, and a tap calls onClientPhoneClicked without a
    // ripple. Its own remembered interaction source keeps it separate from the email target.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = phone,
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = { interaction.onClientPhoneClicked() }),
        color = LocalBoschColorScheme.current.project_details_blue,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelM
    )
}

@Composable
private fun ComposeEmailValue(email: String, interaction: ProjectInteraction) {
    // Mirrors the phone value and forwards taps on the email text to onClientEmailClicked.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = email,
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = { interaction.onClientEmailClicked() }),
        color = LocalBoschColorScheme.current.project_details_blue,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelM
    )
}
