/*
 * Creates a project from the create dialog.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

interface CreateProjectInteraction {

    fun createProject()
}
