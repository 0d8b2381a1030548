package com.bosch.ptmt.cysano.enums

/**
 * Determines the way the local data set must be synced with the cloud data set.
 */
enum class MergeConflictResolution {
    /**
     * No resolution has been chosen.
     */
    NOT_SET,

    /**
     * The local data set will remain untouched and the cloud data set will be
     * overwritten by the local data set.
     */
    KEEP_APP,

    /**
     * The cloud data set will remain untouched and the local data set will be
     * overwritten by the cloud data set.
     */
    KEEP_CLOUD
}
