/*
 * Serializable pairing of an update target with its image file's Path.
 */
package com.bosch.ptmt.fota.lib.model

import java.io.Serializable
import java.nio.file.Path

data class FotaUpdateFileContainer(
    val target: FotaUpdateTarget,
    val imageFile: Path,
) : Serializable
