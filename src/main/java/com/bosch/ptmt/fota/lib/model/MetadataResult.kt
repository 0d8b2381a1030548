package com.bosch.ptmt.fota.lib.model

/**
 * Wrapper class for a metadata fetch [call] result
 *
 * @property metadata the fetched metadata, `null` if fetch failed or if kind of reading for metadata is not supported (MirX2In1)
 * @property errorCode default `null`, a value defined in [FotaApi.ErrorCode]
 *
 */
data class MetadataResult(
    val metadata: FotaUpdateMetadata?,
    val errorCode: Int? = null
)
