package app.contracts

import gk.c

/**
 * Supplies a repository; DataProvider extends this to add a data source.
 */
interface ServiceProvider {
    fun getRepository(): c
}
