/*
 * Draws a full-screen expiry dialog from two state flows on the view model: a show flag and a
 * nullable data object that holds resource ids, a day count and two strings. The root composable
 * stacks three parts: a cropped background image, a title pinned to the top, and a column in the
 * bottom half with a header, description rows and two buttons. Each private helper draws nothing
 * when its resource id is 0. While the flag is true, a launched effect recolors the navigation
 * bar, and either button sets it back to white before calling HomeInteraction. Nothing here clears
 * the flag; the buttons only call signUp or gotIt.
 */
package com.bosch.ptmt.cysano.ui.home.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.home.HomeInteraction
import com.bosch.ptmt.cysano.ui.home.HomeViewModel
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

/**
 * The Composable function for the expiry dialog.
 *
 * @param viewModel The view model for the home screen.
 * @param interaction The interaction interface for the home screen.
 */
@Composable
fun ComposeExpiryDialog(
    viewModel: HomeViewModel,
    interaction: HomeInteraction,
) {
    // Scope tied to this composition; the launched effect below starts the navigation-bar update
    // in it.
    val coroutineScope = rememberCoroutineScope()
    // One controller is remembered here and passed to both buttons, so the color set on show and
    // the white reset on tap act on the same system bars.
    val systemUiController = rememberSystemUiController()

    // Collecting as state recomposes the dialog on each emission of the flag.
    val shouldShowExpiryDialog by viewModel.shouldShowExpiryDialog.collectAsState()
    // The data is independent of the flag, so a true flag with null data still composes the
    // full-size Box but draws nothing in it.
    val expiryDialogData by viewModel.expiryDialogData.collectAsState()

    // Show the expiry dialog if the flag is true and data is not null
    if (shouldShowExpiryDialog) {
        // Children are aligned individually: the background fills the box, the title sits at the
        // top and the content box takes the bottom half.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Inside this block `it` is always the dialog data, because the nested forEach names
            // its own parameter.
            expiryDialogData?.let {
                // Show the background image of the dialog
                ComposeBackground(backgroundImageRes = it.backgroundImageRes)

                // Show the title of the dialog
                ComposeTitle(
                    titleRes = it.titleRes,
                    expiresInDates = it.expiresInDates,
                    modifier =
                        Modifier
                            .align(Alignment.TopCenter),
                )

                // Show the description of the dialog
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.5F)
                            .align(Alignment.BottomStart),
                ) {
                    // Centered in the bottom half, with 16dp horizontal padding; the header,
                    // description rows and buttons stack in that order.
                    Column(
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 16.dp),
                    ) {
                        // Show the header of the dialog
                        ComposeHeader(
                            headerRes = it.headerRes,
                        )
                        // One row per description resource id, in list order. Every row gets the
                        // same project name, email and day count, but only one specific string
                        // actually uses the name and email.
                        it.descriptionItems.forEach { descriptionItem ->
                            ComposeDescription(
                                descriptionItem = descriptionItem,
                                demoProjectName = it.demoProjectName,
                                contactEmail = it.contactEmail,
                                expiresInDates = it.expiresInDates,
                            )
                        }
                        // Show the sign-up button of the dialog
                        Spacer(modifier = Modifier.size(16.dp))
                        // The sign-up button comes before "Got It", with 16dp and 8dp spacers
                        // separating the three groups.
                        ComposeSignUpBtn(
                            signUpBtnRes = it.signUpBtnRes,
                            interaction = interaction,
                            systemUiController = systemUiController,
                        )

                        // Show the "Got It" button of the dialog
                        Spacer(modifier = Modifier.size(8.dp))
                        ComposeGotItBtn(
                            gotItBtnRes = it.gotItBtnRes,
                            interaction = interaction,
                            systemUiController = systemUiController,
                        )
                    }
                }
            }
        }
    }
    // Keyed on the flag, so the effect restarts only when the flag changes. Going from false to
    // true sets the bar color. Going from true to false does nothing here, which leaves the white
    // reset to the buttons.
    LaunchedEffect(shouldShowExpiryDialog) {
        // The color change is launched into the composition scope, not run directly in the
        // effect's own coroutine.
        coroutineScope.launch {
            if (shouldShowExpiryDialog) {
                // The second argument requests dark navigation-bar icons.
                systemUiController.setNavigationBarColor(Color(0xFF005796), true)
            }
        }
    }
}

/**
 * The Composable function to show the background image of the dialog.
 *
 * @param backgroundImageRes The resource ID of the background image.
 */
@Composable
private fun ComposeBackground(backgroundImageRes: Int) {
    // An id of 0 means no image; returning early avoids resolving an invalid resource.
    if (backgroundImageRes == 0) return
    // Show the background image of the dialog
    Image(
        painter = painterResource(id = backgroundImageRes),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

/**
 * The Composable function to show the title of the dialog.
 *
 * @param titleRes The resource ID of the title text.
 * @param expiresInDates The number of days until the expiry date.
 * @param modifier The modifier to apply to the title.
 */
@Composable
private fun ComposeTitle(titleRes: Int, expiresInDates: Int, modifier: Modifier) {
    if (titleRes == 0) return
    // -1 marks a missing day count. With 5, the title string is formatted with 5 as its argument;
    // with -1, the string is loaded without arguments.
    val title = if (expiresInDates != -1) {
        stringResource(id = titleRes, expiresInDates)
    } else {
        stringResource(id = titleRes)
    }
    // The caller's modifier carries the TopCenter alignment, and the padding is appended after it.
    Text(
        text = title,
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        color = Color.White,
        fontSize = 24.sp,
        textAlign = TextAlign.Center,
        style = LocalBoschTypography.current.labelLHeadline,
    )
}

/**
 * The Composable function to show the header of the dialog.
 *
 * @param headerRes The resource ID of the header text.
 */
@Composable
private fun ComposeHeader(headerRes: Int) {
    // Id 0 skips the header entirely, along with its 16dp bottom gap.
    if (headerRes == 0) return
    Text(
        text = stringResource(id = headerRes),
        modifier = Modifier.padding(bottom = 16.dp),
        color = Color.White,
        style = LocalBoschTypography.current.labelMHeadline,
    )
}

/**
 * The Composable function to show the description of the dialog.
 *
 * @param descriptionItem The resource ID of the description item.
 * @param demoProjectName The name of the demo project.
 * @param contactEmail The email address to contact for details.
 * @param expiresInDates The number of days until the expiry date.
 */
@Composable
private fun ComposeDescription(
    descriptionItem: Int,
    demoProjectName: String,
    contactEmail: String,
    expiresInDates: Int,
) {
    if (descriptionItem == 0) return
    // Only this one string id is formatted, with the project name and then the email as arguments;
    // every other id is loaded as plain text.
    val text = if (descriptionItem == R.string.canceled_abo_still_editable_project_x_contact_x_for_details) {
        stringResource(id = descriptionItem, demoProjectName, contactEmail)
    } else {
        stringResource(id = descriptionItem)
    }

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The check icon appears only when a day count is present. The same -1 test that picks the
        // title formatting also decides this, so with -1 the rows are text only.
        if (expiresInDates != -1) {
            // Show the check icon
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(end = 16.dp, bottom = 16.dp)
                        .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
        // The icon and the text both use a 16dp bottom padding, so they stay vertically centered
        // against each other.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .align(Alignment.CenterVertically),
            color = Color.White,
            fontSize = 14.sp,
            style = LocalBoschTypography.current.labelM,
        )
    }
}

/**
 * The Composable function to show the sign-up button of the dialog.
 *
 * @param signUpBtnRes The resource ID of the sign-up button text.
 * @param interaction The interaction interface for the home screen.
 * @param systemUiController The system UI controller to manage system bar colors.
 */
@Composable
private fun ComposeSignUpBtn(
    signUpBtnRes: Int,
    interaction: HomeInteraction,
    systemUiController: SystemUiController,
) {
    if (signUpBtnRes == 0) return
    // Remembered so the same interaction source survives recomposition and keeps the press state.
    val interactionSource = remember { MutableInteractionSource() }

    val coroutineScope = rememberCoroutineScope()

    // Padding comes after fillMaxWidth, so the button is inset 16dp inside a column that is
    // already padded 16dp, which puts it 32dp from each screen edge.
    val modifier =
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp)

    // Show the sign-up button
    Button(
        onClick = {
            coroutineScope.launch {
                // The white reset is launched, not awaited, so interaction.signUp() is called
                // without waiting for it.
                systemUiController.setNavigationBarColor(Color.White, true)
            }
            interaction.signUp()
        },
        modifier = modifier,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        elevation = null,
        interactionSource = interactionSource,
    ) {
        // The text is white on a transparent container, so it shows against the dialog background.
        Text(
            text = stringResource(signUpBtnRes),
            color = Color.White,
            style = LocalBoschTypography.current.labelM,
        )
    }
}

/**
 * The Composable function to show the "Got It" button of the dialog.
 *
 * @param gotItBtnRes The resource ID of the "Got It" button text.
 * @param interaction The interaction interface for the home screen.
 * @param systemUiController The system UI controller to manage system bar colors.
 */
@Composable
private fun ComposeGotItBtn(
    gotItBtnRes: Int,
    interaction: HomeInteraction,
    systemUiController: SystemUiController,
) {
    // Same id-0 rule as the other helpers; with 0, no "Got It" button is drawn.
    if (gotItBtnRes == 0) return
    val interactionSource = remember { MutableInteractionSource() }
    val coroutineScope = rememberCoroutineScope()

    // The border comes after the padding, so the white outline wraps the inset area. That matches
    // the width of the sign-up button and is the only visual difference between the two.
    val modifier =
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp)
            .border(1.dp, Color.White)

    // Show the "Got It" button
    Button(
        onClick = {
            coroutineScope.launch {
                // Same reset as the sign-up button; gotIt is called right after the launch,
                // without waiting for it.
                systemUiController.setNavigationBarColor(Color.White, true)
            }
            interaction.gotIt()
        },
        modifier = modifier,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        elevation = null,
        interactionSource = interactionSource,
    ) {
        // The label uses the same style and color as the sign-up button, so the two buttons differ
        // only in the border.
        Text(
            text = stringResource(gotItBtnRes),
            color = Color.White,
            style = LocalBoschTypography.current.labelM,
        )
    }
}
