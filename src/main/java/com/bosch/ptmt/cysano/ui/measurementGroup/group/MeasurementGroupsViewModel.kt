/*
 * Runs the measurement-groups list screen. Stored groups are loaded off the main thread, grouped
 * into date sections and published through sectionEntities. Toolbar, bottom-panel, dialog and
 * group taps are turned into navigation, group creation, sharing of every measurement or deletion
 * of every group. Delete-all takes two steps: the panel button only opens a warning dialog, and
 * the dialog's primary button does the deleting. Name checks, sharing and deletion all read the
 * last published section map, so they act on what was last loaded, not on the repository directly.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group

import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository
import com.bosch.ptmt.cysano.functionality.measurementGroups.DeleteLocalMeasurementGroupAction
import com.bosch.ptmt.cysano.model.measurementGroup.MeasurementGroupModel
import com.bosch.ptmt.cysano.qualtrics.ContextualSurveyManager
import com.bosch.ptmt.cysano.ui.base.AlertDialogData
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToMeasurementGroupDetailsActivity
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIMeasurementGroupEntity
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.helpers.BottomPanelItemProvider
import com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.interfaces.BottomPanelInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.AlertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import com.github.michaelbull.result.get
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class MeasurementGroupsViewModel @Inject constructor(
    private val deleteLocalMeasurementGroupAction: DeleteLocalMeasurementGroupAction,
    private val measurementGroupRepository: MeasurementGroupRepository,
    var interactionRepository: InteractionRepository,
) : BaseViewModel(),
    MeasurementGroupsInteraction,
    MeonToolbarStartItemInteraction,
    MeonToolbarEndItemInteraction,
    BottomPanelInteraction,
    AlertDialogInteraction {

    /**
     * Maps a formatted date text to the groups dated that day. It starts empty, so until the first
     * load finishes, sharing, deleting and duplicate-name checks see no groups at all.
     */
    private val _sectionEntities =
        MutableStateFlow(emptyMap<String, List<UIMeasurementGroupEntity>>())
    val sectionEntities: StateFlow<Map<String, List<UIMeasurementGroupEntity>>>
        get() = _sectionEntities.asStateFlow()

    /**
     * Reloads on every resume, so groups changed on other screens show up when the user comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        loadMeasurementGroups()
    }

    override fun onStartItemTap() {
        goTo(ToFinish)
    }

    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }

    fun didReceiveMeasurementFromDevice() {
        loadMeasurementGroups()
    }

    /**
     * The button is identified by its label resource. Labels not listed here are ignored. The
     * contextual survey is triggered only after the new group has been saved.
     */
    override fun onBottomPanelButtonClicked(textRes: Int) {
        when (textRes) {
            R.string.measurementGroup_addGroup -> {
                onNewGroupClicked()
                ContextualSurveyManager.trigger(
                    ContextualSurveyManager.Feature.MEASUREMENT_GROUP,
                    ContextualSurveyManager.EntryPoint.Create,
                )
            }

            R.string.share_all -> onShareAllClicked()
            R.string.systemPopup_deleteRoom_deleteAll -> onDeleteAllClicked()
            else -> Unit
        }
    }

    override fun onRestrictedButtonClicked() {
        goTo(ToSubscriptionActivity())
    }

    /**
     * The group is saved synchronously on the calling thread before the reload is launched, so the
     * reload's repository read should already include it.
     */
    private fun onNewGroupClicked() {
        val baseName = textResolver.getString(R.string.measurements)
        val name = resolveNameDuplicates(baseName)
        val newGroup = MeasurementGroupModel(
            modelType = "measurementGroup",
            name = name,
        )
        measurementGroupRepository.saveMeasurementGroup(newGroup)
        loadMeasurementGroups()
    }

    /**
     * Collects the names across all sections. For example, with groups named A in one section and
     * B in another, the list passed to the repository is [A, B].
     */
    private fun resolveNameDuplicates(name: String): String {
        val names = sectionEntities.value.values.flatten().map { it.data.name }
        return measurementGroupRepository.getUniqueGroupName(name, names)
    }

    /**
     * Gathers the measurement references of every loaded group and resolves each one through the
     * repository. References whose lookup yields no value are dropped by mapNotNull. The share
     * step itself is posted back to the main thread.
     */
    private fun onShareAllClicked() {
        viewModelScope.launch(dispatcherProvider.io) {
            val measurements = sectionEntities.value.values
                .flatMap { entities -> entities.flatMap { entity -> entity.references } }
                .mapNotNull { measurementId -> measurementRepository.getMeasurement(measurementId).get() }
                .toList()

            withContext(dispatcherProvider.main) {
                shareAllMeasurements(measurements)
            }
        }
    }

    /**
     * Only configures and shows the warning dialog. Nothing is deleted until its primary button is
     * pressed.
     */
    private fun onDeleteAllClicked() {
        _shouldShowAlertDialog.value = true
        _alertDialogData.value = AlertDialogData(
            type = BoschAlertDialog.Type.Warning,
            headline = textResolver.getString(R.string.warning_0),
            titleRes = R.string.dialog_deleteAllGroups,
            content = textResolver.getString(R.string.dialog_deletingAllGroups),
            primaryBtnRes = R.string.delete_allGroups,
            secondaryBtnRes = R.string.cancel,
            primaryBtnBackgroundTint = R.color.progress_limit_reached,
        )
    }

    /**
     * The dialog is closed first, then each group of the current snapshot is deleted by uuid, one
     * after another on the IO dispatcher. The entity argument is not used. The finish hook runs on
     * the main dispatcher only after every delete call has returned.
     */
    override fun onAlertDialogPrimaryButtonClicked(entity: UIEntity?) {
        dismissAlertDialog()
        viewModelScope.launch(dispatcherProvider.io) {
            for (section in sectionEntities.value) {
                for (entity in section.value) {
                    deleteLocalMeasurementGroupAction(entity.data.uuid)
                }
            }
            withContext(dispatcherProvider.main.immediate) {
                onDeleteAllFinished()
            }
        }
    }

    override fun onAlertDialogSecondaryButtonClicked() = dismissAlertDialog()

    override fun onAlertDialogCloseClicked() = dismissAlertDialog()

    override fun onAlertDialogCancelClicked() = dismissAlertDialog()

    /**
     * Both the visibility flag and the dialog data are cleared, so no stale dialog content remains
     * for the next time it is shown.
     */
    private fun dismissAlertDialog() {
        _shouldShowAlertDialog.value = false
        _alertDialogData.value = null
    }

    override fun onGroupClicked(group: UIMeasurementGroupEntity) {
        goTo(ToMeasurementGroupDetailsActivity(group.data.uuid))
    }

    // region helpers

    private fun loadMeasurementGroups() {
        viewModelScope.launch(dispatcherProvider.io) {
            val entities = loadLocalMeasurementGroupEntitiesAction()

            // The empty-state handler does not stop the load. The code below still runs and
            // publishes an empty map, which clears any sections left over from before.
            if (entities.isEmpty()) {
                withContext(dispatcherProvider.main.immediate) {
                    handleEmptyMeasurementGroups()
                }
            }

            val sortedSectionEntities = mutableMapOf<String, MutableList<UIMeasurementGroupEntity>>()

            // Sections are keyed by the localized full-text date of each group
            for (entity in entities.sortedByDescending { it.data.date.orEmpty() }) {
                val date = DateUtils.toLocalDateWithOffsetFullText(entity.data.date.orEmpty()).orEmpty()
                sortedSectionEntities.getOrPut(date) { mutableListOf() }.add(entity)
            }

            withContext(dispatcherProvider.main.immediate) {
                // Bottom-panel items are rebuilt from the feature manager on every load, so
                // changes to feature availability take effect the next time the groups are loaded.
                uiItem.bottomPanelItems = BottomPanelItemProvider.createMeasurementGroupsItems(
                    featureManager,
                )
                _modelLiveData.postValue(ResultUiModel(uiItem))

                uiItem.meonToolbarData = MeonToolbarData(
                    title = textResolver.getString(R.string.measurementGroups),
                    startIconRes = R.drawable.ic_menu,
                    endIconRes = R.drawable.btn_close_black,
                )
                _meonToolbarData.value = uiItem.meonToolbarData

                // Sections are published last, on the main dispatcher, after the UI model and
                // toolbar data have been updated.
                _sectionEntities.value = sortedSectionEntities
            }
        }
    }

    /**
     * Hands the measurements to the screen, which exports them as one XLS file and shares it.
     */
    private fun shareAllMeasurements(measurements: List<MTMeasurement>) {
        uiItem.shareMeasurements = measurements
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    /**
     * Every group is gone: the list is loaded again, which publishes the empty sections.
     */
    private fun onDeleteAllFinished() {
        loadMeasurementGroups()
    }

    /**
     * With no groups there is nothing to share or delete: a pending share is dropped and an open
     * warning dialog is closed.
     */
    private fun handleEmptyMeasurementGroups() {
        uiItem.shareMeasurements = emptyList()
        dismissAlertDialog()
    }

    // endregion

    internal var uiItem = MeasurementGroupsUiItem()
}
