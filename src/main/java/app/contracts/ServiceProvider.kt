/*
 * Contract for handing out the Koin container through getRepository.
 */
package app.contracts

import org.koin.core.Koin

interface ServiceProvider {
    fun getRepository(): Koin
}
