/*
 * Byte and string helpers for device data: integer assembly in both byte orders, hex formatting,
 * reshaping of version and address text, and an internet-connectivity check. Each function stands
 * alone, and none of them share state.
 */
package com.bosch.ptmt.fota.lib.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import com.bosch.ptmt.fota.lib.util.log.Logger
import java.util.Formatter

internal object Utils {

    /**
     * Little-endian: each later byte goes 8 bits higher, so [0x01, 0x02] gives 0x0201 = 513. Bytes
     * are made unsigned first so that sign bits do not spread.
     */
    fun byteToInt(bytes: ByteArray): Int {
        var result = 0
        var shift = 0
        for (byte in bytes) {
            result = result or ((byte.toUByte().toInt()) shl shift)
            shift += 8
        }
        return result
    }

    fun byteToShort(bytes: ByteArray): Short {
        // Little-endian over bytes[0] and bytes[1]; an array shorter than two throws.
        return ((bytes[0].toInt() and 0xFF) or ((bytes[1].toInt() and 0xFF) shl 8)).toShort()
    }

    fun byteToHexString(b: ByteArray?): String {
        if (b == null) {
            return "NULL"
        }
        // Three characters per byte covers two hex digits plus a colon, so [0x0A, 0xFF] gives
        // "0A:FF".
        val sb = StringBuilder(b.size * 3)
        Formatter(sb).use { formatter ->
            b.indices.forEach {
                if (it < b.size - 1)
                    formatter.format("%02X:", b[it])
                else
                    formatter.format("%02X", b[it])
            }
        }
        return sb.toString()
    }

    fun formatVersion(input: String): String {
        // Trace for "1, 2(beta), 0": spaces are removed, splitting gives "1", "2(beta)" and "0",
        // and everything from "(" onward is cut. The parts join as "1.2.0", and one trailing ".0"
        // is removed, giving "1.2". substringAfter(",") leaves each part unchanged, because no
        // part still holds a comma.
        return input.replace(" ", "").split(",")
            .map { it.substringAfter(",").substringBefore("(") }.joinToString(".")
            .replace(" ", "").removeSuffix(".0")
    }

    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Without this permission the lookup is skipped: the call logs an error and reports no
        // internet.
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            Logger.e("Utils", "Permission ACCESS_NETWORK_STATE not granted")
            return false
        }

        val network = connectivityManager.activeNetwork ?: return false

        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // This capability only says the network is set up to reach the internet, not that it has
        // been validated.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun convertHexToDottedDecimal(hexRepresentation: String): String {
        // Unlike the UtilClass version, this throws: IllegalArgumentException for odd length and
        // NumberFormatException for non-hex pairs.
        require(hexRepresentation.length % 2 == 0) { "Input must have an even number of characters." }
        val decimalBuilder = StringBuilder()
        for (i in hexRepresentation.indices step 2) {
            val hexPair = hexRepresentation.substring(i, i + 2)
            val decimalValue = hexPair.toInt(16)
            if (i > 0) {
                decimalBuilder.append('.')
            }
            decimalBuilder.append(decimalValue)
        }
        return decimalBuilder.toString()
    }

    fun extractSubstring(input: String): String {
        val parts = input.split(":")
        // For "a:b:c:d:e" this joins parts 1 to 3 into "bcd". With fewer than four parts, the
        // result is the literal text "Invalid input" and no exception is thrown.
        return if (parts.size >= 4) {
            parts.subList(1, 4).joinToString(separator = "")
        } else {
            "Invalid input"
        }
    }

    fun buildUInt16(a: Byte, b: Byte): Int {
        // Big-endian, with a as the high byte: 0x12, 0x34 gives 0x1234 = 4660. The 0xFF00 mask
        // removes the sign extension of a negative a.
        val result = (a.toInt() shl 8) and 0xFF00
        return result or (b.toInt() and 0xFF)
    }

    fun buildUInt32(a: Byte, b: Byte, c: Byte, d: Byte): Long {
        // Each byte is masked to its unsigned value before shifting, so a = 0xFF gives the
        // positive Long 4278190080 rather than a negative number.
        val result = ((0xFFL and a.toLong()) shl 24) and 0xFF000000
        val result2 = ((0xFFL and b.toLong()) shl 16) and 0xFF0000
        val result3 = ((0xFFL and c.toLong()) shl 8) and 0xFF00
        val result4 = 0xFFL and d.toLong()
        return (result or result2 or result3 or result4) and 0xFFFFFFFF
    }

    /* Will perform
       0) byte = (uint32                   ) & 0xFF no shift
       1) byte = (uint32 >> 8              ) & 0xFF 8
       2) byte = (uint32 >> 16             ) & 0xFF 16
       3) byte = (uint32 >> 24             ) & 0xFF 24
       any other value returns 0
     */
    fun getByteFromUInt32(uint32: Long, whichByte: Int): Byte {
        var numToShift = 0
        when (whichByte) {
            0 -> numToShift = 0
            1 -> numToShift = 8
            2 -> numToShift = 16
            3 -> numToShift = 24
            else -> return 0
        }
        // This is the reverse of buildUInt32: for 0x12345678, whichByte 1 gives 0x56 and whichByte
        // 3 gives 0x12.
        return (uint32 shr numToShift and 0xFF).toByte()
    }
}
