/*
 * Declares no methods, so implementing it only tags a class with this type.
 */
package com.bosch.ptmt.cysano.ui.view;

public interface SolneZaMarker {

}
