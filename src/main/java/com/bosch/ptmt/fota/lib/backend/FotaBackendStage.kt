/*
 * Lists the backend stages, each carrying a string id equal to its own name, so description() and
 * stageIdsAsList() both return those same strings.
 */
package com.bosch.ptmt.fota.lib.backend

/**
 * Represents a FOTA Backend stage.
 */
enum class FotaBackendStage(val stageId: String) {
    QA("QA"), PROD("PROD"), TEST("TEST");

    fun description() = when (this) {
        QA -> "QA"
        PROD -> "PROD"
        TEST -> "TEST"
    }

    companion object {
        /**
         * Returns all stage ids as a list.
         */
        fun stageIdsAsList(): List<String> {
            // Entries keep declaration order, so this returns QA, PROD, TEST.
            return FotaBackendStage.entries.map { it.stageId }
        }
    }
}
