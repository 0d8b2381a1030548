/*
 * The accessor calls ProjectViewModel uses for the state it shares with BaseViewModel: each
 * get_x() returns the base's mutable flow _x, getFeatureManager and getThumbnailRepository the
 * injected base members.
 */
package com.bosch.ptmt.cysano.ui.project

import com.bosch.ptmt.cysano.ui.base.BaseViewModel

/**
 * Being extension functions, these compile only while each member they read stays public or
 * internal; an extension cannot reach a protected or private member, even of the class it extends,
 * so narrowing one breaks the matching accessor here.
 */
fun BaseViewModel.getFeatureManager() = featureManager

fun BaseViewModel.getThumbnailRepository() = thumbnailRepository

/**
 * Each return type is inferred from the member it reads, so retyping a member in BaseViewModel
 * changes what callers of its accessor get without any edit in this file.
 */
fun BaseViewModel.get_bottomSheetDialogData() = _bottomSheetDialogData

fun BaseViewModel.get_convertDialogData() = _convertDialogData

fun BaseViewModel.get_createDialogData() = _createDialogData

fun BaseViewModel.get_meonToolbarData() = _meonToolbarData

fun BaseViewModel.get_moveDialogData() = _moveDialogData

fun BaseViewModel.get_renameDialogData() = _renameDialogData

fun BaseViewModel.get_shouldShowBottomSheetDialog() = _shouldShowBottomSheetDialog

fun BaseViewModel.get_shouldShowConvertDialog() = _shouldShowConvertDialog

fun BaseViewModel.get_shouldShowCreateDialog() = _shouldShowCreateDialog

fun BaseViewModel.get_shouldShowInfoSnackbar() = _shouldShowInfoSnackbar

fun BaseViewModel.get_shouldShowMoveDialog() = _shouldShowMoveDialog

fun BaseViewModel.get_shouldShowRenameDialog() = _shouldShowRenameDialog

fun BaseViewModel.get_shouldShowSortDialog() = _shouldShowSortDialog

fun BaseViewModel.get_shouldShowUndoAction() = _shouldShowUndoAction

fun BaseViewModel.get_snackBarMessage() = _snackBarMessage

fun BaseViewModel.get_sortDialogData() = _sortDialogData
