/*
 * The permanent deletes the trash screen starts on the IO dispatcher: one entity, or every entity
 * shown. A workspace is removed from the local canvas store, a project together with the
 * workspaces it references. The list is loaded again afterwards, so it shows what is left.
 */
package com.bosch.ptmt.cysano.ui.trash

import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity

internal fun deletePermanently(entity: UIEntity, viewModel: TrashViewModel) {
    val uuid = entity.data?.uuid ?: return
    when (entity) {
        is UICanvasEntity -> viewModel.localCanvasRepository.hardDeleteLocalCanvas(uuid)
        is UIProjectEntity -> viewModel.projectRepository.hardDeleteLocalProjectWithReferences(uuid)
    }
}

internal fun deletePermanentlyEntityJob(entity: UIEntity, viewModel: TrashViewModel) {
    deletePermanently(entity, viewModel)
    viewModel.onResume()
}

internal fun deletePermanentlyAllEntitiesJob(entities: List<UIEntity>, viewModel: TrashViewModel) {
    entities.forEach { deletePermanently(it, viewModel) }
    viewModel.onResume()
}
