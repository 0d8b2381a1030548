/*
 * Generic callback that accepts one value and returns nothing.
 */
package callback;

public interface ValueConsumer<T> {
    void accept(T t);
}
