package app.jseval;

/**
 * Runs JavaScript in a hidden web view and hands the result to a callback on the main thread.
 */
public interface EvalHost {
    /**
     * Runs jsCode and then calls the function name with the arguments (strings are passed as
     * JavaScript string literals, other values as they print).
     */
    void callFunction(String jsCode, EvalCallback resultCallback, String name, Object... args);

    void evaluate(String jsCode);

    void evaluate(String jsCode, EvalCallback resultCallback);

    /**
     * Releases the web view; a later evaluation creates a new one.
     */
    void destroy();
}
