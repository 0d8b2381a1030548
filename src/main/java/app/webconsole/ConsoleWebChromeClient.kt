package app.webconsole

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ConsoleWebChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // The console message is read but not logged
        consoleMessage?.message()

        // Returning true marks the message as handled, so WebView does not log it itself.
        return true
    }
}
