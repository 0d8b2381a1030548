package com.bosch.ptmt.cysano

import android.app.Application
import android.content.Context
import com.bosch.ptmt.cysano.ui.fota.helper.FOTAUtils
import com.bosch.ptmt.fota.lib.backend.scp.SCPConstants
import com.bosch.ptmt.fota.standin.StandInFirmwareServer
import org.robolectric.shadows.ShadowStatFs

/**
 * The host's part for the firmware backend: the stand-in server (stubs/com/bosch/ptmt/fota/standin/StandInFirmwareServer)
 * runs on this machine and holds one release for the stand-in tool's module, firmware [RELEASED_VERSION] for hardware
 * version 1 (the tool runs 2.1.0); the app's setting for the backend's test host points the update check at it.
 */
object StandInFirmwareHost {
    const val RELEASED_VERSION = "2.2.0"

    /** The server of this test; null after [tearDown]. */
    var server: StandInFirmwareServer? = null
        private set

    fun setUp(app: Application) {
        val server = StandInFirmwareServer(SCPConstants.BASE_PATH).also { server = it }
        server.add(
            StandInFirmwareServer.Release(
                SCPConstants.MIRX2_MODULE_UUID_SCP, "1", RELEASED_VERSION, oadImage(byteArrayOf(2, 2, 0, 0), 2000),
                "2026-01-15", "Security update for the Bluetooth module", listOf("SECURITY"), "mandatory"
            )
        )
        // The phone's storage has room for the download (Robolectric reports none for a folder it was not told of).
        ShadowStatFs.registerStats(app.dataDir, 1_000_000, 500_000, 500_000)
        app.getSharedPreferences(FOTAUtils.FOTA_SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(FOTAUtils.KEY_BACKEND_TEST_HOST, server.host).commit()
    }

    fun tearDown() {
        server?.stop()
        server = null
    }

    /**
     * A firmware image as the module's OAD loader takes it: the 42-byte image header (identification, CRC, BIM and
     * header version, wireless standard, image information, validation, length, entry address, software version, end
     * address, header length; little endian) followed by the program bytes.
     */
    fun oadImage(version: ByteArray, programBytes: Int): ByteArray {
        val image = ByteArray(42 + programBytes)
        "OAD IMG ".toByteArray(Charsets.US_ASCII).copyInto(image, 0)
        image[12] = 3 // BIM version
        image[13] = 1 // header version
        image[14] = 0xFE.toByte() // wireless standard: BLE (its bit cleared)
        image[15] = 0xFF.toByte()
        intLe(0xFFFFFFFF.toInt()).copyInto(image, 20) // validation
        intLe(image.size).copyInto(image, 24) // length
        intLe(0x38).copyInto(image, 28) // program entry address
        version.copyInto(image, 32)
        intLe(image.size - 1).copyInto(image, 36) // end address
        image[40] = 42
        for (i in 42 until image.size) image[i] = (i * 31).toByte()
        return image
    }

    private fun intLe(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())
}
