/*
 * Same-type Transform built on a FlatTransform; ZipTransform takes it upstream.
 */
package app.transform;

public final class GroupTransform<T> extends Transform<T, T> {

    public GroupTransform(FlatTransform<T> transformator) {
        super(transformator);
    }

}
