/*
 * Generic single-argument function that maps a T to an R.
 */
package callback;

public interface ValueMapper<T,R> {
    R apply(T value );
}
