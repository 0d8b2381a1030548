/*
 * Abstract Source of R whose constructor takes a Source of T.
 */
package app.transform;

import app.stream.Source;

public abstract class Transform<T, R> extends Source<R> {

    public Transform(Source<T> upstream) {
        super();
    }

}
