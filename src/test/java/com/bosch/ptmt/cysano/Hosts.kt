package com.bosch.ptmt.cysano

import android.app.Application

/**
 * The host's part, done before each test and before the start command's first screen (both run under [AppTestRunner]):
 * what the OS and the outside hosts would provide on a device. One call per host.
 */
object Hosts {
    fun setUp(app: Application) {
        PlayBillingHost.setUp(app)
        CloudHost.setUp(app)
        StartupProviders.setUp(app)
    }

    /** The process ends with the test (after each test). */
    fun tearDown(app: Application) {
        StartupProviders.tearDown(app)
    }
}
