/*
 * A sketch offered in the share sheet: its display data and the uuids of the sketches it exports
 * (sketchReferences go to the CAD options screen).
 */
package com.bosch.ptmt.cysano.ui.base

data class UISketchEntity(
    override val data: UIEntityData,
    val sketchReferences: List<String> = listOf()
) : UIEntity()
