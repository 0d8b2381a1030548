/*
 * Loads all local project entities by invoking the project load action.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.ui.base.UIProjectEntity

internal suspend fun HomeViewModel.loadLocalProjectEntities(): List<UIProjectEntity> =
    loadLocalProjectEntitiesAction.invoke()
