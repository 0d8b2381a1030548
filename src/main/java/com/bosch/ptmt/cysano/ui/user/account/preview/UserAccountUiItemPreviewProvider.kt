/*
 * Supplies Compose preview tooling with one fake UserAccountUiItem, which the tooling renders once
 * for each element of values. The item shows a logged-in user, a cloud section whose 0.5f fraction
 * matches its text (2500 of 5000 MB), and one enabled settings section holding a single enabled
 * item. Every value is fixed, so the preview looks the same each time it renders.
 */
package com.bosch.ptmt.cysano.ui.user.account.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.SettingItem
import com.bosch.ptmt.cysano.ui.base.SettingSection
import app.account.billing.CloudSection
import app.account.billing.UserAccountSection
import com.bosch.ptmt.cysano.ui.user.account.UserAccountUiItem

class UserAccountUiItemPreviewProvider : PreviewParameterProvider<UserAccountUiItem> {

    /**
     * The getter builds a new sequence on every read and calls generateFakeUserAccountUiItem each
     * time, so each read yields a fresh instance rather than a shared one.
     */
    override val values: Sequence<UserAccountUiItem>
        get() = sequenceOf(
            generateFakeUserAccountUiItem()
        )

    /**
     * Public, so other previews or tests can call it directly and get the same fake data that
     * values yields.
     */
    fun generateFakeUserAccountUiItem(): UserAccountUiItem = UserAccountUiItem(
        measureOnCloudTextRes = R.string.measure_on_cloud,
        cloudSection = CloudSection(
            true,
            "2500 of 5000 MB in use",
            0.5f,
            0,
            R.color.peacock_blue1,
            R.string.notification_upgradeToMeasureONPro
        ),
        userAccountSection = UserAccountSection(
            fullName = "John Doe",
            email = "john.doe@example.com",
            textColorRes = R.color.black,
            accountIconRes = R.drawable.ic_user_profile,
            arrowIconRes = R.drawable.ic_forward_right_small,
            btnTitleRes = R.string.SingleKeyID_ContinueWithSingleKeyID,
            isUserLoggedIn = true
        ),
        sections = listOf(
            SettingSection(
                headerRes = R.string.subscription_0,
                isSectionVisible = true,
                items = listOf(
                    SettingItem(
                        textRes = R.string.subscription_0,
                        optionalText = "PRO Cloud",
                        arrowIconRes = R.drawable.ic_forward_right_small,
                        badgeTextRes = R.string.pro,
                        backgroundColorRes = R.color.white,
                        badgeTextBackgroundColorRes = R.color.boschBlue50,
                        isEnabled = true
                    )
                )
            )
        ),
        thankYouMsg = "Thank you for using our app!"
    )
}
