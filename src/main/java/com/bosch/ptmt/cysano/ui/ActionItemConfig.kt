/*
 * Maps a persisted item to rules that decide which ActionType entries it allows. A null item gets
 * one shared configuration that enables nothing. Project, canvas and sketch items get an
 * ActionItemConfigImpl carrying their read-only flag and model type, with demo status worked out
 * differently per type.
 */
package com.bosch.ptmt.cysano.ui

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.github.michaelbull.result.get

interface ActionItemConfig {
    val isReadOnly: Boolean
    val isDemo: Boolean

    fun isEnabled(type: ActionType): Boolean
    fun isDisabled(type: ActionType): Boolean = !isEnabled(type)

    companion object {
        // Reports read-only, yet isEnabled is always false, so even DELETE is refused here, unlike
        // a read-only ActionItemConfigImpl.
        private val disabledActionItemConfig = object : ActionItemConfig {
            override val isDemo: Boolean
                get() = false
            override val isReadOnly: Boolean
                get() = true

            override fun isEnabled(type: ActionType): Boolean = false
        }

        @JvmStatic
        fun of(item: Persistable?, projectRepository: ProjectRepository): ActionItemConfig = when (item) {
            null -> disabledActionItemConfig
            is ProjectModel -> ActionItemConfigImpl(item.isReadOnly, MMModelType.PROJECT, item.isDemo)
            is CanvasModel -> ActionItemConfigImpl(
                item.isReadOnly,
                MMModelType.CANVAS,
                projectRepository.getLocalDemoProject().get()?.canvasReferences()?.contains(item.uuid) ?: false
            )
            is MMSketch -> ActionItemConfigImpl(item.isReadOnly, MMModelType.SKETCH)
            else -> throw IllegalArgumentException("Unknown type: ${item.javaClass.simpleName}")
        }
    }
}
