/*
 * Gathers what a project screen renders into one BaseUiItem subclass: toolbar data, default and
 * empty-state images and text, the client-details state, and the data for each dialog and bottom
 * sheet. Every parameter has a default, so a bare ProjectUiItem() is fully populated except
 * canvasDataForResult, which stays null until assigned.
 */
package com.bosch.ptmt.cysano.ui.project

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.ConvertDialogData
import com.bosch.ptmt.cysano.ui.base.CreateDialogData
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.MoveDialogData
import com.bosch.ptmt.cysano.ui.base.RenameDialogData
import com.bosch.ptmt.cysano.ui.base.SortDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.home.CanvasDataForResult

/**
 * Only the var fields (toolbar, client details, create-button flag, bottom sheet, convert dialog
 * and canvas result) can be replaced after construction. As a plain class, it compares by
 * reference.
 */
class ProjectUiItem(
    var meonToolbarData: MeonToolbarData = MeonToolbarData(),
    val defaultProjectImageRes: Int = R.drawable.project_no_image,
    val imagePickOptionsDialogData: ImagePickOptionsDialogData = ImagePickOptionsDialogData(),
    var clientDetailsData: ClientDetailsData = ClientDetailsData(),
    val noEntityImageRes: Int = R.drawable.ic_home_empty,
    val tapToCreateRes: Int = R.string.navigation_emptyWorkspace,
    val createDialogData: CreateDialogData = CreateDialogData(),
    var shouldShowCreateButton: Boolean = false,
    var bottomSheetDialogData: BottomSheetDialogData = BottomSheetDialogData(type = BottomSheetType.PROJECT),
    val renameDialogData: RenameDialogData = RenameDialogData(),
    val moveDialogData: MoveDialogData = MoveDialogData(),
    val sortDialogData: SortDialogData = SortDialogData(),
    var convertDialogData: ConvertDialogData = ConvertDialogData(),
    var canvasDataForResult: CanvasDataForResult? = null
) : BaseUiItem()
