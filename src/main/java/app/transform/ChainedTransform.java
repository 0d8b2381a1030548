/*
 * Transform whose constructor takes only a ZipTransform; output type R is unconstrained.
 */
package app.transform;

public final class ChainedTransform<T, R> extends Transform<T, R> {

    public ChainedTransform(final ZipTransform<T> upstream) {
        super(upstream);
    }

}
