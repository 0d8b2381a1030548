package app.util2;

import app.spec.SpaceSpec;

/**
 * Supplies a primary SpaceSpec and a second one as fallback.
 */
public interface SpaceProvider {
  SpaceSpec getPrimarySpace();
  SpaceSpec getFallbackSpace();
}
