/*
 * Turns byte arrays that carry ASCII hex text into display strings, and compares identifier bytes
 * with fixed values. Both hex converters first read the bytes as US-ASCII, walk the text two
 * characters at a time, and return an empty string on any failure instead of throwing.
 */
package com.bosch.ptmt.fota.lib.util

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

object UtilClass {

    fun convertDataToAscii(data: ByteArray): String {
        return String(data, StandardCharsets.US_ASCII)
    }

    //ex: c0000301 to 192.0.3.1
    fun convertHexToDottedDecimal(data: ByteArray): String {
        return try {
            val input = convertDataToAscii(data)
            // An odd length or a non-hex pair throws here, and the catch below turns that into "".
            require(input.length % 2 == 0) { "Input must have an even number of characters." }
            val decimalBuilder = StringBuilder()
            for (i in input.indices step 2) {
                val hexPair = input.substring(i, i + 2)
                val decimalValue = hexPair.toInt(16)
                if (i > 0) {
                    decimalBuilder.append('.')
                }
                decimalBuilder.append(decimalValue)
            }
            decimalBuilder.toString()
        }
        catch (exception: Exception) {
            ""
        }
    }

    // ex:c87c4f01 to 21986504
    fun reverseHexAndConvertToDecimal(data: ByteArray): String {
        return try {
            val input = convertDataToAscii(data)
            require(input.length % 2 == 0) { "Input must have an even number of characters." }
            val reversedHex = StringBuilder()
            // Pairs are taken from the end, so "c87c4f01" becomes "014f7cc8" before it is parsed
            // as one base-16 number. Empty input leaves an empty string, which fails to parse and
            // yields "".
            for (i in input.length - 2 downTo 0 step 2) {
                val hexPair = input.substring(i, i + 2)
                reversedHex.append(hexPair)
            }
            val reversedHexString = reversedHex.toString()
            reversedHexString.toLong(16).toString()
        }
        catch (exception: Exception) {
            ""
        }
    }

    fun isBoschTool(companyIdentifier: ByteArray?): Boolean {
        if (companyIdentifier == null) {
            return false
        }
        // The caller's array is reversed in place. The reversed bytes are then read big-endian, so
        // the value is the original little-endian 16-bit number.
        val checkIfBoschTool = reverse(companyIdentifier).bytesToShort()
        return checkIfBoschTool == 678.toShort()
    }

    fun isMirx2ModuleVariant(bleModuleVariant: Byte?): Boolean {
        if (bleModuleVariant == null) {
            return false
        }
        return bleModuleVariant == 33.toByte()
    }

    private fun reverse(arrayToReverse: ByteArray): ByteArray {
        arrayToReverse.reverse()
        return arrayToReverse
    }

    /**
     * ByteBuffer reads big-endian by default and uses only the first two bytes. Fewer than two
     * bytes throws, and nothing here catches that.
     */
    private fun ByteArray.bytesToShort(): Short = ByteBuffer.wrap(this).short


}
