/*
 * Holds the display settings for a toolbar as one value object: text, drawable and string resource
 * ids, plus flags for search, error status and a share button. Most icon fields default to 0,
 * while the rocket icon, brand graphic, search hint, close-search icon and error icon have set
 * defaults.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * Only title, the two show flags and errorStatusIconRes are var and can change after construction;
 * the other fields need copy() to vary.
 */
data class MeonToolbarData(var title: String = "",
                           @DrawableRes val labelRes: Int = 0,
                           @DrawableRes val rocketIconRes: Int = R.drawable.ic_bosch_rocket_white,
                           @DrawableRes val labelBackgroundRes: Int = 0,
                           @DrawableRes val boschMasterBrandRes: Int = R.drawable.bosch_master_brand_supergraphic,
                           @DrawableRes val contextIconRes: Int = 0,
                           @DrawableRes val endIconRes: Int = 0,
                           @DrawableRes val startIconRes: Int = 0,
                           @DrawableRes val startIconTextRes: Int = 0,
                           val isSearch: Boolean = false,
                           val searchHintRes: Int = R.string.search,
                           val closeSearchIconRes: Int = R.drawable.ic_cancel,
                           var shouldShowErrorStatus: Boolean = false,
                           var shouldShowShareBtn: Boolean = false,
                           @DrawableRes var errorStatusIconRes: Int = R.drawable.ic_cloud_not_synced,
                           @StringRes val endTextRes: Int = 0)
