/*
 * A project in the home and trash lists: its display data, how many canvases it references (with
 * the icon drawn beside that count), the referenced canvas uuids and the placeholder image drawn
 * when it has no thumbnail.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cysano.R

data class UIProjectEntity(
    override val data: UIEntityData,
    val canvasCountInProject: Int = 0,
    val canvasCountIconRes: Int = R.drawable.ic_workspacecount_grey,
    val canvasReferences: Set<String> = setOf(),
    val defaultImageRes: Int? = R.drawable.sample_project_img
) : UIEntity()
