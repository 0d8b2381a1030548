/*
 * Registers Koin factories for four sync operation holder types, each built from a
 * PictureDataSource resolved from the container.
 */
package app.di3

import data.useraccount.PictureDataSource
import app.sync.holder.ApiSyncOperationHolderA
import app.sync.holder.ApiSyncOperationHolderB
import app.sync.holder.ApiSyncOperationHolderC
import app.sync.holder.ApiSyncOperationHolderD

object ModuleA {
    val module = org.koin.dsl.module {
        // Each resolution builds a new instance, and resolving fails unless some loaded module
        // defines PictureDataSource.
        factory { ApiSyncOperationHolderD(get<PictureDataSource>()) }
        factory { ApiSyncOperationHolderB(get<PictureDataSource>()) }
        factory { ApiSyncOperationHolderA(get<PictureDataSource>()) }
        factory { ApiSyncOperationHolderC(get<PictureDataSource>()) }
    }
}
