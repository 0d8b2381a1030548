/*
 * When invoked, starts the PDF export settings activity for the persistable, using the adapter's
 * context and the parent uuid the adapter resolves.
 */
package app.canvas

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity

class ExportPdfSettingsLauncher(
    val host: CanvasListAdapter,
    val persistable: Persistable
): Function0<Unit> {
    override fun invoke() {
        val context = host.context
        context.startActivity(ExportPDFSettingsActivity.newIntent(context, persistable, host.getParentUuid(persistable), null))
    }
}
