/*
 * Final Source subclass with no members; FilterTransform requires one upstream.
 */
package app.transform;

import app.stream.Source;

public final class Passthrough<T> extends Source<T> {
}
