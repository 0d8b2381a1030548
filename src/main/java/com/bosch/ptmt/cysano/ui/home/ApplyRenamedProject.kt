/*
 * Swaps in an already sorted entity list after a project rename, publishes it to observers, then
 * asks to scroll to the renamed project's uuid.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.base.UIEntity

/**
 * Set new sorted list of projects
 * updates the UI with a new list of entities and scrolls to the specific entity.
 *
 * @param sortedEntities The list of entities to be updated and sorted
 * @param updatedProjectModel The project model to focus on after a rename
 */
fun HomeViewModel.applyRenamedProject(
    sortedEntities: List<UIEntity>,
    updatedProjectModel: ProjectModel
) {
    allEntities = sortedEntities
    // allEntities is assigned first, so the published value and the stored full list are the same
    // list.
    _entities.value = allEntities
    tryScrollTo(updatedProjectModel.uuid, _entities.value)
}
