/*
 * View data for the user account block; defaults show a logged-out user with empty name and email,
 * profile icon, forward arrow and a hidden button.
 */
package app.account.billing

import com.bosch.ptmt.measrOn.R

data class UserAccountSection(
    val fullName: String = "",
    val email: String = "",
    val textColorRes: Int = 0,
    val accountIconRes: Int = R.drawable.ic_user_profile,
    val arrowIconRes: Int = R.drawable.ic_forward_right_small,
    val btnTitleRes: Int = R.string.SingleKeyID_ContinueWithSingleKeyID,
    val shouldBtnBeShown: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val syncStatusResId: Int = 0,
    val backgroundColorRes: Int = android.R.color.white,
)
