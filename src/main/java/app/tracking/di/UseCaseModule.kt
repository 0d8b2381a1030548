/*
 * Binds each tracking repository interface to its implementation as a Koin singleton and supplies
 * the coroutine dispatcher provider. Each get() is resolved by type when Koin first builds the
 * instance. Every such type must be registered in a module loaded alongside this one, or
 * resolution fails on first use.
 */
package app.tracking.di

import app.tracking.core.CoroutineDispatchers
import app.tracking.domain.ApiSyncOperationRepository
import app.tracking.domain.InteractionPatternRepository
import app.tracking.domain.InteractionRepository
import app.tracking.domain.SessionRepository
import app.tracking.repository.ApiSyncOperationRepositoryImpl
import app.tracking.repository.InteractionPatternRepositoryImpl
import app.tracking.repository.InteractionRepositoryImpl
import app.tracking.repository.InteractionSessionRepositoryImpl
import org.koin.dsl.module

/**
 * Dependency Injection Module
 *
 */
val useCaseModule = module {

    // Repository implementations
    single<InteractionRepository> {
        InteractionRepositoryImpl(get(), get())
    }

    single<InteractionPatternRepository> {
        InteractionPatternRepositoryImpl(get(), get())
    }

    single<SessionRepository> {
        InteractionSessionRepositoryImpl(get(), get())
    }

    single<ApiSyncOperationRepository> {
        ApiSyncOperationRepositoryImpl(get())
    }

    // Dispatcher provider
    factory<CoroutineDispatchers> {
        // As a factory, this reads the companion's shared value again on every injection instead
        // of holding its own copy.
        CoroutineDispatchers.Companion.dispatchers
    }
}
