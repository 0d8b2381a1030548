/*
 * Declares two color space constants, SRGB and DISPLAY_P3, with no behavior.
 */
package app.resource;

public enum ColorSpace {
  SRGB,
  DISPLAY_P3;
}
