/*
 * Pairs a com module identifier with the path of its image.
 */
package com.bosch.ptmt.fota.lib.model

import java.io.Serializable
import java.nio.file.Path

data class ComModuleUpdateContainer(val comModuleIdentifier: String,  val imageFile: Path) : Serializable {
}
