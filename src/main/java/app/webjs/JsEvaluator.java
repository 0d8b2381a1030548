package app.webjs;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicReference;

import app.jseval.EvalCallback;
import app.jseval.EvalHost;
import app.threading.WorkQueue;

public final class JsEvaluator implements EvalHost {
  public WebViewHost webViewHost;
  public final Context context;
  public final AtomicReference<EvalCallback> pending;
  public final WorkQueue queue;
  public JsEvaluator(Context context) {
    this.context = context;
    this.queue = new WorkQueue(1);
    // Starts with no pending callback.
    this.pending = new AtomicReference(null);
  }
  public final void reset() {
    // The host is created lazily here and is never discarded afterwards.
    if (this.webViewHost == null) {
      this.webViewHost = new WebViewHost(context, this);
    }

    WebViewHost host = this.webViewHost;
    WebView oldWv = host.webView;

    // After one teardown webView stays null, so later reset calls do nothing more.
    if (oldWv != null) {
      // The name must match the one WebViewHost registers. Removal takes effect only after a new
      // page loads, which the blank load triggers.
      oldWv.removeJavascriptInterface("evgeniiJsEvaluator");
      host.webView.loadUrl("about:blank");
      host.webView.stopLoading();
      host.webView.clearHistory();
      host.webView.removeAllViews();
      host.webView.destroyDrawingCache();
      host.webView.destroy();
      // Cleared so a destroyed WebView is never reused.
      host.webView = null;
    }
  }
}
