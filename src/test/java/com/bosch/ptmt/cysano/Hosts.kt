package com.bosch.ptmt.cysano

import android.app.Application
import android.graphics.ImageDecoder
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

/**
 * The host's part, done before each test and before the start command's first screen (both run under [AppTestRunner]):
 * what the OS and the outside hosts would provide on a device. One call per host.
 */
object Hosts {
    fun setUp(app: Application) {
        PlayBillingHost.setUp(app)
        CloudHost.setUp(app)
        BackgroundWorkHost.setUp(app)
        StartupProviders.setUp(app)
        StandInToolHost.setUp(app)
        StandInFirmwareHost.setUp(app)
        GpuHost.setUp()
        // Robolectric's native image decoder sets itself up on its first decode; two of Coil's threads doing that at once
        // (a project's thumbnails: files decoded through ImageDecoder.createSource(File)) hung or aborted the JVM. The
        // first decode is made here, on the main thread, of a file as the thumbnails are (legacy graphics decode no file).
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val png = File(app.cacheDir, "host.png").apply { writeBytes(app.resources.openRawResource(R.drawable.ol_magnifier).readBytes()) }
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(png))
        }
    }

    /** After each test: the end of the app's process. One call per host that needs it. */
    fun tearDown(app: Application) {
        StartupProviders.tearDown(app)
        StandInToolHost.tearDown()
        StandInFirmwareHost.tearDown()
        BackgroundWorkHost.tearDown(app)
    }
}
