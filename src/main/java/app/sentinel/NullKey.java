/*
 * Both equals and hashCode throw NullPointerException, so neither ever returns normally.
 */
package app.sentinel;

public final class NullKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
