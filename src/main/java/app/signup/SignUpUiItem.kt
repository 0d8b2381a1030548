/*
 * A BaseResult that carries one mutable progress-bar flag, false unless set.
 */
package app.signup

import app.navigation.BaseResult

data class SignUpUiItem(var shouldShowProgressBar: Boolean = false) : BaseResult()
