package app.util2;

import io.reactivex.Scheduler;

/**
 * Supplies a primary Scheduler and a second one as fallback.
 */
public interface SpaceProvider {
  Scheduler getPrimarySpace();
  Scheduler getFallbackSpace();
}
