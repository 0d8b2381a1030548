package app.jseval;

/**
 * Receives the outcome of a script run by the JavaScript evaluator: the script's result as a
 * string, or the message of the exception it threw.
 */
public interface EvalCallback {
    void onResult(String value);

    void onError(String errorMessage);
}
