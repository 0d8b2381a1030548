package app.contracts

import qk.i_2

/**
 * Adds a data source on top of the repository from ServiceProvider.
 */
interface DataProvider: ServiceProvider {
    fun getDataSource(): i_2
}
