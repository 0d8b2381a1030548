package com.bosch.ptmt.cysano.data.interactors

/**
 * A view that loads its content from a stored file on request.
 */
interface DataInteractor {
    fun loadData()
}
