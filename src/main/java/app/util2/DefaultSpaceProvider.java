package app.util2;

import app.constants.SpaceConstants;
import app.spec.SpaceSpec;

/**
 * Returns the same SpaceConstants values on every call.
 */
public final class DefaultSpaceProvider implements SpaceProvider {
  @Override
  public final SpaceSpec getPrimarySpace() {
    return SpaceConstants.PRIMARY_SPACE;
  }
  @Override
  public final SpaceSpec getFallbackSpace() {
    return SpaceConstants.FALLBACK_SPACE;
  }
}
