/*
 * Holds two Android Uris, one for firmware and one for metadata.
 */
package com.bosch.ptmt.fota.lib.model

import android.net.Uri
import java.io.Serializable

data class FotaUpdateImageUris(
    val firmwareUri: Uri,
    val metadataUri: Uri
) : Serializable
