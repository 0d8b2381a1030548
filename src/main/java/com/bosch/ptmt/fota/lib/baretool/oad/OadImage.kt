/*
 * Holds a whole OAD image in memory, parses its header on construction, cuts blocks from the raw
 * bytes and packs header fields for the image notify step.
 */
package com.bosch.ptmt.fota.lib.baretool.oad

class OadImage constructor(
    private val rawData: ByteArray
) {
    /**
     * Parsed eagerly, so building an OadImage from fewer bytes than the header needs fails at
     * once.
     */
    val header: OadImageHeader = OadImageHeader(rawData)

    val totalBytes: Int
        get() = rawData.size

    /**
     * Method to read data from the aimImage file based on start position & length
     *
     * @param startPos Start index for reading the bytes
     * @param size     Size of bytes to be read
     * @return Bytes array of data with size specified
     */
    fun getData(startPos: Int, size: Int): ByteArray {
        // The end index is exclusive: getData(16, 16) returns bytes 16 to 31, and a range past the
        // end throws IndexOutOfBoundsException.
        return rawData.copyOfRange(startPos, size + startPos)
    }

    fun getHeaderForImageNotify(): ByteArray {
        // 8 identification bytes + BIM and header version (2) + image information (4) + length (4)
        // + software version (4) = 22 bytes.
        val headerByteArraySize = header.identificationValue.size + 2 + 4 + 4 + 4
        val returnArray = ByteArray(headerByteArraySize)
        var index = 0
        System.arraycopy(header.identificationValue, 0, returnArray, index, header.identificationValue.size)
        index += header.identificationValue.size
        returnArray[index++] = header.bimVersion
        returnArray[index++] = header.headerVersion
        System.arraycopy(header.imageInformation, 0, returnArray, index, header.imageInformation.size)
        index += header.imageInformation.size

        // Writes imageLength least significant byte first, so 0x00012345 becomes 45 23 01 00.
        for (i in 0..3) {
            returnArray[index] = header.getByteFromUInt16(header.imageLength, i)
            index++
        }

        System.arraycopy(header.imageSwVersion, 0, returnArray, index, header.imageSwVersion.size)

        return returnArray
    }
}
