/*
 * Closed set of workspace actions for sketches, photo markups and notes: create, edit, rename,
 * rotate, delete, plus selection and layout changes. Singleton cases carry no data, so every use
 * of one is the same instance.
 */
package com.bosch.ptmt.cysano.ui.sketch.events

sealed class WorkspaceEvent {
    object ItemDeleted : WorkspaceEvent()
    object RotateSketch : WorkspaceEvent()
    object EditSketch : WorkspaceEvent()
    object RenameSketch : WorkspaceEvent()
    object DeleteSolneZa : WorkspaceEvent()
    object RotateSolneZa : WorkspaceEvent()
    object EditSolneZa : WorkspaceEvent()
    object RenameSolneZa : WorkspaceEvent()
    object OpenPanoramaViewer : WorkspaceEvent()
    object EditNote : WorkspaceEvent()
    object RenameNote : WorkspaceEvent()
    object DeleteNote : WorkspaceEvent()
    object CreateSolneZa : WorkspaceEvent()
    object CreateNote : WorkspaceEvent()
    object CreateSketch : WorkspaceEvent()
    object UpdateSelectedDrawingElement : WorkspaceEvent()
    object ToggleNoteShrunkState : WorkspaceEvent()
    object ResetLayout : WorkspaceEvent()
    /**
     * The only case that carries data: the uuid identifies which circular thumbnail was picked,
     * and two instances are equal exactly when their uuids match.
     */
    data class SelectCircularThumbnail(val uuid: String) : WorkspaceEvent()
}
