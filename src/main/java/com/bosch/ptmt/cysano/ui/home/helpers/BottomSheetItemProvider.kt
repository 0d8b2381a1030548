/*
 * Builds the entries for the app's bottom-sheet menus and share dialogs. For each entry it picks
 * an icon, a label resource, a text color and a disabled flag, based on the entity acted on and on
 * the pro and export feature states read from FeatureManager. Public builders add items to a
 * mutable set in a fixed order and return it as a read-only Set, so the sheet shows them in
 * insertion order. If two items compare equal, only the first is kept. Private factories each
 * produce one item, and the object keeps no state between calls.
 */
package com.bosch.ptmt.cysano.ui.home.helpers

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.BottomSheetItem
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIMeasurementEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import com.bosch.ptmt.cysano.ui.sketch.ScreenOrigin

object BottomSheetItemProvider {

    /**
     * Takes no inputs, so it always returns the same two items, with restore ahead of permanent
     * delete.
     */
    fun createTrashBinSheetItems(): Set<BottomSheetItem> {
        return mutableSetOf<BottomSheetItem>().apply {
            add(trashBinRestoreItem())
            add(trashBinDeleteItem())
        }.toSet()
    }

    /**
     * Returns a one-item set holding the red delete-all entry used as the trash bin's context
     * menu.
     */
    fun createTrashBinContextMenuItems(): Set<BottomSheetItem> {
        return mutableSetOf<BottomSheetItem>().apply {
            add(trashBinContextMenuItem())
        }.toSet()
    }

    /**
     * Always holds PDF then CAD. Unlike initWorkspaceShareDialog, it never drops them when the
     * export feature is unavailable; only their pro or free icon changes.
     */
    fun createHomeAndProjectShareSheetItems(
        featureManager: FeatureManager,
    ): Set<BottomSheetItem> {
        return mutableSetOf<BottomSheetItem>().apply {
            add(pdfItem(featureManager))
            add(cadItem(featureManager))
        }.toSet()
    }

    /**
     * Uses the default isPhotoShare of false, so the screenshot item's nameText is always empty
     * here.
     */
    fun createWallViewSheetItems(
        featureManager: FeatureManager,
    ): Set<BottomSheetItem> {
        return mutableSetOf<BottomSheetItem>().apply {
            add(screenshotItem(featureManager))
        }.toSet()
    }

    /**
     * Returns true as soon as one of the three checks holds, in the same order
     * initObnoLia adds items. For example, pro unavailable, a non-EU country and a
     * sub-measurement yield false. A project entity with pro available yields true through the
     * first check alone.
     */
    fun isThereItemsForObnoLia(
        featureManager: FeatureManager,
        selectedUserCountry: String,
        entity: UIEntity
    ): Boolean {
        return if (shouldObnoLiaShowCustomizeMeasurement(featureManager)) {
            true
        } else if (shouldObnoLiaShowShareAsJSON(selectedUserCountry, entity)) {
            true
        } else shouldObnoLiaShowDelete(entity)
    }

    private fun shouldObnoLiaShowCustomizeMeasurement(
        featureManager: FeatureManager
    ): Boolean {
        // Visibility depends on proFeature, not exportProFeature, so a restricted state still
        // shows the entry. The icon chosen in customizeMeasurement depends on exportProFeature
        // instead.
        return !featureManager.proFeature.isUnavailable
    }

    private fun shouldObnoLiaShowShareAsJSON(
        selectedUserCountry: String,
        entity: UIEntity
    ): Boolean {
        // The selected country is mapped through CountryCodes, and only a code that isEUCountry
        // accepts lets JSON sharing proceed.
        val countryCode: String? = CountryCodes.getCountryCode(selectedUserCountry)

        if (CountryCodes.isEUCountry(countryCode ?: "")) {
            // The safe cast yields null for projects, canvases and other non-measurement entities,
            // so they never get JSON sharing. Sub-measurements are excluded as well.
            val measurementEntity = entity as? UIMeasurementEntity
            return when {
                measurementEntity == null -> false
                measurementEntity.isSubMeasurement -> false
                else -> true
            }
        }
        return false
    }

    private fun shouldObnoLiaShowDelete(entity: UIEntity): Boolean {
        // Uses the same entity rule as the JSON check but without the country condition: only
        // top-level measurements can be deleted from this dialog.
        val measurementEntity = entity as? UIMeasurementEntity
        return when {
            measurementEntity == null -> false
            measurementEntity.isSubMeasurement -> false
            else -> true
        }
    }

    fun initObnoLia(
        entity: UIEntity,
        sheetType: BottomSheetType,
        title: String,
        featureManager: FeatureManager,
        selectedUserCountry: String
    ): BottomSheetDialogData? {
        // Returning null lets the caller skip an empty sheet. The same checks run again below to
        // add items, so the two must stay in step.
        if (!isThereItemsForObnoLia(featureManager, selectedUserCountry, entity)) {
            return null
        }
        val bottomSheetDialogData = BottomSheetDialogData(type = sheetType)
        bottomSheetDialogData.entity = entity
        bottomSheetDialogData.title = title
        // The dismiss button of this dialog uses the done string rather than a cancel label.
        bottomSheetDialogData.cancelResId = R.string.done
        val sheetItems: MutableSet<BottomSheetItem> = mutableSetOf()

        // Items are added as customize, then share as JSON, then delete, and this order is the
        // order the sheet shows.
        if (shouldObnoLiaShowCustomizeMeasurement(featureManager)) {
            sheetItems.add(customizeMeasurement(featureManager))
        }
        if (shouldObnoLiaShowShareAsJSON(selectedUserCountry, entity)) {
            sheetItems.add(shareAsJson())
        }
        if (shouldObnoLiaShowDelete(entity)) {
            // For a measurement entity, deleteItem uses the delete label rather than
            // move-to-trash.
            sheetItems.add(deleteItem(entity))
        }

        bottomSheetDialogData.items = sheetItems.toSet()
        return bottomSheetDialogData
    }

    fun initWorkspaceShareDialog(
        entity: UIEntity,
        shouldIncludeCAD: Boolean,
        sheetType: BottomSheetType,
        title: String,
        featureManager: FeatureManager
    ): BottomSheetDialogData {
        val bottomSheetDialogData = BottomSheetDialogData(type = sheetType).apply {
            // The pro button appears whenever export is restricted, even though the PDF and CAD
            // items below stay in the list.
            this.shouldShowProBtn = featureManager.exportProFeature.isRestricted
            this.entity = entity
            this.title = title
        }
        val dialogItems = mutableSetOf<BottomSheetItem>().apply {
            // When export is unavailable, PDF and CAD are both dropped. For example, unavailable
            // export with shouldIncludeCAD true leaves only the screenshot, which is always added
            // last.
            if (!featureManager.exportProFeature.isUnavailable) {
                add(pdfItem(featureManager))
            }
            if (shouldIncludeCAD && !featureManager.exportProFeature.isUnavailable) {
                add(cadItem(featureManager))
            }
            add(screenshotItem(featureManager))
        }.toSet()
        bottomSheetDialogData.items = dialogItems
        return bottomSheetDialogData
    }

    fun initPhotoShareDialog(
        entity: UIEntity,
        title: String,
        shouldIncludeScreenshot: Boolean,
        featureManager: FeatureManager
    ): BottomSheetDialogData {
        val bottomSheetDialogData =
            BottomSheetDialogData(type = BottomSheetType.SHARE_PHOTO_MARKUP).apply {
                this.shouldShowProBtn = featureManager.exportProFeature.isRestricted
                this.entity = entity
                this.title = title
            }
        val dialogItems = mutableSetOf<BottomSheetItem>().apply {
            // PDF is always present for photo markup. isShareSolneZa makes pdfItem use the
            // free icon whatever the restriction state is.
            add(pdfItem(featureManager = featureManager, isShareSolneZa = true))
            if (shouldIncludeScreenshot) {
                // The screenshot is labelled JPG only when export is enabled; otherwise its
                // nameText is empty.
                add(screenshotItem(featureManager = featureManager, isPhotoShare = true))
            }
        }.toSet()
        bottomSheetDialogData.items = dialogItems
        return bottomSheetDialogData
    }

    fun initSketchShareDialog(
        entity: UIEntity,
        screenOrigin: ScreenOrigin,
        title: String,
        featureManager: FeatureManager
    ): BottomSheetDialogData {
        val bottomSheetDialogData =
            BottomSheetDialogData(type = BottomSheetType.SHARE_SKETCH).apply {
                this.shouldShowProBtn = featureManager.exportProFeature.isRestricted
                this.entity = entity
                this.title = title
            }
        val dialogItems = mutableSetOf<BottomSheetItem>().apply {
            // The sketch PDF always carries the free icon. CAD is added only when export is not
            // unavailable, and the screenshot only when the sheet was opened from DrawingScreen.
            add(
                pdfItem(
                    featureManager = featureManager,
                    isShareSketch = true
                )
            )
            if(!featureManager.exportProFeature.isUnavailable) {
                add(cadItem(featureManager = featureManager))
            }
            if (screenOrigin == ScreenOrigin.DrawingScreen)
                add(screenshotItem(featureManager))
        }.toSet()
        bottomSheetDialogData.items = dialogItems
        return bottomSheetDialogData
    }

    /**
     * Builds the general context menu in the order copy, rename, optional move, optional share and
     * delete. Move and share add themselves to the set only when their conditions hold.
     */
    fun initBottomSheetItems(
        entity: UIEntity,
        featureManager: FeatureManager,
        isSketchScreen: Boolean = false,
        isShareAvailableForScreen: Boolean = true
    ): Set<BottomSheetItem> {
        val sheetItems: MutableSet<BottomSheetItem> = mutableSetOf()
        // copy
        sheetItems.add(copyItem(entity))
        // rename
        sheetItems.add(renameItem(entity))
        // move
        moveItem(sheetItems, entity, isSketchScreen)
        // share
        shareItem(sheetItems, entity, featureManager, isShareAvailableForScreen)
        // delete
        sheetItems.add(deleteItem(entity))
        return sheetItems.toSet()
    }

    private fun moveItem(
        sheetItems: MutableSet<BottomSheetItem>,
        entity: UIEntity,
        isSketchScreen: Boolean
    ) {
        // Move applies only to canvases outside the sketch screen. A read-only or demo canvas gets
        // the grey icon and grey text and is flagged disabled.
        if (entity is UICanvasEntity && !isSketchScreen) {
            val isDisabled = entity.data.isReadOnly || entity.data.isDemo

            // SketchScreen is not supported for move item menu
            sheetItems.add(
                BottomSheetItem(
                    icon = if (isDisabled)
                        R.drawable.ic_move_disabled
                    else
                        R.drawable.ic_move,
                    contentResId = R.string.move_0,
                    textColor = if (isDisabled) R.color.draw_mode_wall_color else R.color.boschBlue50,
                    isDisabledItem = isDisabled
                )
            )
        }
    }

    private fun shareItem(
        sheetItems: MutableSet<BottomSheetItem>,
        entity: UIEntity,
        featureManager: FeatureManager,
        isShareAvailableForScreen: Boolean
    ) {
        // Sharing needs a project with at least one canvas, or a canvas with at least one
        // reference, on a screen that allows sharing. Any other entity type returns without adding
        // an item.
        when (entity) {
            is UIProjectEntity -> {
                if (entity.canvasCountInProject <= 0 || !isShareAvailableForScreen) return
            }
            is UICanvasEntity -> {
                if (entity.referenceCountInCanvas <= 0 || !isShareAvailableForScreen) return
            }
            else -> return
        }

        // Enabled gives the free icon and restricted gives the pro icon, with enabled checked
        // first if both hold. When neither holds, the early return leaves the share item out
        // entirely.
        val iconResId = when {
            featureManager.exportProFeature.isEnabled -> {
                R.drawable.ic_share_free
            }
            featureManager.exportProFeature.isRestricted -> {
                R.drawable.ic_share_pro

            }
            else -> return
        }

        val isDisabled: Boolean =
            if (featureManager.exportProFeature.isEnabled) false else featureManager.exportProFeature.isRestricted

        sheetItems.add(
            BottomSheetItem(
                icon = iconResId,
                contentResId = R.string.share_0,
                textColor = R.color.boschBlue50,
                isDisabledItem = false
            )
        )
    }

    private fun copyItem(entity: UIEntity): BottomSheetItem {
        // Comparing with true makes null data count as neither read-only nor demo, so an entity
        // without data gets an enabled blue copy item.
        val showProItems =
            entity.data?.isReadOnly == true ||
                    entity.data?.isDemo == true

        return BottomSheetItem(
            icon = if (showProItems)
                R.drawable.ic_icon_copy_grey
            else
                R.drawable.ic_icon_copy_blue,
            contentResId = R.string.make_copy,
            textColor = if (showProItems) R.color.draw_mode_wall_color else R.color.boschBlue50,
            isDisabledItem = showProItems
        )
    }

    private fun renameItem(entity: UIEntity): BottomSheetItem {
        // Read-only data disables rename for any entity, but demo data disables it only for
        // projects. For example, a demo canvas that is not read-only keeps an enabled blue rename.
        val showProItems = entity.data?.isReadOnly == true || (entity is UIProjectEntity && entity.data.isDemo)
        return BottomSheetItem(
            icon = if (showProItems)
                R.drawable.ic_icon_edit_grey
            else
                R.drawable.ic_icon_edit_blue,
            contentResId = R.string.rename_0,
            textColor = if (showProItems) R.color.draw_mode_wall_color else R.color.boschBlue50,
            isDisabledItem = showProItems
        )
    }

    private fun deleteItem(entity: UIEntity): BottomSheetItem {
        // Only demo data disables delete, and null data falls back to enabled with the red icon
        // and red text.
        val showProItems = entity.data?.isDemo ?: false
        return BottomSheetItem(
            icon = if (showProItems)
                R.drawable.ic_icon_delete_grey
            else
                R.drawable.ic_icon_delete_red,

            contentResId = if (entity is UIMeasurementEntity)
                R.string.delete_0
            else R.string.action_moveToTrash,
            textColor = if (showProItems) R.color.draw_mode_wall_color else R.color.boschRed50,
            isDisabledItem = showProItems
        )
    }

    private fun customizeMeasurement(
        featureManager: FeatureManager
    ): BottomSheetItem {
        // The pro icon shows only when export is not enabled and is restricted. No isDisabledItem
        // is passed, so the constructor's default applies.
        return BottomSheetItem(
            icon = if (
                !featureManager.exportProFeature.isEnabled &&
                featureManager.exportProFeature.isRestricted
            )
                R.drawable.ic_customize_measurement_pro
            else
                R.drawable.ic_customize_measurement_free,
            contentResId = R.string.customise_measurement,
            textColor = R.color.boschBlue50
        )
    }

    /**
     * Pairs the share_as_x label with the nameText JSON, the same pattern cadItem uses with CAD.
     */
    private fun shareAsJson(): BottomSheetItem {
        return BottomSheetItem(
            icon = R.drawable.ic_share_free,
            contentResId = R.string.share_as_x,
            nameText = "JSON",
            textColor = R.color.boschBlue50,
        )
    }

    private fun trashBinRestoreItem(): BottomSheetItem {
        return BottomSheetItem(
            icon = R.drawable.ic_icon_undo_blue,
            contentResId = R.string.button_restore,
            textColor = R.color.boschBlue50,
        )
    }

    private fun trashBinDeleteItem(): BottomSheetItem {
        return BottomSheetItem(
            icon = R.drawable.ic_icon_delete_red,
            contentResId = R.string.button_deletePermanently,
            textColor = R.color.boschRed50,
        )
    }

    private fun trashBinContextMenuItem(): BottomSheetItem {
        return BottomSheetItem(
            icon = R.drawable.ic_icon_delete_red,
            contentResId = R.string.systemPopup_deleteRoom_deleteAll,
            textColor = R.color.boschRed50,
        )
    }

    /**
     * isShareSketch and isShareSolneZa both default to false, which the home, project and
     * workspace callers rely on to get the restriction-aware icon.
     */
    private fun pdfItem(
        featureManager: FeatureManager,
        isShareSketch: Boolean = false,
        isShareSolneZa: Boolean = false
    ): BottomSheetItem {
        // The pro PDF icon appears only for non-sketch, non-photo shares while export is
        // restricted. Sketch and photo-markup callers always get the free icon.
        val icon = if (!isShareSketch && !isShareSolneZa) {
            if (featureManager.exportProFeature.isRestricted)
                R.drawable.share_as_pro_pdf
            else
                R.drawable.share_as_free_pdf
        } else {
            R.drawable.share_as_free_pdf
        }
        return BottomSheetItem(
            icon = icon,
            contentResId = R.string.share_as_pdf,
            textColor = R.color.boschBlue50
        )
    }

    private fun cadItem(featureManager: FeatureManager): BottomSheetItem {
        // Unlike pdfItem, this has no flag to bypass the check, so every caller gets the pro icon
        // while export is restricted.
        val icon =
            if (featureManager.exportProFeature.isRestricted)
                R.drawable.share_as_pro_cad
            else
                R.drawable.share_as_free_cad

        return BottomSheetItem(
            icon = icon,
            contentResId = R.string.share_as_x,
            nameText = "CAD",
            textColor = R.color.boschBlue50
        )
    }

    private fun screenshotItem(
        featureManager: FeatureManager,
        isPhotoShare: Boolean = false
    ): BottomSheetItem {
        // The icon is always the free screenshot one, so restriction never changes it. Only
        // nameText varies, and only for photo shares with export enabled.
        return BottomSheetItem(
            icon = R.drawable.share_as_free_screenshot,
            contentResId = R.string.share_screenshot,
            nameText = if (isPhotoShare && featureManager.exportProFeature.isEnabled) "JPG" else "",
            textColor = R.color.boschBlue50
        )
    }
}
