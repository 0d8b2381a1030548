/*
 * Holds two Android Uris, one for firmware and one for metadata.
 */
package com.bosch.ptmt.fota.lib.model

import android.net.Uri
import java.io.Serializable

data class FotaUpdateImageUris(
    val firmwareUri: Uri,
    val metadataUri: Uri
) : Serializable {
    // Uri is Parcelable, not Serializable: the two are written as their text and parsed back.
    private fun writeReplace(): Any = Text(firmwareUri.toString(), metadataUri.toString())

    private class Text(val firmwareUri: String, val metadataUri: String) : Serializable {
        private fun readResolve(): Any = FotaUpdateImageUris(Uri.parse(firmwareUri), Uri.parse(metadataUri))
    }
}
