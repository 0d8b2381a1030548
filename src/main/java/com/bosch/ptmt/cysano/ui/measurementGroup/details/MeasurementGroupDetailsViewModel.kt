/*
 * Backs a screen that shows one measurement group: it resolves the group, loads its referenced
 * measurements as UI entities grouped into date sections, and drives the toolbar, bottom panel,
 * alert dialog, bottom sheet and rename sheet through inherited state holders. Work runs on the IO
 * dispatcher through the repositories and actions, then switches to the main dispatcher to publish
 * results. The cached measurementGroup is shared by every action. loadGroup, started from
 * onResume, must fill it first, because rename, share and delete do nothing useful while it is
 * null.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository
import com.bosch.ptmt.cysano.functionality.measurementGroups.DeleteLocalMeasurementGroupAction
import com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalGroupMeasurementEntitiesAction
import com.bosch.ptmt.cysano.model.measurementGroup.MeasurementGroupModel
import com.bosch.ptmt.cysano.ui.base.AlertDialogData
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToShareAsJSON
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import android.net.Uri
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIMeasurementEntity
import com.bosch.ptmt.cysano.ui.base.UIMeasurementGroupEntity
import com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.helpers.BottomPanelItemProvider
import com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.interfaces.BottomPanelInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetRenameInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces.BoschTextInputInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import com.github.michaelbull.result.get
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class MeasurementGroupDetailsViewModel @Inject constructor(
    private val loadLocalGroupMeasurementEntitiesAction: LoadLocalGroupMeasurementEntitiesAction,
    private val deleteLocalMeasurementGroupAction: DeleteLocalMeasurementGroupAction,
    private val measurementGroupRepository: MeasurementGroupRepository,
    var interactionRepository: InteractionRepository,
    val savedStateHandle: SavedStateHandle,
) :
    BaseViewModel(),
    MeasurementGroupDetailsInteraction,
    MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction,
    BottomPanelInteraction,
    AlertDialogInteraction,
    BottomSheetDialogInteraction,
    BoschTextInputInteraction,
    BottomSheetRenameInteraction {
    /**
     * Cached group model. Once set, loadGroup keeps using it instead of re-reading the saved-state
     * uuid, unless a newer group is passed in explicitly.
     */
    private var measurementGroup: MeasurementGroupModel? = null
    /**
     * Single mutable holder whose parts are changed in place and then republished to the state
     * holders.
     */
    private var uiItem = MeasurementGroupDetailsUiItem()

    /**
     * Keys are formatted date texts. Each list keeps the newest-first order set in loadGroup.
     */
    private val _sectionEntities =
        MutableStateFlow<Map<String, List<UIMeasurementEntity>>>(emptyMap())
    val sectionEntities: StateFlow<Map<String, List<UIMeasurementEntity>>>
        get() = _sectionEntities.asStateFlow()

    /**
     * Returns null when the "measurement_group_uuid" key was never set; loadGroup then has nothing
     * to fetch unless a group is already cached.
     */
    private fun getSelectedGroupUUID() = savedStateHandle.getLiveData<String>("measurement_group_uuid").value


    override fun onResume() {
        super.onResume()
        // Reloads on every resume so that renames or deletions made elsewhere appear.
        loadGroup()
    }

    fun didReceiveMeasurementFromDevice() {
        // Because loadGroup prefers latestGroup over the cache, a measurement arriving from a
        // device switches the screen to the repository's latest group.
        loadGroup(latestGroup = measurementGroupRepository.getLatestMeasurementGroup())
    }

    // MeonToolbar interactions
    override fun onStartItemTap() = goTo(ToFinish)

    override fun onEndItemTap() = goTo(ToUserAccountActivityFromHome)

    // BottomPanelInteraction
    override fun onBottomPanelButtonClicked(textRes: Int) {
        when (textRes) {
            // Both entities are built from the cached group and fall back to empty name and uuid
            // if no group is loaded yet. The rename entity carries only the name, since
            // renameGroup edits the cached model directly.
            R.string.delete_0 -> onDeleteClicked(
                UIMeasurementGroupEntity(UIEntityData(name = measurementGroup?.name ?: "", uuid = measurementGroup?.uuid ?: ""))
            )

            R.string.rename_0 -> openBottomSheetRename(
                UIMeasurementGroupEntity(
                    UIEntityData(name = measurementGroup?.name ?: "")
                )
            )

            R.string.share_0 -> onShareClicked()
        }
    }

    override fun onRestrictedButtonClicked() {
        goTo(ToSubscriptionActivity())
    }

    // BottomSheetRenameInteraction
    override fun openBottomSheetRename(entity: UIEntity) {
        // Mutates the shared rename data and republishes the same instance. Validity is computed
        // from the current name, so a sheet opened on a name that fails validation starts out
        // marked invalid.
        _bottomSheetRenameData.value = uiItem.bottomSheetRenameData.apply {
            inputData.entity = entity
            inputData.hasValidValue = isEntityNameValid(entity.data?.name ?: "", entity)

            when (entity) {
                is UIMeasurementGroupEntity -> {
                    titleRes = R.string.rename_group
                    inputData.labelText = textResolver.getString(R.string.group_name)
                }

                is UIMeasurementEntity -> {
                    titleRes = R.string.customise_measurement
                    // The label is formatted with the measurement's default name resource, so an
                    // unnamed measurement still shows which kind it is.
                    inputData.labelText = textResolver.getString(
                        R.string.measurement_name,
                        textResolver.getString(entity.defaultNameResId)
                    )
                }
            }
        }
    }

    override fun dismissBottomSheetRename() {
        _bottomSheetRenameData.value = null
    }

    override fun onTextChangeConfirmation(value: String, uiEntity: UIEntity) {
        when (uiEntity) {
            is UIMeasurementGroupEntity -> renameGroup(value)
            is UIMeasurementEntity -> renameMeasurement(value, uiEntity)
        }
    }

    override fun onBottomSheetEntityNameChange(entityName: String, uiEntity: UIEntity?) {
        // Ignores text changes that arrive after the sheet was dismissed; republishing here would
        // otherwise reopen it with non-null data.
        val isBottomSheetOpen = bottomSheetRenameData.value != null
        if (!isBottomSheetOpen) {
            return
        }

        // Publishes a copy of the mutated data, unlike openBottomSheetRename, which assigns the
        // shared instance itself.
        _bottomSheetRenameData.value = uiItem.bottomSheetRenameData.apply {
            inputData.hasValidValue = isEntityNameValid(entityName, uiEntity)
        }.copy()
    }

    private fun isEntityNameValid(entityName: String, uiEntity: UIEntity?): Boolean =
        when {
            // An empty name is accepted only for measurements, where the default name resource is
            // shown instead. For example, "" for a measurement gives true, while "" for a group is
            // decided by TextValidationUtils.isValidName.
            uiEntity is UIMeasurementEntity && entityName.isEmpty() -> true
            else -> TextValidationUtils.isValidName(entityName)
        }

    private fun renameGroup(entityName: String) {
        // Renames the cached model in place before saving and returns early when no group is
        // loaded.
        val updatedGroup = measurementGroup ?: return
        val previousName = updatedGroup.name
        updatedGroup.name = entityName

        viewModelScope.launch(dispatcherProvider.io) {
            // If the save fails, get() yields null: the sheet still closes, the cached group gets
            // its previous name back and the toolbar keeps showing it.
            val savedGroup = measurementGroupRepository.saveMeasurementGroup(updatedGroup).get()
            if (savedGroup == null) updatedGroup.name = previousName
            withContext(dispatcherProvider.main) {
                _bottomSheetRenameData.value = null
                uiItem.meonToolbarData = uiItem.meonToolbarData.copy(title = (savedGroup ?: updatedGroup).name ?: "")
                _meonToolbarData.value = uiItem.meonToolbarData
            }
        }

    }

    private fun renameMeasurement(
        entityName: String,
        uiEntity: UIMeasurementEntity
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Sub-measurements are saved as part of their parent measurement
            val parentMeasurementUUID =
                if (uiEntity.isSubMeasurement) uiEntity.parentMeasurementUUID ?: "" else uiEntity.data.uuid
            val measurement = measurementRepository.getMeasurement(parentMeasurementUUID).get()
            if (measurement != null) {
                if (uiEntity.isSubMeasurement) {
                    // If no sub-measurement matches the uuid, the parent is still saved,
                    // unchanged.
                    measurement.subMeasurements.values.firstOrNull { it.uuid == uiEntity.data.uuid }?.apply {
                        name = entityName
                        modifiedDate = DateUtils.currentDateTime
                    }
                } else {
                    measurement.name = entityName
                    measurement.modifiedDate = DateUtils.currentDateTime
                }

                // Saves, then reloads the list. The sheet is closed only when the measurement was
                // found; otherwise it stays open.
                measurementRepository.saveMeasurement(measurement, false)
                loadGroup()
                withContext(dispatcherProvider.main) { _bottomSheetRenameData.value = null }
            }
        }
    }

    private fun onShareClicked() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Resolves each referenced uuid; measurements that fail to load are dropped by
            // mapNotNull, so only the loaded ones are shared.
            val measurements = measurementGroup?.references?.get(MMModelType.MEASUREMENT.value)?.mapNotNull { uuid ->
                measurementRepository.getMeasurement(uuid).get()
            } ?: emptyList()
            withContext(dispatcherProvider.main) { shareMeasurements(measurements) }
        }
    }

    private fun onDeleteClicked(entity: UIEntity?) {
        val title: Int
        val description: Int
        val confirmButtonText: Int

        // Only a measurement entity gets the measurement texts; a group entity, or null, gets the
        // group-deletion texts.
        when (entity) {
            is UIMeasurementEntity -> {
                title = R.string.dialog_deleteMeasurement
                description = R.string.dialog_onceDeletedMeasurements
                confirmButtonText = R.string.delete_measurement
            }

            else -> {
                title = R.string.dialog_deleteGroup
                description = R.string.dialog_onceDeletedAllMeasurements
                confirmButtonText = R.string.delete_group
            }
        }

        // The entity is stored as the dialog item so the confirm callback can decide what to
        // delete.
        _shouldShowAlertDialog.value = true
        _alertDialogData.value = AlertDialogData(
            entity = entity,
            type = BoschAlertDialog.Type.Warning,
            headline = textResolver.getString(R.string.warning_0),
            titleRes = title,
            content = textResolver.getString(description),
            primaryBtnRes = confirmButtonText,
            secondaryBtnRes = R.string.cancel,
            primaryBtnBackgroundTint = R.color.progress_limit_reached,
        )
    }

    // AlertDialogInteraction
    override fun onAlertDialogPrimaryButtonClicked(entity: UIEntity?) {
        dismissAlertDialog()
        // The dialog item's type selects group or measurement deletion; any other item only
        // dismisses the dialog.
        if (entity is UIMeasurementGroupEntity) {
            deleteGroup()
        } else if (entity is UIMeasurementEntity) {
            deleteMeasurement(entity.data.uuid)
        }
    }

    override fun onAlertDialogSecondaryButtonClicked() {
        dismissAlertDialog()
    }

    override fun onAlertDialogCloseClicked() {
        dismissAlertDialog()
    }

    override fun onAlertDialogCancelClicked() {
        dismissAlertDialog()
    }

    private fun dismissAlertDialog() {
        _shouldShowAlertDialog.value = false
        _alertDialogData.value = null
    }

    private fun deleteGroup() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Does nothing when no group is loaded. clearDeletedGroup runs on main only after the
            // delete action returns.
            val groupUUID = measurementGroup?.uuid ?: return@launch
            deleteLocalMeasurementGroupAction(groupUUID)
            withContext(dispatcherProvider.main) { clearDeletedGroup() }
        }
    }

    private fun deleteMeasurement(measurementUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Rebuilds references with only the measurement key, minus the deleted uuid. For
            // example, [a, b, a] with b deleted becomes [a, a], and any other reference keys are
            // not carried over.
            measurementGroup?.apply {
                references?.get(MMModelType.MEASUREMENT.value)?.let { measurementUUIDs ->
                    measurementUUIDs.lastIndexOf(measurementUUID)
                    references = mapOf(
                        MMModelType.MEASUREMENT.value to references?.get(MMModelType.MEASUREMENT.value)
                            ?.filter { it != measurementUUID }.orEmpty()
                    )

                    // The group's modified date is updated because its reference list changed.
                    modifiedDate = DateUtils.currentDateTime

                    // The measurement record is deleted, and the cache replaced, only when the
                    // group saved successfully without it.
                    measurementGroupRepository.saveMeasurementGroup(this).get()?.let {
                        measurementGroup = it
                        measurementRepository.deleteMeasurement(measurementUUID)
                        loadGroup()
                    }
                }
            }
        }
    }

    // BottomSheetDialogInteraction
    override fun onMeasurementMoreButtonClicked(measurement: UIMeasurementEntity) =
        openBottomSheetDialog(measurement, BottomSheetType.MEASUREMENT)

    override fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType) {
        // An empty name falls back to the default name resource. A resource id of 0 means none,
        // which gives "".
        val measurementName = entity.data?.name.orEmpty().ifEmpty {
            (entity as? UIMeasurementEntity)?.defaultNameResId
                ?.takeIf { it != 0 }
                ?.let { textResolver.getString(it) } ?: ""
        }

        val data = BottomSheetItemProvider.initObnoLia(
            entity,
            sheetType,
            measurementName,
            featureManager,
            appSharedPreference.userSelectedCountry
        )

        // The provider can return null, in which case no sheet is shown.
        data?.let {
            uiItem.bottomSheetDialogData = data
            _bottomSheetDialogData.value = uiItem.bottomSheetDialogData
            _shouldShowBottomSheetDialog.value = true
        }
    }

    override fun dismissBottomSheetDialog(sheetType: BottomSheetType?) {
        _shouldShowBottomSheetDialog.value = false
        _bottomSheetDialogData.value = null
    }

    override fun onBottomSheetItemClicked(textRes: Int, sheetType: BottomSheetType, entity: UIEntity?) {
        // Closes the sheet first so the follow-up rename sheet or alert dialog is the only one
        // open.
        dismissBottomSheetDialog(sheetType)
        when (textRes) {
            R.string.customise_measurement -> {
                customiseMeasurement(entity)
            }

            R.string.delete_0 -> {
                onDeleteClicked(entity)
            }

            R.string.share_as_x -> {
                shareAsJSON(
                    measurementUUID = entity?.data?.uuid.orEmpty(),
                )
            }
        }
    }

    private fun shareAsJSON(measurementUUID: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Sharing happens only when a URI resolves.
            measurementRepository.getMeasurementUri(measurementUUID).get()?.let { uri ->
                withContext(dispatcherProvider.main) { shareJsonUri(uri) }
            }
        }
    }

    private fun customiseMeasurement(entity: UIEntity?) {
        when (entity) {
            is UIMeasurementEntity -> {
                // Customising is gated by the pro feature; without it, the user is sent to the
                // subscription screen.
                if (featureManager.proFeature.isEnabled) {
                    openBottomSheetRename(entity)
                } else {
                    onRestrictedButtonClicked()
                }
            }
        }
    }

    private fun loadGroup(latestGroup: MeasurementGroupModel? = null) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Precedence is: passed latestGroup, then cached group, then a repository lookup by
            // the saved uuid. A failed lookup leaves the group null, and the screen shows an empty
            // list.
            measurementGroup =
                latestGroup ?: measurementGroup ?: getSelectedGroupUUID()?.let { uuid ->
                    measurementGroupRepository.getMeasurementGroup(uuid).get()
                }

            // Entities are ordered newest first by their date value before grouping, so groupBy
            // keeps that order inside each section.
            val entities = loadLocalGroupMeasurementEntitiesAction(measurementGroup?.references?.get(MMModelType.MEASUREMENT.value) ?: emptyList())
                .sortedByDescending { it.data.date }

            // Measurements on the same day share one section key. For example, two dated on the
            // same day both land under that day's text. A null date is formatted from "", and a
            // null result becomes the "" key.
            val sections = entities.groupBy { DateUtils.toLocalDateWithOffsetFullText(it.data.date ?: "") ?: "" }

            withContext(dispatcherProvider.main) {
                // isNullOrEmpty checks the measurement list, so a map holding an empty measurement
                // list counts as empty.
                uiItem.bottomPanelItems =
                    BottomPanelItemProvider.createMeasurementGroupDetailsItems(
                        featureManager,
                        measurementGroup?.references?.get(MMModelType.MEASUREMENT.value).isNullOrEmpty()
                    )
                // uiItem is posted before the toolbar data below is replaced on it.
                _modelLiveData.postValue(ResultUiModel(uiItem))

                uiItem.meonToolbarData = MeonToolbarData(
                    title = measurementGroup?.name ?: "",
                    startIconRes = R.drawable.ic_menu,
                    endIconRes = R.drawable.toolbar_back_button,
                )
                _meonToolbarData.value = uiItem.meonToolbarData

                // Setting the sections last makes the list update in the same main-thread pass as
                // the toolbar title.
                _sectionEntities.value = sections
            }
        }
    }

    /**
     * Hands the group's measurements to the screen, which exports them as an XLS file named after
     * the group and shares it.
     */
    private fun shareMeasurements(measurements: List<MTMeasurement>) {
        uiItem.shareMeasurements = measurements
        uiItem.xlsFileName = measurementGroup?.name
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    /**
     * The shown group has been deleted: the screen closes back to the group list.
     */
    private fun clearDeletedGroup() {
        measurementGroup = null
        goTo(ToFinish)
    }

    /**
     * Shares one measurement's JSON file through the system share sheet.
     */
    private fun shareJsonUri(uri: Uri) {
        goTo(ToShareAsJSON(uri))
    }
}
