/*
 * Hilt entry point that gives non-injected code the ObjectDimensionRepository, which
 * RepositoryModule binds to ObjectDimensionRepositoryImpl.
 */
package com.bosch.ptmt.cysano.di.module

import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ObjectDimensionRepositoryEntryPoint {
    fun objectDimensionRepository(): ObjectDimensionRepository
}
