/*
 * Generic interface with no members; its type parameter must implement Sizer.
 */
package app.metrics;

public interface Container<T extends Sizer> {


}
