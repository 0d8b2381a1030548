/*
 * Extends ServiceProvider with a Koin scope returned as the data source.
 */
package app.contracts

import org.koin.core.scope.Scope

interface DataProvider: ServiceProvider {
    fun getDataSource(): Scope
}
