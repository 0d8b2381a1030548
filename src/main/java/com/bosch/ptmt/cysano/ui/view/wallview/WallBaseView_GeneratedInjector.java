/*
 * Declares the injection entry point that fills in a WallBaseView's dependencies.
 */
package com.bosch.ptmt.cysano.ui.view.wallview;

public interface WallBaseView_GeneratedInjector {
  void injectWallBaseView(WallBaseView wallBaseView);
}
