package com.bosch.ptmt.cysano.ui.login.invalid

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.navigation.BaseResult

/**
 * Content of the login-required screen (activity_internal_login): title, description, image and
 * the labels of its two buttons, plus whether the progress bar shows.
 */
data class InternalLoginUiItem(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val primaryButtonRes: Int,
    @StringRes val secondaryButtonRes: Int,
    var shouldShowProgressBar: Boolean = false
) : BaseResult()
