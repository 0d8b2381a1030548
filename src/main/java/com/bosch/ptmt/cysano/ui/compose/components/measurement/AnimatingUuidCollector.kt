/*
 * Collects flow values by adding each string to a shared Compose snapshot list.
 */
package com.bosch.ptmt.cysano.ui.compose.components.measurement

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector implementation that collects UUIDs and adds them to an animating UUIDs list.
 */
internal class AnimatingUuidCollector(
    private val animatingUuids: SnapshotStateList<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The value is appended, and duplicates are kept.
        animatingUuids.add(value)
    }
}
