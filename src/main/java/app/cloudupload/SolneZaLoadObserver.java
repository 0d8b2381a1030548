/*
 * Handles the one load result for a picture model requested by SolneZaDownloadTask, then
 * unregisters itself from the persistence layer in both the success and the failure case so it is
 * not called again. On success a non-null model has its raw size and reference ids computed before
 * it is saved locally through the repository.
 */
package app.cloudupload;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

public final class SolneZaLoadObserver implements LoadDataObserver {
    public final SolneZaRepository repository;
    public final GenericPersistenceLayer persistenceLayer;

    public SolneZaLoadObserver(SolneZaRepository solneZaRepository, GenericPersistenceLayer genericPersistenceLayer) {
        this.repository = solneZaRepository;
        this.persistenceLayer = genericPersistenceLayer;
    }

    @Override
    public final void onLoadFailure(Throwable throwable) {
        SolneZaLoadObserver solneZaLoadObserver = this;
        solneZaLoadObserver.persistenceLayer.removeLoadDataObserver(solneZaLoadObserver);
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        SolneZaLoadObserver solneZaLoadObserver = this;
        MMSolneZa markup = (MMSolneZa) dataItem;
        // A null item is skipped; the observer still removes itself below.
        if (markup != null) {
            markup.calculateRawSize();
            markup.setReferencesIds();
            solneZaLoadObserver.repository.saveLocalSolneZa(markup, false);
        }
        solneZaLoadObserver.persistenceLayer.removeLoadDataObserver(solneZaLoadObserver);
    }
}
