/*
 * Interface of three int accessors named for page, node and block figures.
 */
package app.metrics;

public interface Stats {

    int getPageCount();

    int getNodeCount();

    int getBlockSize();

}
