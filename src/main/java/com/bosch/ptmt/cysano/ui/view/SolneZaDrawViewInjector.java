package com.bosch.ptmt.cysano.ui.view;

/**
 * HiltSolneZaDrawView casts its generated component to this type to inject itself.
 */
public interface SolneZaDrawViewInjector {
    void inject(SolneZaDrawView view);
}
