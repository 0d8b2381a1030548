/*
 * Holds the state the home screen draws from: resource ids for the empty state and section
 * headers, plus one data object per card, banner, toolbar and dialog. Every property has a
 * default, so a bare constructor call gives a complete starting state with each dialog in its
 * default state. The properties declared with var can be swapped for new instances later, while
 * those declared with val keep the same object for the item's lifetime.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.ConflictResolutionDialogData
import com.bosch.ptmt.cysano.ui.base.ConvertDialogData
import com.bosch.ptmt.cysano.ui.base.CreateDialogData
import com.bosch.ptmt.cysano.ui.base.InfoBannerData
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.MoveDialogData
import com.bosch.ptmt.cysano.ui.base.RenameDialogData
import com.bosch.ptmt.cysano.ui.base.SortDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType

/**
 * The bottom sheet starts as the workspace type. The two result holders start as null until a
 * result is assigned.
 */
class HomeUiItem(
    val noEntityImageRes: Int = R.drawable.ic_home_empty,

    val tapToCreateRes: Int = R.string.navigation_emptyWorkspaceOrProject,

    val entitiesHeaderRes: Int = R.string.section_projectsAndWorkspaces,

    val trashHeaderRes: Int = R.string.others,

    var trashCardData: TrashCardData = TrashCardData(),

    var infoBannerData: InfoBannerData = InfoBannerData(),

    var convertDialogData: ConvertDialogData = ConvertDialogData(),

    var expiryDialogData: ExpiryDialogData = ExpiryDialogData(),

    var bottomSheetDialogData: BottomSheetDialogData = BottomSheetDialogData(type = BottomSheetType.WORKSPACE),

    val createDialogData: CreateDialogData = CreateDialogData(),

    val moveDialogData: MoveDialogData = MoveDialogData(),

    val renameDialogData: RenameDialogData = RenameDialogData(),

    val sortDialogData: SortDialogData = SortDialogData(),

    var meonToolbarData: MeonToolbarData = MeonToolbarData(),
    var projectDataForResult: EditProjectForResultData? = null,
    var canvasDataForResult: CanvasDataForResult? = null,
    var conflictDialogData: ConflictResolutionDialogData = ConflictResolutionDialogData()
) : BaseUiItem()
