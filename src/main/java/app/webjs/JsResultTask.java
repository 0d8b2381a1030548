/*
 * Delivers one script result to its callback on the queue's handler. Text starting with the
 * exception marker goes to onError; anything else, null included, goes to onResult.
 */
package app.webjs;

import app.jseval.EvalCallback;

public final class JsResultTask implements Runnable {
  public final String result;
  public final EvalCallback callback;
  public JsResultTask(String result, EvalCallback callback) {
    this.result = result;
    this.callback = callback;
  }
  @Override
  public final void run() {
    EvalCallback cb = this.callback;
    String value = this.result;

    // Results carrying the exception marker prefix are reported as errors without the prefix
    String excText = null;
    if (value != null) {
      // 9 + 18 is the marker's 27 characters, so 'evgeniiJsEvaluatorExceptionReferenceError: x'
      // reports 'ReferenceError: x'.
      excText = value.startsWith("evgeniiJsEvaluatorException") ? value.substring(9 + 18) : null;
    }

    if (excText != null) {
      cb.onError(excText);
    } else {
      cb.onResult(value);
    }
  }
}
