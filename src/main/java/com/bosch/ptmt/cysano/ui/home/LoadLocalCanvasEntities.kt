/*
 * Loads local canvas entities for the current project's canvas references.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.functionality.home.canvas.LoadLocalCanvasEntitiesActionInput
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity

/**
 * Without a project model, an empty reference list is passed.
 */
internal suspend fun HomeViewModel.loadLocalCanvasEntities(): List<UICanvasEntity> =
    loadLocalCanvasEntitiesAction.invoke(
        LoadLocalCanvasEntitiesActionInput(
            internalProjectModel?.canvasReferences() ?: emptyList(),
            false,
        )
    )
