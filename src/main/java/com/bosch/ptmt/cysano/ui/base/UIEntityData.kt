/*
 * Display fields that every UI entity shares, with resource defaults for the image, background,
 * options and denied icons.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cysano.R

/**
 * The var fields can change after construction and still take part in equals and hashCode; date
 * alone also accepts null.
 */
data class UIEntityData(
    var imagePath: String = "",
    val imageBackgroundRes: Int = R.color.project_background_color,
    val imageDefaultRes: Int = R.drawable.sample_project_img,
    var name: String = "",
    val uuid: String = "",
    var date: String? = "",
    var iconRes: Int = 0,
    val moreIconRes: Int = R.drawable.ic_options,
    val isReadOnly: Boolean = false,
    var daysUntilDeleted: Int = -1,
    val isDemo: Boolean = false,
    val deniedIconRes: Int = R.drawable.denied,
    val isFavorite: Boolean = false
)
