/*
 * Immutable state for the company logo entry of the PDF export settings; the activity reads its
 * imageUri through the view model.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * imageVersion defaults to the construction time in milliseconds, so instances built at different
 * moments differ; copy() keeps the old value unless a new one is passed.
 */
data class CompanyLogoDetailsData(
    @StringRes val editLogoRes: Int = R.string.edit_logo,
    val fileName: String = "company_logo.png",
    @DrawableRes val arrowIconRes: Int = R.drawable.ic_forward_right_small,
    val isSwitchEnabled: Boolean = false,
    @DrawableRes val logoIconCoverRes: Int = 0,
    @DrawableRes val defaultLogoRes: Int = R.drawable.ic_app_measure_on,
    val imageUri: Uri? = null,
    val imageVersion: Long = System.currentTimeMillis()
)
