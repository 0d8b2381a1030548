/*
 * Declares an empty final class that has no fields or methods.
 */
package com.bosch.ptmt.cysano.pdf.sketch;

@SuppressWarnings("unused")
public final class SketchExporterBackport {
}
