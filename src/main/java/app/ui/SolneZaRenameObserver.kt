/*
 * Renames a saved MMSolneZa through two loads chained by observers: first the item itself, then
 * the canvas that holds it. When the item loads, it is stored on the owner dialog and this
 * observer unregisters. The owner's persistence layer is then replaced by one for CanvasModel,
 * with a second observer attached before getCanvasByID is called with owner.referenceId. A failure
 * in either load is logged with logImportError, and nothing is renamed.
 */
package app.ui

import app.measure.MeasureUtils
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa

class SolneZaRenameObserver(
    private val owner: RenameDialogFragment,
    private val solneZa: MMSolneZa,
    private val newName: String
) : LoadDataObserver {

    override fun onLoadDataSuccess(dataItem: DataItem) {
        val loadedMarkup = dataItem as MMSolneZa
        owner.solneZa = loadedMarkup
        loadedMarkup.addShapeObjects(loadedMarkup)
        // Removed before the layer is replaced, so the old layer no longer calls back here.
        owner.persistenceLayer.removeLoadDataObserver(this)
        owner.persistenceLayer = GenericPersistenceLayer(CanvasModel::class.java)
        owner.persistenceLayer.addLoadDataObserver(object : LoadDataObserver {
            override fun onLoadDataSuccess(dataItem: DataItem) {
                owner.persistenceLayer.removeLoadDataObserver(this)
                val canvasModel = dataItem as CanvasModel
                owner.canvasModel = canvasModel
                canvasModel.addAttachableElements()
                canvasModel.addPictureModel(loadedMarkup)
                // Every picture is cast to MMSolneZa, so the list must hold only that type. Each
                // entry whose uuid matches the original item is renamed, saved locally and
                // reported to the listener with its index, so duplicates are each handled.
                for (index in canvasModel.pictureList.indices) {
                    if ((canvasModel.pictureList[index] as MMSolneZa).uuid ==
                        solneZa.uuid
                    ) {
                        (canvasModel.pictureList[index] as MMSolneZa).name = newName
                        loadedMarkup.name = newName
                        owner.viewModel.solneZaRepository.saveLocalSolneZa(
                            canvasModel.pictureList[index] as MMSolneZa,
                            false
                        )
                        owner.listener.onItemRenamed(
                            canvasModel,
                            newName,
                            index
                        )
                    }
                }
            }

            override fun onLoadFailure(throwable: Throwable) {
                MeasureUtils.logImportError(
                    throwable,
                    owner.requireContext(),
                    "b4.t1"
                )
            }
        })
        CanvasModel.getCanvasByID(owner.referenceId, owner.persistenceLayer)
    }

    override fun onLoadFailure(throwable: Throwable) {
        MeasureUtils.logImportError(
            throwable,
            owner.requireContext(),
            "b4.t1"
        )
    }
}
