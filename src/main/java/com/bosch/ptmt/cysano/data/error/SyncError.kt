/*
 * Carries a sync problem's severity and message; Parcelable so Android components can pass it.
 */
package com.bosch.ptmt.cysano.data.error

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncError(
    val type: SyncErrorType,
    val message: String,
) : Parcelable
