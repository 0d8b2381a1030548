package app.webjs;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import app.jseval.EvalCallback;
import app.jseval.EvalHost;
import app.threading.WorkQueue;

public final class JsEvaluator implements EvalHost {
  public WebViewHost webViewHost;
  public final Context context;
  public final AtomicReference<EvalCallback> pending;
  public final WorkQueue queue;
  // Scripts given while another is in flight, started one at a time on the main thread.
  private final ArrayDeque<Runnable> waiting = new ArrayDeque<>();
  private boolean running;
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
      // A script in flight never answers now; a later evaluation starts without waiting for it.
      this.running = false;
    }
  }

  @Override
  public final void destroy() {
    reset();
  }

  @Override
  public final void evaluate(String jsCode) {
    evaluate(jsCode, null);
  }

  /**
   * The script's value (or "evgeniiJsEvaluatorException" and the error) comes back through the
   * "evgeniiJsEvaluator" interface of the web view, and JsBridge hands it to the callback. A script
   * given while another is in flight waits for that one's result: a new page would replace the
   * running one, and the pending slot holds one callback.
   */
  @Override
  public final void evaluate(String jsCode, EvalCallback resultCallback) {
    String wrapped = "try { evgeniiJsEvaluator.returnResultToJava(eval(" + toJsString(jsCode) + ")); }"
        + " catch (e) { evgeniiJsEvaluator.returnResultToJava('evgeniiJsEvaluatorException' + e); }";
    // "</" inside the script text would end the script element early.
    String html = "<script>" + wrapped.replace("</", "<\\/") + "</script>";
    String data = Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    this.queue.post(() -> {
      this.waiting.add(() -> {
        this.pending.set(new EvalCallback() {
          @Override
          public void onResult(String value) {
            if (resultCallback != null) {
              resultCallback.onResult(value);
            }
            runNext();
          }

          @Override
          public void onError(String errorMessage) {
            if (resultCallback != null) {
              resultCallback.onError(errorMessage);
            }
            runNext();
          }
        });
        if (this.webViewHost == null || this.webViewHost.webView == null) {
          this.webViewHost = new WebViewHost(context, this);
        }
        this.webViewHost.webView.loadData(data, "text/html; charset=utf-8", "base64");
      });
      if (!this.running) {
        runNext();
      }
    });
  }

  private void runNext() {
    Runnable next = this.waiting.poll();
    this.running = next != null;
    if (next != null) {
      next.run();
    }
  }

  @Override
  public final void callFunction(String jsCode, EvalCallback resultCallback, String name, Object... args) {
    StringBuilder call = new StringBuilder(jsCode).append("; ").append(name).append('(');
    for (int i = 0; i < args.length; i++) {
      if (i > 0) {
        call.append(", ");
      }
      call.append(args[i] instanceof String ? toJsString((String) args[i]) : String.valueOf(args[i]));
    }
    evaluate(call.append(')').toString(), resultCallback);
  }

  /**
   * The text as a JavaScript string literal in double quotes.
   */
  private static String toJsString(String text) {
    StringBuilder out = new StringBuilder("\"");
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '"': out.append("\\\""); break;
        case '\\': out.append("\\\\"); break;
        case '\n': out.append("\\n"); break;
        case '\r': out.append("\\r"); break;
        case '\u2028': out.append("\\u2028"); break;
        case '\u2029': out.append("\\u2029"); break;
        default: out.append(c);
      }
    }
    return out.append('"').toString();
  }
}
