/*
 * Completes a move to trash by showing a snackbar with the entity's name, then replacing the full
 * and displayed entity lists.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.ui.base.UIEntity

internal fun HomeViewModel.finishMoveToTrash(
    entity: UIEntity,
    updatedAllEntities: List<UIEntity>,
    updatedEntities: List<UIEntity>,
) {
    val deletedEntityName = entity.data?.name.orEmpty()
    showDeleteSnackBar(deletedEntityName)
    allEntities = updatedAllEntities
    _entities.value = updatedEntities
}
