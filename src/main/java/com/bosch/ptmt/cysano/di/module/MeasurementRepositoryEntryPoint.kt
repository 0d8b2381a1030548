/*
 * Hilt entry point that gives non-injected code the MeasurementRepository.
 */
package com.bosch.ptmt.cysano.di.module

import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface MeasurementRepositoryEntryPoint {
    fun measurementRepository(): MeasurementRepository
}
