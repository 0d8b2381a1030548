/*
 * Same-type Transform over any Source; GroupTransform requires one upstream.
 */
package app.transform;

import app.stream.Source;

public final class FlatTransform<T> extends Transform<T, T> {

    public FlatTransform(Source<T> upstream) {
        super(upstream);
    }

}
