package com.bosch.ptmt.cysano.data.providers

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable

/**
 * A list screen whose adapter is refreshed after its items were deleted, merged or moved.
 */
interface IHomeAdapter {
    fun updateHomeAdapterOnDelete()

    fun updateHomeAdapterOnMerge(persistable: Persistable)

    fun updateHomeAdapterOnMove()
}
