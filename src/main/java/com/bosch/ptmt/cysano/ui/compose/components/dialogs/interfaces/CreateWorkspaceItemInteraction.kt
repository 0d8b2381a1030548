/*
 * Contract with one action for each kind of workspace item that can be created.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

interface CreateWorkspaceItemInteraction {
    fun createNote()
    fun createSketch()
    fun createSolneZa()
}
