/*
 * Holds the log tag and version values, visible only inside the module.
 */
package com.bosch.ptmt.fota.lib

object MTFotaLib {
    internal const val TAG = "MTFotaLib"
    internal const val VERSION: String = "1.1.1"
    internal const val VERSION_CODE: Int = 7
}
