package com.bosch.ptmt.cysano

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import webkit.standin.ScriptEngine

/**
 * The browser engine's part for web views (a host the tests and the start command provide): a page a web view loads
 * as data runs its scripts in the stand-in engine (stubs/webkit/standin/ScriptEngine.java), with the view's
 * JavaScript interfaces. Registered for every test and the start command in src/test/resources/robolectric.properties.
 */
@Implements(WebView::class)
class WebViewScripts : ShadowWebView() {
    private val interfaces = linkedMapOf<String, Any>()

    @Implementation
    override fun addJavascriptInterface(obj: Any?, name: String?) {
        super.addJavascriptInterface(obj, name)
        if (obj != null && name != null) interfaces[name] = obj
    }

    @Implementation
    override fun removeJavascriptInterface(name: String?) {
        super.removeJavascriptInterface(name)
        interfaces.remove(name)
    }

    @Implementation
    override fun loadData(data: String?, mimeType: String?, encoding: String?) {
        super.loadData(data, mimeType, encoding)
        ScriptEngine.loadData(data, encoding, interfaces)
    }

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        if (data != null) ScriptEngine.runPage(data, interfaces)
    }
}
