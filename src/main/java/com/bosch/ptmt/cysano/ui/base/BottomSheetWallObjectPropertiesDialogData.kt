/*
 * Bundles what a bottom sheet for a wall object's properties needs. It holds the editable values
 * of one object, plus string, color and drawable resource ids for the title, done button, back
 * icon, description and the three placement icons. Placement is stored as a
 * UniversalWallObjectPlacement string value, starting at ON_WALL.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement

/**
 * Only the first four properties are var, so edits land in this instance. Being a data class, its
 * equals and hashCode change along with them.
 */
data class BottomSheetWallObjectPropertiesDialogData(
    var uuid: String? = null,
    var placement: String = UniversalWallObjectPlacement.ON_WALL.value,
    var subtractFromWallArea: Boolean = false,
    var subtractFromWallVolume: Boolean = false,
    @StringRes val titleRes: Int = R.string.properties_title,
    @ColorRes val dragColorRes: Int = R.color.bottom_sheet_tile,
    @StringRes val doneRes: Int = R.string.done,
    @DrawableRes val backIconRes: Int = R.drawable.ic_back_24,
    val wallObjectType: MMModelType = MMModelType.UNIVERSAL_WALL_OBJECT,
    @StringRes val placementDescriptionRes: Int = R.string.description_objectPropertiesCanInfluence,
    @DrawableRes val onWallIconRes: Int = R.drawable.generig_objects,
    @DrawableRes val inWallIconRes: Int = R.drawable.in_wall_object,
    @DrawableRes val throughWallIconRes: Int = R.drawable.through_wall_object,
    @StringRes val wallAreaSubtractTextRes: Int = R.string.properties_subtractFromWallArea,
    @StringRes val wallVolumeSubtractTextRes: Int = R.string.properties_subtractFromWallVolume
)
