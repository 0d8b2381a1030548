/*
 * Interface of three no-argument int accessors; implementations choose what they return.
 */
package app.metrics;

public interface Counter {

    int rowCount();

    int versionNumber();

    int maxSize();

}
