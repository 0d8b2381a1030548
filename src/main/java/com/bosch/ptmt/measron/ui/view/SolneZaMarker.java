package com.bosch.ptmt.measron.ui.view;

/**
 * Marker interface without methods; it only tags implementing types.
 */
public interface SolneZaMarker {

}
