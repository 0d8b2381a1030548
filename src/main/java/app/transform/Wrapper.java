/*
 * Final Source subclass that adds no members to Source.
 */
package app.transform;

import app.stream.Source;

public final class Wrapper<T> extends Source<T> {
}
