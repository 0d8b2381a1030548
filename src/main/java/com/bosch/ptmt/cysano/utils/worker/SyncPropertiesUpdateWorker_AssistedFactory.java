/*
 * Hilt assisted factory through which WorkManager creates SyncPropertiesUpdateWorker with its
 * injected dependencies.
 */
package com.bosch.ptmt.cysano.utils.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncPropertiesUpdateWorker_AssistedFactory extends WorkerAssistedFactory<SyncPropertiesUpdateWorker> {
}
