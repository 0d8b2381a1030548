/*
 * Provides the DispatcherProvider: the kotlinx Dispatchers the interface hands out by default.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {

    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider = object : DispatcherProvider {}
}
