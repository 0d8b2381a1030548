/*
 * Holds everything a sync-conflict dialog shows: title, header, description, button and column
 * texts as resource ids with defaults, the entity name, the chosen resolution, and the local and
 * cloud versions being compared.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.model.ConflictItemModel

/**
 * Every property is val, so a new choice is made with copy(); resolution starts as NOT_SET and
 * either version may be null.
 */
data class ConflictResolutionDialogData(
    @StringRes val titleRes: Int = R.string.cloudSync_conflictingChanges,
    @DrawableRes val titleIconRes: Int = R.drawable.conflict_warning_ic,
    @StringRes val headerRes: Int = R.string.cloudSync_whichVersionDoYouWant,
    val entityName: String = "",
    @StringRes val descriptionRes: Int = R.string.dialog_thisItemWasEditedAnotherDevice,
    @StringRes val btnKeepRes: Int = R.string.button_keepSelectedVersion,
    @StringRes val titleLocalRes: Int = R.string.thisDevice,
    @StringRes val titleCloudRes: Int = R.string.webApp,
    val resolution: MergeConflictResolution = MergeConflictResolution.NOT_SET,
    val localProject: ConflictItemModel? = null,
    val cloudProject: ConflictItemModel? = null
)
