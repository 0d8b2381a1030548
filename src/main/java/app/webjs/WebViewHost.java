/*
 * Builds a non-drawing WebView with JavaScript on and UTF-8 default text. It registers a JsBridge
 * so scripts loaded into it can report results.
 */
package app.webjs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.jseval.EvalHost;

@SuppressLint("SetJavaScriptEnabled")
public final class WebViewHost {
  public WebView webView;
  public WebViewHost(Context context, EvalHost callback) {
    this.webView = new WebView(context);
    this.webView.setWillNotDraw(true);
    WebSettings webSettings = this.webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    JsBridge jsBridge = new JsBridge(callback);
    // This name must match the one the wrapper script calls and the one reset removes.
    this.webView.addJavascriptInterface(jsBridge, "evgeniiJsEvaluator");
  }
}
