/*
 * What the rename actions take: the uuid of the project or canvas and its new name.
 */
package com.bosch.ptmt.cysano.ui.base

data class RenameActionInput(
    val entityUUID: String,
    val entityName: String
)
