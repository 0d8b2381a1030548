/*
 * Declares the service component's interfaces: the PdfExportCallback injector plus the
 * ServiceComponent markers.
 */
package app.di4;

import dagger.hilt.internal.GeneratedComponent;
import persistence.PdfExportCallback;

public abstract class ServiceInjectorBase implements PdfExportCallback, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
}
