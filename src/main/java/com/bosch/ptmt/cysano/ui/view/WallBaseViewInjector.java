/*
 * Takes a WallBaseView for injection; HiltWallBaseView casts its generated component to this type.
 */
package com.bosch.ptmt.cysano.ui.view;

public interface WallBaseViewInjector {
    void inject(WallBaseView view);
}
