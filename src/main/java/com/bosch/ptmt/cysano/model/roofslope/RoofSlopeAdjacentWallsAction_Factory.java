/*
 * Supplies RoofSlopeAdjacentWallsAction to Dagger from a single WallRepository provider. create
 * wraps the provider, get resolves it and delegates to newInstance, and a new action is built on
 * each call.
 */
package com.bosch.ptmt.cysano.model.roofslope;

import com.bosch.ptmt.cysano.data.repository.wall.WallRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoofSlopeAdjacentWallsAction_Factory implements Factory<RoofSlopeAdjacentWallsAction> {
  private final Provider<WallRepository> wallRepositoryProvider;

  private RoofSlopeAdjacentWallsAction_Factory(Provider<WallRepository> wallRepositoryProvider) {
    this.wallRepositoryProvider = wallRepositoryProvider;
  }

  @Override
  public RoofSlopeAdjacentWallsAction get() {
    // The repository is fetched on every call, so whether actions share one repository depends on
    // the provider's binding.
    return newInstance(wallRepositoryProvider.get());
  }

  public static RoofSlopeAdjacentWallsAction_Factory create(
      Provider<WallRepository> wallRepositoryProvider) {
    return new RoofSlopeAdjacentWallsAction_Factory(wallRepositoryProvider);
  }

  /**
   * Builds the action from a repository already in hand, bypassing the provider.
   */
  public static RoofSlopeAdjacentWallsAction newInstance(WallRepository wallRepository) {
    return new RoofSlopeAdjacentWallsAction(wallRepository);
  }
}
