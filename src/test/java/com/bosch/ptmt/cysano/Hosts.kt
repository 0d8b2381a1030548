package com.bosch.ptmt.cysano

import android.app.Application
import android.graphics.ImageDecoder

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
        // (a project's thumbnails) hung the JVM. The first decode is made here, on the main thread.
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(app.resources, R.drawable.ol_magnifier))
    }

    /** After each test: the end of the app's process. One call per host that needs it. */
    fun tearDown(app: Application) {
        StartupProviders.tearDown(app)
        StandInToolHost.tearDown()
        StandInFirmwareHost.tearDown()
        BackgroundWorkHost.tearDown(app)
    }
}
