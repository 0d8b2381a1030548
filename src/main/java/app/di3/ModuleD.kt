/*
 * Registers Koin factories for six store-package types, including a work queue and a map builder,
 * each constructed from a ProjectDeleteDataSource resolved from the container.
 */
package app.di3

import data.useraccount.ProjectDeleteDataSource
import store.MapBuilder
import store.StoreA
import store.StoreB
import store.StoreC
import store.StoreF
import store.WorkQueue

object ModuleD {
    val module = org.koin.dsl.module {
        // None of these is a singleton, so every resolution reruns its lambda.
        factory { StoreF(get<ProjectDeleteDataSource>()) }
        factory { WorkQueue(get<ProjectDeleteDataSource>()) }
        factory { StoreB(get<ProjectDeleteDataSource>()) }
        factory { StoreA(get<ProjectDeleteDataSource>()) }
        factory { MapBuilder(get<ProjectDeleteDataSource>()) }
        factory { StoreC(get<ProjectDeleteDataSource>()) }
    }
}
