/*
 * Contract through which the component fills a WallViewActivity's injected fields.
 */
package com.bosch.ptmt.cysano.ui.wall;

public interface WallViewActivity_GeneratedInjector {
  void injectWallViewActivity(WallViewActivity wallViewActivity);
}
