/*
 * A list of canvas uuids plus a demo-parent flag.
 */
package com.bosch.ptmt.cysano.functionality.home.canvas

data class LoadLocalCanvasEntitiesActionInput(
    val canvasUUIDs: List<String>,
    val isDemoParent: Boolean
)
