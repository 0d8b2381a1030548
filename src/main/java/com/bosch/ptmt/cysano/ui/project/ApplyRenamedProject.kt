/*
 * Refreshes client details and the toolbar after a project rename; the project name field takes
 * the new name only on tablets.
 */
package com.bosch.ptmt.cysano.ui.project

internal fun ProjectViewModel.applyRenamedProject() {
    uiItem.clientDetailsData = uiItem.clientDetailsData.copy(
        projectNameValue = if (isTablet) projectModel.name else uiItem.clientDetailsData.projectNameValue
    )
    _clientDetailsData.value = uiItem.clientDetailsData

    uiItem.meonToolbarData = getToolbarData()
    _meonToolbarData.value = uiItem.meonToolbarData
}
