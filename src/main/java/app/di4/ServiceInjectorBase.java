package app.di4;

import component.ComponentMarker;
import persistence.PdfExportCallback;

/**
 * Service-scope interfaces; ServiceComponent implements the export callback through this base.
 */
public abstract class ServiceInjectorBase implements PdfExportCallback, ComponentMarker {
}
