package com.bosch.ptmt.cysano.ui.registration

import app.navigation.BaseResult

/**
 * Screen state of the cloud sign-up (activity_cloud_signup): whether the progress bar shows.
 */
data class CloudSignUpUiItem(
    var shouldShowProgressBar: Boolean = false
) : BaseResult()
