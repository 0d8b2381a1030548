/*
 * Actions the home screen hands to its host: creating, editing, moving and dragging canvases and
 * projects, trash, sign-up, got-it and scroll handling.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity

interface HomeInteraction {
    fun createCanvas()
    fun editProject(name: String, uuid: String, imageFileName: String, moveCanvasUUID: String? = null, movingProjectUUID: String? = null)
    fun openMoveDialog(entity: UIEntity, projectUUID: String? = null)
    fun onCanvasDragAndDrop(
        hoveredEntity: UIEntity,
        draggedCanvas: UICanvasEntity
    )
    fun getEntity(uuid: String): UIEntity?
    fun toTrash()
    fun openCreateDialog()
    fun signUp()
    fun gotIt()
    fun onScrollHandled()
    /**
     * Nullable, so an implementation can answer neither yes nor no.
     */
    fun isMoveInAllowed(hoveredEntity: UIEntity): Boolean?
    fun dismissMoveDialog()
}
