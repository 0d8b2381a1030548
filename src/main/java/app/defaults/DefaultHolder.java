/*
 * Holds an eagerly created Callback implementation in INSTANCE; declares no methods.
 */
package app.defaults;

public final class DefaultHolder implements Callback {

    public static final DefaultHolder INSTANCE = new DefaultHolder();

}
