/*
 * Delivers one result of type M, such as an operation's success flag.
 */
package canvas.sync;

public interface ResultCallback<M> {
    void onResult(M result);
}
