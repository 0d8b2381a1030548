/*
 * Three disk-cache choices that StrategyEncoder.getStrategy returns: SOURCE, TRANSFORMED, NONE.
 */
package app.resource;

public enum DiskCacheStrategy {

  SOURCE,

  TRANSFORMED,

  NONE;

}
