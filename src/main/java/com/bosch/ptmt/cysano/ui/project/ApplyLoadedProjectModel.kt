/*
 * Pushes a loaded project into the view model's observable state: the create button, image path,
 * toolbar title and error flag, then the client name heading.
 */
package com.bosch.ptmt.cysano.ui.project

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.base.ResultUiModel

internal fun ProjectViewModel.applyLoadedProjectModel(projectImageFilePath: String, isDisabled: Boolean) {
    uiItem.shouldShowCreateButton = !isDisabled
    // postValue delivers asynchronously, so observers may see this after the direct assignments
    // below.
    _modelLiveData.postValue(ResultUiModel(uiItem))

    _projectImageBitmap.value = null
    _projectImagePath.value = projectImageFilePath

    uiItem.meonToolbarData = getToolbarData()
    // A project with no name gets an empty title.
    uiItem.meonToolbarData.title = projectModel.name ?: ""
    // A simulated sync failure (debug/QA builds only) forces the error status on.
    uiItem.meonToolbarData.shouldShowErrorStatus = (buildConfigWrapper.isDebugOrQA && LocalSettings.getInstance().isSyncFailureSimulationEnabled) || projectModel.syncStatus == CanvasSyncStatusType.ERROR
    _meonToolbarData.value = uiItem.meonToolbarData

    updateClientNameHeading()

}
