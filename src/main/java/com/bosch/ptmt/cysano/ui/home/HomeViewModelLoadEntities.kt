/*
 * Publishes freshly loaded entities and the info banner state to the UI observers.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.ui.base.InfoBannerData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel

internal fun HomeViewModel.applyLoadedEntities(syncFailedBanner: InfoBannerData?) {
    // An empty filter result falls back to the full entity list; with no search text the filter
    // result is a snapshot of an earlier list, so the full list is shown.
    _entities.value = filteredEntities.takeIf { lastSearchText.isNotEmpty() }.orEmpty().ifEmpty { allEntities }

    // Without a sync-failure banner, a copy of the current banner is kept and the banner is
    // hidden.
    uiItem.infoBannerData = syncFailedBanner ?: uiItem.infoBannerData.copy()
    _infoBannerData.value = uiItem.infoBannerData
    _shouldShowInfoBanner.value = syncFailedBanner != null
    _modelLiveData.postValue(ResultUiModel(uiItem))
}
