/*
 * Parses the fixed-layout header at the start of an OAD image and formats its fields for logs. The
 * init block reads fields in file order with a running offset: 8-byte identification, CRC, BIM and
 * header version bytes, a 2-byte wireless field, 4-byte image information, validation, length,
 * entry address, 4-byte software version, end address and a 2-byte header length, 42 bytes in all.
 * Multi-byte integers go through Utils.byteToInt and Utils.byteToShort, whose byte order decides
 * their values. OadImage reads the public fields and getByteFromUInt16 to build its notify header.
 */
package com.bosch.ptmt.fota.lib.baretool.oad

import com.bosch.ptmt.fota.lib.baretool.oad.OadDefinitions.STRING_FORMAT
import com.bosch.ptmt.fota.lib.util.Utils
import kotlin.experimental.and

class OadImageHeader(rawOadImageData: ByteArray) {

    val identificationValue = ByteArray(8)  // 8-byte string. Set from above on construction
    val imageInformation = ByteArray(4)     // Image information. Reserved value
    val imageSwVersion = ByteArray(4)       // Software revision or version number

    private val crc: Int                   // CRC value on Tool side. Can be 0. Does NOT need to be calculated.
    val bimVersion: Byte               // Version of BIM code. Set from AIM by Tool
    val headerVersion: Byte            // version of the OAD header. Set from AIM by Tool
    private val wirelessTechnology: Short    // Wireless Stack supported by this image 1: BLE, 4: IEEE, 8: Zigbee
    private val imageValidation: Int       // Image is valid or invalid
    val imageLength: Int            // Indicates the total length of the image in bytes, including CRC and the image header itself.
    private val programEntryAddress: Int   // Indicates address, which must be executed by BIM.
    // Indicates End address of the image.
    // This value is important when using XIP resources. Otherwise the tag has to only upload the code to Flash, not the variables
    private val imageEndAddress: Int
    // Indicates length of the image header. This value is importance when
    // calculating the CRC32 value. Needs to be set by Tool
    private val imageHeaderLength: Int

    /**
     * Rebuilt on every read; each line is tab-indented and the last one has no trailing newline.
     */
    val printableHeader: String
        get() {
            var strCRC = "\tImage Information: ${getHumanReadableIdentificationValue()}\n"
            strCRC += "\tImage CRC32: ${String.format(STRING_FORMAT, crc)}\n"
            strCRC += "\tImage BIM version: $bimVersion\n"
            strCRC += "\tImage Image Header Version: $headerVersion\n"
            // toByte keeps only the low 8 bits of the short, so a bit set in its upper byte is
            // never shown.
            strCRC += "\tWireless Technology: ${wirelessStdToString(wirelessTechnology.toByte())}\n"
            strCRC += "\tImage Information: ${getHumanReadableImageInformation()}\n"
            // Shows the validation value in decimal and in hex, so 255 prints as 255(0x000000FF).
            strCRC += "\tImage Validation: ${String.format("%d(" + STRING_FORMAT + ")", imageValidation, imageValidation)}\n"
            strCRC += "\tImage Length : ${String.format("%d Bytes", imageLength, imageLength)}\n"
            strCRC += "\tProgram Entry Address : ${String.format(STRING_FORMAT, programEntryAddress)}\n"
            strCRC += "\tFW Version: ${getHumanReadableSoftwareVersion()}\n"
            strCRC += "\tImage End Address: ${String.format(STRING_FORMAT, imageEndAddress)}\n"
            strCRC += "\tImage Header Length: ${String.format("%d Bytes", imageHeaderLength)}"

            return strCRC
        }

    /**
     * Print formatting version string for debugging version to be upgraded on the device
     *
     * @return formatted version string
     */
    fun debugGetPrintableSoftwareVersion(): String {
        val versionString = getHumanReadableSoftwareVersion()
        // Passes the full text, dotted decimal plus the hex part in parentheses, to
        // Utils.formatVersion.
        return Utils.formatVersion(versionString)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below the three array fields it copies into; placed above them, arraycopy would get null
     * arrays.
     */
    init {
        // Throws IndexOutOfBoundsException if the input is shorter than these 8 bytes; each later
        // read likewise fails if the data ends before its field.
        System.arraycopy(rawOadImageData, 0, identificationValue, 0, identificationValue.size)
        var index = identificationValue.size
        crc = Utils.byteToInt(rawOadImageData.copyOfRange(index, index + Int.SIZE_BYTES))
        index += Int.SIZE_BYTES
        // Read BIM version
        bimVersion = rawOadImageData[index]
        index++
        // Reader header byte
        headerVersion = rawOadImageData[index]
        index++

        wirelessTechnology = Utils.byteToShort(rawOadImageData.copyOfRange(index, index + Short.SIZE_BYTES))
        index += Short.SIZE_BYTES
        // Read Image information whatever that means 4 bytes
        System.arraycopy(rawOadImageData, index, imageInformation, 0, imageInformation.size)
        index += imageInformation.size
        // Read Image validation in 4 Bytes
        imageValidation = Utils.byteToInt(rawOadImageData.copyOfRange(index, index + Int.SIZE_BYTES))
        index += Int.SIZE_BYTES
        // Read Image Length in 4 Bytes
        imageLength = Utils.byteToInt(rawOadImageData.copyOfRange(index, index + Int.SIZE_BYTES))
        index += Int.SIZE_BYTES
        // Read Program entry address
        programEntryAddress = Utils.byteToInt(rawOadImageData.copyOfRange(index, index + Int.SIZE_BYTES))
        index += Int.SIZE_BYTES
        // Read the Software version
        System.arraycopy(rawOadImageData, index, imageSwVersion, 0, imageSwVersion.size)
        index += imageSwVersion.size
        // Read image end address
        imageEndAddress = Utils.byteToInt(rawOadImageData.copyOfRange(index, index + Int.SIZE_BYTES))
        index += Int.SIZE_BYTES
        // Read image header len
        imageHeaderLength = Utils.byteToInt(rawOadImageData.copyOfRange(index, index + 2)) //uint16
    }

    private fun getHumanReadableIdentificationValue(): String {
        // Each byte is formatted with %c as one character, giving an 8-character string.
        return String.format("%c%c%c%c%c%c%c%c",
            identificationValue[0], identificationValue[1], identificationValue[2], identificationValue[3],
            identificationValue[4], identificationValue[5], identificationValue[6], identificationValue[7]
        )
    }

    private fun getHumanReadableImageInformation(): String {
        return String.format("%d.%d.%d.%d (0x%02x%02x%02x%02x)",
            imageInformation[0],
            imageInformation[1],
            imageInformation[2],
            imageInformation[3],
            imageInformation[0],
            imageInformation[1],
            imageInformation[2],
            imageInformation[3])
    }

    private fun getHumanReadableSoftwareVersion(): String {
        return String.format("%d.%d.%d.%d (0x%02x%02x%02x%02x)",
            imageSwVersion[0].toInt() and 0xff,
            imageSwVersion[1].toInt() and 0xff,
            imageSwVersion[2].toInt() and 0xff,
            imageSwVersion[3].toInt() and 0xff,
            imageSwVersion[0].toInt() and 0xff,
            imageSwVersion[1].toInt() and 0xff,
            imageSwVersion[2].toInt() and 0xff,
            imageSwVersion[3].toInt() and 0xff)
    }

    // A standard is listed when its bit is cleared
    private fun wirelessStdToString(Wireless: Byte): String {
        // Checks seven bits in a fixed order and joins the names with no separator: 0xFC has only
        // bits 0x01 and 0x02 cleared and yields "BLE802.15.4 (Sub-One)"; 0xFF yields an empty
        // string, and bit 0x80 is never checked.
        var strWireless = ""

        strWireless += if (Wireless and WIRELESS_STD_BLE != WIRELESS_STD_BLE)
            "BLE"
        else
            ""
        strWireless += if (Wireless and WIRELESS_STD_RF4CE != WIRELESS_STD_RF4CE)
            "RF4CE"
        else
            ""
        strWireless += if (Wireless and WIRELESS_STD_802_15_4_2_POINT_FOUR != WIRELESS_STD_802_15_4_2_POINT_FOUR)
            "802.15.4 (2.4GHz)"
        else
            ""
        strWireless += if (Wireless and WIRELESS_STD_802_15_4_SUB_ONE != WIRELESS_STD_802_15_4_SUB_ONE)
            "802.15.4 (Sub-One)"
        else
            ""
        strWireless += if (Wireless and WIRELESS_STD_EASY_LINK != WIRELESS_STD_EASY_LINK)
            "Easy Link"
        else
            ""
        strWireless += if (Wireless and WIRELESS_STD_THREAD != WIRELESS_STD_THREAD)
            "Thread"
        else
            ""
        strWireless += if (Wireless and WIRELESS_STD_ZIGBEE != WIRELESS_STD_ZIGBEE)
            "ZigBee"
        else
            ""

        return strWireless
    }

    /**
     * Picks one of the four bytes of an Int, counting from the least significant: for 0x12345678,
     * whichByte 1 gives 0x56, and any whichByte outside 0 to 3 gives 0.
     */
    fun getByteFromUInt16(uint16: Int, whichByte: Int): Byte {
        val returnVal: Byte
        when (whichByte) {
            0 -> returnVal = (uint16 and 0xFF).toByte()
            1 -> returnVal = (uint16 shr 8 and 0xFF).toByte()
            2 -> returnVal = (uint16 shr 16 and 0xFF).toByte()
            3 -> returnVal = (uint16 shr 24 and 0xFF).toByte()
            else -> returnVal = 0
        }
        return returnVal
    }

    /**
     * Each flag is a distinct single bit, and none of them is 0x80.
     */
    companion object {
        private const val WIRELESS_STD_BLE: Byte = 0x01
        private const val WIRELESS_STD_RF4CE: Byte = 0x10
        private const val WIRELESS_STD_ZIGBEE: Byte = 0x08
        private const val WIRELESS_STD_802_15_4_2_POINT_FOUR: Byte = 0x04
        private const val WIRELESS_STD_802_15_4_SUB_ONE: Byte = 0x02
        private const val WIRELESS_STD_EASY_LINK: Byte = 0x40
        private const val WIRELESS_STD_THREAD: Byte = 0x20
    }
}
