/*
 * Pairs a com module identifier with the path of its image. The path is kept as a File, because a
 * Path does not serialize.
 */
package com.bosch.ptmt.fota.lib.model

import java.io.File
import java.io.Serializable
import java.nio.file.Path

data class ComModuleUpdateContainer(val comModuleIdentifier: String,  private val image: File) : Serializable {
    constructor(comModuleIdentifier: String, imageFile: Path) : this(comModuleIdentifier, imageFile.toFile())

    val imageFile: Path get() = image.toPath()
}
