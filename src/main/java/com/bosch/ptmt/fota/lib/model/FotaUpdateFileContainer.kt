/*
 * Serializable pairing of an update target with its image file's Path, kept as a File because a
 * Path does not serialize.
 */
package com.bosch.ptmt.fota.lib.model

import java.io.File
import java.io.Serializable
import java.nio.file.Path

data class FotaUpdateFileContainer(
    val target: FotaUpdateTarget,
    private val image: File,
) : Serializable {
    constructor(target: FotaUpdateTarget, imageFile: Path) : this(target, imageFile.toFile())

    val imageFile: Path get() = image.toPath()
}
