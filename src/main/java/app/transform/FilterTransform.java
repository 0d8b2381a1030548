/*
 * Same-type Transform whose constructor accepts only a Passthrough upstream.
 */
package app.transform;

public final class FilterTransform<T> extends Transform<T, T> {

    public FilterTransform(Passthrough<T> upstream) {
        super(upstream);
    }


}
