/*
 * Same-type Transform built on a GroupTransform; ChainedTransform takes it upstream.
 */
package app.transform;

public final class ZipTransform<T> extends Transform<T, T> {

    public ZipTransform(GroupTransform<T> upstream) {
        super(upstream);
    }

}
