/*
 * Gives code outside Koin-managed classes lazy access to four sync operation holders resolved from
 * the globally started Koin container.
 */
package app.di2

import app.sync.holder.ApiSyncOperationHolderA
import app.sync.holder.ApiSyncOperationHolderB
import app.sync.holder.ApiSyncOperationHolderC
import app.sync.holder.ApiSyncOperationHolderD
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class KoinAccess : KoinComponent {
    /**
     * Throws rather than returning null, so reading any holder property before Koin starts fails.
     */
    override fun getKoin(): Koin =
        GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    val firstDependency by inject<ApiSyncOperationHolderD>()
    val secondDependency by inject<ApiSyncOperationHolderB>()
    val thirdDependency by inject<ApiSyncOperationHolderA>()
    val fourthDependency by inject<ApiSyncOperationHolderC>()
}
