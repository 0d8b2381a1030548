/*
 * Wall-object entity that carries only the shared entity data.
 */
package com.bosch.ptmt.cysano.ui.base

data class UIWallObjectEntity(
    override val data: UIEntityData
) : UIEntity()
