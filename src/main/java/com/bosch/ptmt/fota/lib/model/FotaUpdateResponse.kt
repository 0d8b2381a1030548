package com.bosch.ptmt.fota.lib.model

import java.io.Serializable

/**
 * The backend values which identify a hardware module and its available update.
 */
data class FotaUpdateResponse(
    val module: String,
    val swVersion: String,
    val hwVersion: String,
    val blVersion: String,
    val reg: String,
    val isUpdateAvailable: Boolean,
    val maxNumberPerInstance: Int,
    val updateImageUris: FotaUpdateImageUris?,
) : Serializable
