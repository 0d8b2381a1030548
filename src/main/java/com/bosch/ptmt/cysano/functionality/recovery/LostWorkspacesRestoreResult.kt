package com.bosch.ptmt.cysano.functionality.recovery

/**
 * Result of [RestoreLostWorkspacesAction].
 *
 * @param canvasUuidsToRestore Canvases that were adopted into a recovery project.
 * @param emptyCanvasUuids Orphan canvases that were NOT restored because they are empty or soft-deleted.
 */
data class LostWorkspacesRestoreResult(
    val canvasUuidsToRestore: List<String>,
    val emptyCanvasUuids: List<String>
)
