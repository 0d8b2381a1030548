package com.bosch.ptmt.cysano.data.interactors

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem

/**
 * A view that loads its content from a stored file on request, and saves it for a data item.
 */
interface DataInteractor {
    fun loadData()

    fun saveData(dataItem: DataItem)
}
