/*
 * Gets script results from the web view and posts each one, as a JsResultTask, to the evaluator's
 * queue handler.
 */
package app.webjs;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.jseval.EvalCallback;
import app.jseval.EvalHost;

public final class JsBridge {
  public final EvalHost callback;
  public JsBridge(EvalHost callback) {
    this.callback = callback;
  }
  @JavascriptInterface
  public void returnResultToJava(String result) {
    JsEvaluator jsEvaluator = (JsEvaluator) this.callback;
    // getAndSet(null) lets one result claim each callback; an answer that arrives while the slot
    // is empty is dropped.
    EvalCallback evalCallback = jsEvaluator.pending.getAndSet(null);
    if (evalCallback != null) {
      JsResultTask runnable = new JsResultTask(result, evalCallback);
      Handler handler = jsEvaluator.queue.handler;
      handler.post(runnable);
    }
  }
}
