/*
 * Interface pairing an int limit accessor with a long timestamp accessor.
 */
package app.metrics;

public interface Sizer {

    int getLimit();

    long getTimestamp();


}
