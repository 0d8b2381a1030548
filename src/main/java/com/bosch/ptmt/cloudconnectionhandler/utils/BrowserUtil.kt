/*
 * The browsers the sign-in pages are known to work in, by package name.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

object BrowserUtil {
    private val SUPPORTED_BROWSERS = listOf(
        "com.android.chrome",
        "com.chrome.beta",
        "com.chrome.dev",
        "org.mozilla.firefox",
        "com.microsoft.emmx",
        "com.sec.android.app.sbrowser",
        "com.opera.browser",
        "com.brave.browser",
        "com.android.browser"
    )

    @JvmStatic
    fun getSupportedBrowsers(): List<String> = SUPPORTED_BROWSERS
}
